/*
 * Failure callback for a load request that shows a failure toast, then hides the DialogUtil
 * progress dialog; the activity argument is not used.
 */
package cc.yx;

import ll.dy.MainActivity;
import app.BaseApplication;

import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.utils.file.DialogUtil;

 public class LoadFailureCallback implements IFailure {

     public LoadFailureCallback(MainActivity activity) {
     }

     @Override
     public void onFailure() {
         BaseApplication.showToast("加载失败");
         DialogUtil.hide();
     }
 }
