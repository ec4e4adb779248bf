/*
 * Error callback for the user-info request. It ignores the code and message, clears the stored
 * user and posts UI_UPDATE_LOGIN_INFO, exactly as an unsuccessful response does.
 */
package cc.yx;

import ll.dy.MainActivity;
import app.App;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.MessageEvent;

import com.lordavo.robot.core.net.callback.IError;

import org.greenrobot.eventbus.EventBus;

 public class UserInfoErrorCallback implements IError {

     public UserInfoErrorCallback(MainActivity activity) {
     }

     @Override
     public void onError(int code, String msg) {
         App.setUserInfo(null);
         EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_LOGIN_INFO,null));
     }
 }
