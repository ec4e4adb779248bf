/*
 * Builds a plain vertical layout in code, with a ProgressBar above a TextView, and uses it as the
 * dialog's content. Only the text can change after construction.
 */
package ll.dy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog: a spinner over a line of text ("加载中..." until setMessage).
 */
public class LoadingDialog extends Dialog {
    private final TextView text;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The 24dp padding becomes pixels through the screen density. At density 2.0 it is 48 px,
        // and the cast drops any fraction.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        text = new TextView(context);
        text.setText("加载中...");
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        setContentView(layout);
        // Only taps outside the dialog are ignored. The back key still cancels it, since
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String msg) {
        text.setText(msg);
    }
}
