/*
 * Failure callback for the user-info request. It clears the stored user before posting
 * UI_UPDATE_LOGIN_INFO, so subscribers reading App already see no user.
 */
package cc.yx;

import ll.dy.MainActivity;
import app.App;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.MessageEvent;

import com.lordavo.robot.core.net.callback.IFailure;

import org.greenrobot.eventbus.EventBus;

 public class UserInfoFailureCallback implements IFailure {

     public UserInfoFailureCallback(MainActivity activity) {
     }

     @Override
     public void onFailure() {
         App.setUserInfo(null);
         EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_LOGIN_INFO,null));
     }
 }
