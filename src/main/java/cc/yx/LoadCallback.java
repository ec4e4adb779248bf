/*
 * Success callback for a load request: it always hides the DialogUtil progress dialog, and it
 * shows a failure toast only when the response is null.
 */
package cc.yx;

import ll.dy.MainActivity;
import app.BaseApplication;

import com.lordavo.robot.core.net.callback.ISuccess;
import com.lordavo.robot.core.utils.file.DialogUtil;

 public class LoadCallback implements ISuccess {

    public LoadCallback(MainActivity activity) {
    }

     @Override
     public void onSuccess(String response) {
         DialogUtil.hide();
         if (response == null) {
             BaseApplication.showToast("加载失败");
         }
     }
 }
