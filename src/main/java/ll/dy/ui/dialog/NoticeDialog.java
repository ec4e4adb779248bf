/*
 * Shows a notice whose title and HTML body are set by the caller, with an optional "don't show
 * again" checkbox whose state is written to SpUtil under "isNoticeChecked". A mode of 1 hides the
 * checkbox and resets that stored flag to false; any other mode shows it. setContent, setTitleText
 * and setOnUpGredeCLick use views found in onCreate, so they only work once the dialog has been
 * created.
 */
package ll.dy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.fenvatec.R;

import com.zzhoujay.richtext.RichText;

import java.util.List;

import app.AppConfig;
import ll.dy.util.DeviceUtil;
import ll.dy.util.SpUtil;

public class NoticeDialog extends Dialog {


    /**
     * All three views are assigned in onCreate and stay null until then.
     */
    private TextView updateButton, updateMsg, titleText;

    String logTag = "NoticeDialog";

    private LinearLayout checkboxLayout;

    private int mode;//1表示不显示不再提示

    public NoticeDialog(Context context, int mode) {
        super(context, R.style.loadDialog);
        Log.i("NoticeDialog", "NoticeDialog");
        this.mode = mode;
    }

    private ImageView checkboxImage;
    /**
     * isChecked holds the stored flag as read in onCreate; checked is the state that toggleChecked
     * flips and writes back.
     */
    boolean isChecked;

    // 切换复选框的状态并更改图标
    private void toggleChecked() {
        // Each tap flips the state and writes it through to SpUtil at once, so the choice persists
        // even if the notice is left without pressing its button.
        if (checked) {
            checkboxImage.setImageResource(R.drawable.icon_check_noselect);
            checked = false;
            SpUtil.putBoolean("isNoticeChecked", false);
        } else {
            checkboxImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_theme)));
            checkboxImage.setImageResource(R.drawable.icon_check_select);
            checked = true;
            SpUtil.putBoolean("isNoticeChecked", true);
        }
        Log.e("NoticeDialog", "----" + SpUtil.getBoolean("isNoticeChecked"));
    }

    boolean checked = false;


    public void setContent(String content) {
        // 相对路径的 src 补全为完整地址
        List<String> list = DeviceUtil.extractMatches(content, "src=\"(.*?)\"");
        if (list != null) {
            for (String s : list) {
                // Any src value without "http" gets the base URL prepended, e.g. "/img/a.png"
                // becomes baseUrl + "/img/a.png". Only whole src attributes are replaced, so a
                // repeated or contained path is prefixed once.
                if (!s.contains("http")) {
                    content = content.replace("src=\"" + s + "\"", "src=\"" + AppConfig.apiHost + s + "\"");
                }
            }
        }

        // updateMsg is found in onCreate, so calling this before creation would leave it null.
        RichText.fromHtml(content).into(updateMsg);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        titleText = findViewById(R.id.tv_title);
        updateMsg = findViewById(R.id.tv_update_msg);
        updateButton = findViewById(R.id.tv_update);
        checkboxLayout = findViewById(R.id.ll_select_checkbox);
        // With mode 1 the checkbox can't be ticked, so the stored flag is forced to false.
        if (mode == 1) {
            checkboxLayout.setVisibility(View.GONE);
            SpUtil.putBoolean("isNoticeChecked", false);
        } else {
            checkboxLayout.setVisibility(View.VISIBLE);
        }
        checkboxImage = findViewById(R.id.im_checkbox);
        isChecked = SpUtil.getBoolean("isNoticeChecked");
        Log.e("NoticeDialog", "TAG 1----" + isChecked);
        if (checked) {
            checkboxImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_theme)));
            checkboxImage.setImageResource(R.drawable.icon_check_select);
        } else {
            checkboxImage.setImageResource(R.drawable.icon_check_noselect);
        }

        checkboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleChecked();
            }
        });

        // Neither the back key nor an outside tap closes the notice; closing is left to the button
        // wired by setOnUpGredeCLick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Log.i(logTag, "onCreate");
    }


    /**
     * Replaces any click listener on the button; call it after onCreate, since updateButton is
     * null before then.
     */
    public void setOnUpGredeCLick(View.OnClickListener onUpGredeCLick) {
        updateButton.setOnClickListener(onUpGredeCLick);
        Log.i(logTag, "setOnUpGredeCLick");
    }


}
