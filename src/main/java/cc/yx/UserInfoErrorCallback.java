package cc.yx;

import cc.yx.app.App;
import cc.yx.bean.MessageEvent;

import com.lordavo.robot.core.net.callback.IError;

import org.greenrobot.eventbus.EventBus;

 class UserInfoErrorCallback implements IError {

     UserInfoErrorCallback(MainActivity activity) {
     }

     /**
      * An error code is treated the same as a failure: user info is cleared and 8001 is posted.
      */
     @Override
     public void onError(int code, String msg) {
         App.setUserInfo(null);
         EventBus.getDefault().l(new MessageEvent(8001,null));
     }
 }
