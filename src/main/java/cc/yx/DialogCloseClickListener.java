package cc.yx;

import android.view.View;

import cc.yx.ui.dialog.NoticeDialog;

 /**
  * Dismisses the notice dialog when the close button is clicked; the activity argument is unused.
  */
 class DialogCloseClickListener implements View.OnClickListener {
     final NoticeDialog dialog;

     DialogCloseClickListener(MainActivity activity, NoticeDialog dialog) {
         this.dialog = dialog;
     }

     @Override
     public void onClick(View v) {
         this.dialog.dismiss();
     }
 }
