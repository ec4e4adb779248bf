/*
 * Bottom sheet with two ways to share a video. One shares the video name as plain text. The other
 * opens the ShareAc screen and passes it the name and the picture value this popup was built with.
 * Each choice closes the sheet before the share starts.
 */
package cc.fenvatec.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cc.fenvatec.R;
import cc.fenvatec.ui.ShareAc;
import ll.dy.util.ShareUtil;

import com.lxj.xpopup.core.BottomPopupView;

public class ShareBottomPopup extends BottomPopupView implements View.OnClickListener {

    private TextView tv_share_txt;
    private TextView tv_share_pic;
    private String vodName;
    private String vodPic;

    public ShareBottomPopup(@NonNull Context context, String vodName, String vodPic) {
        super(context);
        this.vodName = vodName;
        this.vodPic = vodPic;
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.share_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_share_txt = findViewById(R.id.tv_share_txt);
        tv_share_pic = findViewById(R.id.tv_share_pic);
        tv_share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // A view keeps a single click listener, so this one replaces the listener set just above.
        // Tapping closes the sheet, then hands the video name to ShareUtil as text.
        tv_share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ShareUtil.shareText(getContext(), vodName);
            }
        });
        tv_share_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The receiving screen gets the two values under the extra keys vodName and
                // vodPic; both sides must use the same key strings.
                Intent intent = new Intent(getContext(), ShareAc.class);
                intent.putExtra("vodName", vodName);
                intent.putExtra("vodPic", vodPic);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }
}
