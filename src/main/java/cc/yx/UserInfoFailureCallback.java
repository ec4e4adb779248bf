package cc.yx;

import cc.yx.app.App;
import cc.yx.bean.MessageEvent;

import com.lordavo.robot.core.net.callback.IFailure;

import org.greenrobot.eventbus.EventBus;

 class UserInfoFailureCallback implements IFailure {

     UserInfoFailureCallback(MainActivity activity) {
     }

     /**
      * A failure clears the user info and still posts 8001, so subscribers refresh the same way as
      * after success.
      */
     @Override
     public void onFailure() {
         App.setUserInfo(null);
         EventBus.getDefault().l(new MessageEvent(8001,null));
     }
 }
