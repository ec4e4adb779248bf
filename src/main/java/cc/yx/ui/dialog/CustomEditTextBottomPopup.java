/*
 * Bottom popup where the user types a danmu message, picks one of eight colors and one of three
 * positions, and sends it. onCreate binds the views and routes every row click to onClick. onClick
 * marks the chosen row through initDanmuColor or initDanmuPosition and writes the choice into one
 * shared info bean. The send button fills in the text and posts that bean on the default EventBus.
 */
package cc.yx.ui.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cc.yx.R;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.CmsDanmuInfo;

import com.lxj.xpopup.core.BottomPopupView;

import org.greenrobot.eventbus.EventBus;

public class CustomEditTextBottomPopup extends BottomPopupView implements View.OnClickListener {

    /**
     * Color rows 1 to 7 and the three position rows, bound in onCreate; each one's click reaches
     * onClick, which matches it by id.
     */
    private LinearLayout ll_danmu_color_1;
    private LinearLayout ll_danmu_color_2;
    private LinearLayout ll_danmu_color_3;
    private LinearLayout ll_danmu_color_4;
    private LinearLayout ll_danmu_color_5;
    private LinearLayout ll_danmu_color_6;
    private LinearLayout ll_danmu_color_7;
    private LinearLayout ll_danmu_position_1;
    private LinearLayout ll_danmu_position_2;
    private LinearLayout ll_danmu_position_3;

    /**
     * Check marks, one per color row; initDanmuColor keeps exactly one of the eight visible.
     */
    private TextView tv_danmu_color_1;
    private TextView tv_danmu_color_2;
    private TextView tv_danmu_color_3;
    private TextView tv_danmu_color_4;
    private TextView tv_danmu_color_5;
    private TextView tv_danmu_color_6;
    private TextView tv_danmu_color_7;
    private TextView tv_danmu_color_8;
    private EditText et_danmu_input;
    private TextView tv_send_danmu;


    /**
     * One bean for the popup's whole life: each color or position click overwrites one field, and
     * every send posts this same object. Choices therefore carry over to the next send, and a
     * subscriber holding an earlier event sees later changes.
     */
    private CmsDanmuInfo.CmsDanmuInfoBean danmuInfo = new CmsDanmuInfo.CmsDanmuInfoBean();



    /**
     * Hides all eight check marks, then shows v, so only the chosen color is marked afterward; the
     * fields are bound in onCreate, so calling this earlier throws NullPointerException.
     */
    private void initDanmuColor(TextView v) {
        tv_danmu_color_1.setVisibility(View.GONE);
        tv_danmu_color_2.setVisibility(View.GONE);
        tv_danmu_color_3.setVisibility(View.GONE);
        tv_danmu_color_4.setVisibility(View.GONE);
        tv_danmu_color_5.setVisibility(View.GONE);
        tv_danmu_color_6.setVisibility(View.GONE);
        tv_danmu_color_7.setVisibility(View.GONE);
        tv_danmu_color_8.setVisibility(View.GONE);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Clears all three position rows, setting the text unselected and the icon tinted black, then
     * selects v and tints its icon with the highlight color. Each row must hold an ImageView at
     * child 0 and a TextView at child 1, or the casts throw ClassCastException.
     */
    private void initDanmuPosition(LinearLayout v) {
        ImageView v_img1=(ImageView)ll_danmu_position_1.getChildAt(0);
        TextView v_tv1=(TextView)ll_danmu_position_1.getChildAt(1);
        v_tv1.setSelected(false);
        v_img1.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
        ImageView v_img2=(ImageView)ll_danmu_position_2.getChildAt(0);
        TextView v_tv2=(TextView)ll_danmu_position_2.getChildAt(1);
        v_tv2.setSelected(false);
        v_img2.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
        ImageView v_img3=(ImageView)ll_danmu_position_3.getChildAt(0);
        TextView v_tv3=(TextView)ll_danmu_position_3.getChildAt(1);
        v_tv3.setSelected(false);
        v_img3.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

        ImageView vs_img1=(ImageView)v.getChildAt(0);
        TextView vs_tv1=(TextView)v.getChildAt(1);
        vs_tv1.setSelected(true);
        vs_img1.setImageTintList(ColorStateList.valueOf(Color.parseColor("#3CE68E")));
    }

    @Override
    public void onClick(View v) {
        // Ids other than the color rows, position rows and send button fall through every branch
        // and change nothing.
        int id = v.getId();
        if (id == R.id.ll_danmu_color_1) {
            initDanmuColor(tv_danmu_color_1);
            danmuInfo.setColor("#FFffff");
        } else if (id == R.id.ll_danmu_color_2) {
            initDanmuColor(tv_danmu_color_2);
            danmuInfo.setColor("#FF0000");
        } else if (id == R.id.ll_danmu_color_3) {
            initDanmuColor(tv_danmu_color_3);
            danmuInfo.setColor("#FFFF00");
        } else if (id == R.id.ll_danmu_color_4) {
            initDanmuColor(tv_danmu_color_4);
            danmuInfo.setColor("#01863B");
        } else if (id == R.id.ll_danmu_color_5) {
            initDanmuColor(tv_danmu_color_5);
            danmuInfo.setColor("#01A0EA");
        } else if (id == R.id.ll_danmu_color_6) {
            initDanmuColor(tv_danmu_color_6);
            danmuInfo.setColor("#DF027E");
        } else if (id == R.id.ll_danmu_color_7) {
            initDanmuColor(tv_danmu_color_7);
            danmuInfo.setColor("#8DBF1F");
        } else if (id == R.id.ll_danmu_color_8) {
            initDanmuColor(tv_danmu_color_8);
            danmuInfo.setColor("#012E72");
        }else if (id == R.id.ll_danmu_position_1) {
            initDanmuPosition(ll_danmu_position_1);
            danmuInfo.setPosition(1);
        } else if (id == R.id.ll_danmu_position_2) {
            initDanmuPosition(ll_danmu_position_2);
            danmuInfo.setPosition(5);
        } else if (id == R.id.ll_danmu_position_3) {
            initDanmuPosition(ll_danmu_position_3);
            danmuInfo.setPosition(4);
        } else if (id == R.id.tv_send_danmu) {
            // Send closes the popup, then copies the typed text into the bean; an empty field is
            // sent as an empty string. It clears the input so the next opening starts blank and
            // posts the event with status PLAY_DM_SEND_MSG carrying the shared bean.
            dismiss();
            danmuInfo.setText(et_danmu_input.getText().toString());
            et_danmu_input.setText("");
            EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_DM_SEND_MSG,danmuInfo));
        }
    }


    public CustomEditTextBottomPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Always returns an empty string; it does not read the input field.
     */
    public String getComment() {
        return "";
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views come from the layout named by getImplLayoutId. All click listeners are attached
        // here, so no row reacts until this has run.
        tv_send_danmu = findViewById(R.id.tv_send_danmu);
        tv_send_danmu.setOnClickListener(this);
        et_danmu_input = findViewById(R.id.et_danmu_input);


        ll_danmu_position_1 = findViewById(R.id.ll_danmu_position_1);
        ll_danmu_position_2 = findViewById(R.id.ll_danmu_position_2);
        ll_danmu_position_3 = findViewById(R.id.ll_danmu_position_3);
        ll_danmu_position_1.setOnClickListener(this);
        ll_danmu_position_2.setOnClickListener(this);
        ll_danmu_position_3.setOnClickListener(this);

        ll_danmu_color_1 = findViewById(R.id.ll_danmu_color_1);
        ll_danmu_color_2 = findViewById(R.id.ll_danmu_color_2);
        ll_danmu_color_3 = findViewById(R.id.ll_danmu_color_3);
        ll_danmu_color_4 = findViewById(R.id.ll_danmu_color_4);
        ll_danmu_color_5 = findViewById(R.id.ll_danmu_color_5);
        ll_danmu_color_6 = findViewById(R.id.ll_danmu_color_6);
        ll_danmu_color_7 = findViewById(R.id.ll_danmu_color_7);
        // The eighth color row lives only in this local; onClick recognizes it by id, so no field
        // is needed for it.
        LinearLayout ll_danmu_color_8 = findViewById(R.id.ll_danmu_color_8);

        tv_danmu_color_1 = findViewById(R.id.tv_danmu_color_1);
        tv_danmu_color_2 = findViewById(R.id.tv_danmu_color_2);
        tv_danmu_color_3 = findViewById(R.id.tv_danmu_color_3);
        tv_danmu_color_4 = findViewById(R.id.tv_danmu_color_4);
        tv_danmu_color_5 = findViewById(R.id.tv_danmu_color_5);
        tv_danmu_color_6 = findViewById(R.id.tv_danmu_color_6);
        tv_danmu_color_7 = findViewById(R.id.tv_danmu_color_7);
        tv_danmu_color_8 = findViewById(R.id.tv_danmu_color_8);

        ll_danmu_color_1.setOnClickListener(this);
        ll_danmu_color_2.setOnClickListener(this);
        ll_danmu_color_3.setOnClickListener(this);
        ll_danmu_color_4.setOnClickListener(this);
        ll_danmu_color_5.setOnClickListener(this);
        ll_danmu_color_6.setOnClickListener(this);
        ll_danmu_color_7.setOnClickListener(this);
        ll_danmu_color_8.setOnClickListener(this);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup;
    }

}
