package cc.yx;

import cc.yx.app.BaseApplication;

import com.lordavo.robot.core.net.callback.ISuccess;
import com.lordavo.robot.core.utils.file.DialogUtil;

 /**
  * Hides the loading dialog on every response and shows a toast only when the response is null.
  */
 class LoadCallback implements ISuccess {

    LoadCallback(MainActivity activity) {
    }

     @Override
     public void onSuccess(String response) {
         DialogUtil.hide();
         if (response == null) {
             BaseApplication.showToast("加载失败");
         }
     }
 }
