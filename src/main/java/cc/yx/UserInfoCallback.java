/*
 * Stores the signed-in user from a user-info response. The data is saved to App only when the
 * result is successful and both data and user are non-null; otherwise the stored user is cleared.
 * Either way, a UI_UPDATE_LOGIN_INFO event is posted afterwards.
 */
package cc.yx;

import ll.dy.MainActivity;
import app.App;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.CmsUserInfo;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpResult;

import org.greenrobot.eventbus.EventBus;

 public class UserInfoCallback extends IHttpCallBack<QJHttpResult<CmsUserInfo>> {

     public UserInfoCallback(MainActivity activity) {
     }

     @Override
     public void onSuccess(QJHttpResult<CmsUserInfo> response) {
         // Short-circuit order matters: getData() is checked for null before its user field is
         // read.
         if (response.isSuccessful() && (response.getData() != null) && (response.getData().user != null)) {
             App.setUserInfo(response.getData());

         } else {
             App.setUserInfo(null);
         }
         EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_LOGIN_INFO,null));
     }
 }
