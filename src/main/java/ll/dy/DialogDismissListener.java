/*
 * Dismisses the given NoticeDialog on any click of its view. The MainActivity parameter is taken
 * but never kept.
 */
package ll.dy;

import android.view.View;

import ll.dy.ui.dialog.NoticeDialog;

class DialogDismissListener implements View.OnClickListener {
    final NoticeDialog dialog;

    DialogDismissListener(MainActivity activity, NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
