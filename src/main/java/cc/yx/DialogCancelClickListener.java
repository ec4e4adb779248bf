package cc.yx;

import android.view.View;

import cc.yx.ui.dialog.NoticeDialog;

 /**
  * Dismisses the notice dialog when the cancel button is clicked; the activity argument is unused.
  */
 class DialogCancelClickListener implements View.OnClickListener {
     final NoticeDialog dialog;

     DialogCancelClickListener(MainActivity activity, NoticeDialog dialog) {
         this.dialog = dialog;
     }

     @Override
     public void onClick(View v) {
         this.dialog.dismiss();
     }
 }
