/*
 * Click handler that dismisses its notice dialog; it keeps no reference to the activity passed to
 * its constructor.
 */
package cc.yx;

import ll.dy.MainActivity;
import android.view.View;

import ll.dy.ui.dialog.NoticeDialog;

 public class DialogCloseClickListener implements View.OnClickListener {
     final NoticeDialog dialog;

     public DialogCloseClickListener(MainActivity activity, NoticeDialog dialog) {
         this.dialog = dialog;
     }

     @Override
     public void onClick(View v) {
         this.dialog.dismiss();
     }
 }
