package ll.dy.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import cc.fenvatec.R;

/**
 * The QQ group dialog that the mine tab creates; the tab joins the group through joinQQGroup and
 * never shows this dialog, so it holds no more than its construction.
 */
public class QqGroupDialog extends Dialog {

    public QqGroupDialog(Context context) {
        super(context, R.style.loadDialog);
    }
}
