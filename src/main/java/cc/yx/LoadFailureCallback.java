package cc.yx;

import cc.yx.app.BaseApplication;

import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.utils.file.DialogUtil;

 class LoadFailureCallback implements IFailure {

     LoadFailureCallback(MainActivity activity) {
     }

     /**
      * Shows the failure toast before hiding the loading dialog.
      */
     @Override
     public void onFailure() {
         BaseApplication.showToast("加载失败");
         DialogUtil.hide();
     }
 }
