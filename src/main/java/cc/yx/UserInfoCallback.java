package cc.yx;

import cc.yx.app.App;
import cc.yx.bean.MessageEvent;
import cc.yx.bean.cms.CmsUserInfo;
import cc.yx.net.IHttpCallBack;
import cc.yx.net.QJHttpResult;

import org.greenrobot.eventbus.EventBus;

 /**
  * Any response without data or a user clears the stored user info, and event 8001 is posted in
  * every case.
  */
 class UserInfoCallback extends IHttpCallBack<QJHttpResult<CmsUserInfo>> {

     UserInfoCallback(MainActivity activity) {
     }

     @Override
     public void onSuccess(QJHttpResult<CmsUserInfo> response) {
         if (response.isSuccessful() && (response.getData() != null) && (response.getData().user != null)) {
             App.setUserInfo(response.getData());

         } else {
             App.setUserInfo(null);
         }
         EventBus.getDefault().l(new MessageEvent(8001,null));
     }
 }
