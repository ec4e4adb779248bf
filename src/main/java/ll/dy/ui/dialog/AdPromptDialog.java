package ll.dy.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import ll.dy.bean.cms.StartupBean;
import ll.dy.util.ConfigUtil;

/**
 * The service prompt that the search screen shows when the typed text equals the third "#" part
 * of the service description: the first part is its title and the second its message.
 */
public class AdPromptDialog {
    private final Context context;

    public AdPromptDialog(Context context) {
        this.context = context;
    }

    public void showPrompt() {
        StartupBean.AdsBean.ServiceQqBean serviceQq = ConfigUtil.getServiceQq();
        if (serviceQq == null || serviceQq.getDescription() == null) {
            return;
        }
        String[] parts = serviceQq.getDescription().split("#");
        if (parts.length < 2) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(parts[0])
                .setMessage(parts[1])
                .setPositiveButton("知道了", null)
                .show();
    }
}
