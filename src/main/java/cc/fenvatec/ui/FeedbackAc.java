/*
 * Feedback form with an image captcha. The Intent extra "type", stored in action, picks the mode.
 * Mode 1 reports a playback failure, prefilled from the "title" and "playUrlInfo" extras, and is
 * sent with QJHttpMethod.suggest. Mode 2 requests a film or series, shows the name field, and is
 * sent with QJHttpMethod.find. Every captcha image is requested under a fresh UUID key, and that
 * key is sent along with the typed code. The radio group swaps the text box between three prepared
 * templates. A successful response shows a toast and closes the screen; a rejection, failure or
 * error shows a toast.
 */
package cc.fenvatec.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cc.fenvatec.R;
import ll.dy.adapter.StickyTitleAdapter;
import app.AppConfig;
import app.BaseActivity;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.UserNotice;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.util.ImageLoader;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.gyf.immersionbar.ImmersionBar;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import java.util.HashMap;
import java.util.UUID;

public class FeedbackAc extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    String TAG = "FeedbackAc";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.feed_radio_button_1)
    RadioButton feed_radio_button_1;
    @BindView(R.id.feed_radio_button_3)
    RadioButton feed_radio_button_3;
    @BindView(R.id.feed_radio_button_4)
    RadioButton feed_radio_button_4;

    @BindView(R.id.text_submit)
    TextView text_submit;

    @BindView(R.id.page_video_screen_radioGroup)
    RadioGroup radioGroup;




    @BindView(R.id.ed_select)
    EditText editText;

    @BindView(R.id.ed_name)
    EditText ed_name;

    @BindView(R.id.ll_name)
    LinearLayout ll_name;

    @BindView(R.id.mute_select)
    SwitchMaterial mute_select;



    @BindView(R.id.iv_get_verify_code)
    ImageView iv_get_verify_code;

    @BindView(R.id.et_verify_code)
    EditText et_verify_code;


    private boolean adLoaded;
    /**
     * Play source of the video being reported; its currentPosition indexes getUrls() to find the
     * episode.
     */
    private StickyTitleAdapter.CmsDetailInfo.VodPlayList playUrlInfo;
    private String title;


    /**
     * Text templates for error report, title request and message, which onCheckedChanged copies
     * into the text box. They are built only when action is 1 or 2.
     */
    private StringBuffer sbVideoError;
    private StringBuffer sbVideoHelp;
    private StringBuffer sbVideoMessage;
    private StringBuffer sbVideoUpdata;



    /**
     * Category code chosen by the radio buttons: 4 for error, 3 for request, 1 for message.
     */
    private Integer type;


    /**
     * Mode read from the "type" extra, -1 when the extra is absent. The submit switch handles only
     * 1 and 2, so with any other value a validated submit sends nothing.
     */
    int action =-1;

    /**
     * Key of the captcha image currently shown. Each new image replaces it, so the typed code must
     * match the latest image.
     */
    String uuid =null;

    /**
     * Builds a one-button notice dialog whose button only dismisses it.
     */
    private void setDialog() {

        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setMessage("由于反馈人数较多,观看30s的广告可以加急处理你反馈问题【后台会发一封邮件给管理员，通知尽快处理】,加急的问题一般5分钟内回复");
        normalDialog.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // 显示
        normalDialog.create().show();
    }


    @Override
    protected void initData() {
        uuid = UUID.randomUUID().toString();
        // The UUID is passed as the key parameter of the captcha image request.
        ImageLoader.load(this,AppConfig.apiHost+"//api.php/qijiappapi.verify/create?key="+uuid,iv_get_verify_code);
        //点击图片更换验证码
        iv_get_verify_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uuid = UUID.randomUUID().toString();
                ImageLoader.load(FeedbackAc.this,AppConfig.apiHost+"//api.php/qijiappapi.verify/create?key="+uuid,iv_get_verify_code);
            }
        });

        mute_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mute_select.isChecked();
            }
        });


        // Stays -1 when the extras cannot be read.
        int playIndex = -1;
        // If "playUrlInfo" is missing, playUrlInfo.currentPosition throws and the catch swallows
        // it. action and the radio listener are already set by then, but title stays null, so mode
        // 1 falls back to the generic prompt.
        try {
            action = getIntent().getIntExtra("type",-1);
            radioGroup.setOnCheckedChangeListener(this);

            playUrlInfo = (StickyTitleAdapter.CmsDetailInfo.VodPlayList) getIntent().getSerializableExtra("playUrlInfo");
            playIndex = playUrlInfo.currentPosition;
            title = getIntent().getStringExtra("title");




        }catch (Exception e){

            e.getMessage();


        }

        switch (action) {
            case 1:
                sbVideoError = new StringBuffer();
                // A non-null title also means playUrlInfo was read, because title is read after
                // it. The result reads: the video name followed by a play-failure note, then the
                // source label, then the episode name, each on its own line.
                if (title!=null){
                    sbVideoError.append("视频:【");
                    sbVideoError.append(title);
                    sbVideoError.append("】播放失败");
                    sbVideoError.append("\n");

                    sbVideoError.append("播放源：【");
                    sbVideoError.append(playUrlInfo.getPlayer_info().getShow());
                    sbVideoError.append("】\n");

                    sbVideoError.append("视频序列：【");
                    // The Url at playIndex in getUrls() supplies the episode name.
                    sbVideoError.append(playUrlInfo.getUrls().get(playIndex).getName());
                    sbVideoError.append("】\n");
                    sbVideoError.append("求管理员大大帮忙修复下....");
                    // The listener is already attached, so checking this button runs
                    // onCheckedChanged, which sets type 4 and loads sbVideoError. At this point
                    // only sbVideoError has to exist.
                    feed_radio_button_1.setChecked(true);
                }else {
                    sbVideoError.append("请输入要反馈的内容");
                }
                sbVideoHelp = new StringBuffer();
                sbVideoHelp.append("求的电影/电视剧名字:");

                sbVideoMessage = new StringBuffer();
                sbVideoMessage.append("留言反馈：");
                editText.setText(sbVideoError.toString());
                //默认选中网没中的视频
                feed_radio_button_1.setChecked(true);
                ll_name.setVisibility(View.GONE);
                break;
                case 2:
                    // type is set here too, although checking button 3 below triggers the
                    // listener, which sets 3 again, loads sbVideoHelp and shows the name field.
                    type = 3;
                    sbVideoError = new StringBuffer();
                    sbVideoError.append("问题修复:");
                    sbVideoHelp = new StringBuffer();
                    sbVideoHelp.append("求的电影/电视剧名字:");
                    sbVideoMessage = new StringBuffer();
                    sbVideoMessage.append("留言反馈：");
                    editText.setText(sbVideoHelp.toString());

                    //默认选中网没中的视频
                    feed_radio_button_3.setChecked(true);
                    ll_name.setVisibility(View.VISIBLE);

                    break;
        }







        text_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty content or an empty captcha stops the submit with a toast before any
                // request is made.
                if (editText.getText().toString().length() == 0){
                    BaseApplication.showToast("请输入需要反馈的内容!!!");
                    return;
                }

                if (et_verify_code.getText().toString().length() == 0){
                    BaseApplication.showToast("验证码不能为空!!!");
                    return;
                }

                switch (action){
                    case 1:
                        getSuggest();
                        break;
                    case 2:
                        find();
                        break;

                }

            }
        });
    }

    private void initAdapter() {

    }

    public void find(){
        // The request sends the captcha code and its key, the text as remark, and the requested
        // title as name.
        HashMap mapIndex = new HashMap<>();
        mapIndex.put("code",et_verify_code.getText().toString());
        mapIndex.put("remark",editText.getText().toString());
        mapIndex.put("name",ed_name.getText().toString());
        mapIndex.put("key",uuid);




        // Only isSuccessful() closes the screen. A rejected result shows the server's msg,
        // IFailure shows a generic network error, and IError adds the status code and message.
        QJHttpMethod.find(mapIndex, new IHttpCallBack<QJHttpResult<UserNotice>>() {
            @Override
            public void onSuccess(QJHttpResult<UserNotice> result) {
                if (result.isSuccessful()) {
                    BaseApplication.showToast("求片成功");
                    finish();
                } else {
                    BaseApplication.showToast(result.msg);
                }

            }
        }, new IFailure() {
            @Override
            public void onFailure() {

                BaseApplication.showToast("网络错误");

            }
        }, new IError() {
            @Override
            public void onError(int statusCode, String errMsg) {
                BaseApplication.showToast("网络错误:" + errMsg + " code:" + statusCode + "");

            }
        });

    }

    public void getSuggest(){
        HashMap mapIndex = new HashMap<>();


        mapIndex.put("code",et_verify_code.getText().toString());
        // Unlike find, the text is sent as content and no name is included.
        mapIndex.put("content",editText.getText().toString());
        mapIndex.put("key",uuid);


        QJHttpMethod.suggest(mapIndex, new IHttpCallBack<QJHttpResult<UserNotice>>() {
            @Override
            public void onSuccess(QJHttpResult<UserNotice> result) {
                if (result.isSuccessful()) {
                    BaseApplication.showToast("反馈成功");
                    finish();
                } else {
                    BaseApplication.showToast(result.msg);
                }

            }
        }, new IFailure() {
            @Override
            public void onFailure() {

                BaseApplication.showToast("网络错误");

            }
        }, new IError() {
            @Override
            public void onError(int statusCode, String errMsg) {
                BaseApplication.showToast("网络错误:" + errMsg + " code:" + statusCode + "");

            }
        });

    }


    @Override
    protected void initSubViews() {
        // keyboardEnable keeps the input fields usable while the soft keyboard is open.
        ImmersionBar.with(this).titleBar(R.id.toolbar).keyboardEnable(true).init();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


    }




    @Override
    protected int intView() {
        return R.layout.ac_feed_back;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each choice sets type, loads its template and toggles the name field. Choosing the
        // message option leaves the name field as it was.
        switch (checkedId) {
            case R.id.feed_radio_button_1:
                type = 4;
                ll_name.setVisibility(View.GONE);
                this.editText.setText(sbVideoError.toString());

                break;

            case R.id.feed_radio_button_3:
                type = 3;
                ll_name.setVisibility(View.VISIBLE);
                this.editText.setText(sbVideoHelp.toString());

                break;

            case R.id.feed_radio_button_4:
                type = 1;
                this.editText.setText(sbVideoMessage.toString());

                break;
        }

        // Puts the cursor after the loaded template so typing continues after its prefix.
        editText.setSelection(editText.getText().toString().length());


    }

    @Override
    public void getActivityMsgEvent(MessageEvent event) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initEvent() {

    }


}
