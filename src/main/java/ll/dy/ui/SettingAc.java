/*
 * Shows and edits the signed-in user's profile: setup fills the name, account, VIP end time and
 * avatar from App.getUserInfo(), and one click handler sends each row to the password screen,
 * theme screen, nickname popup, avatar flow or logout confirmation. The avatar flow runs through a
 * permission check, an image result in onActivityResult, a square UCrop crop, and then Upload.
 * Nickname change, avatar upload and logout all write the shared App user info and post event code
 * 8001 on the default EventBus. Rows that change the account need App.getUserInfo() to be non-null
 * and otherwise open LoginAc.
 */
package ll.dy.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cc.fenvatec.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.App;
import app.BaseActivity;
import cc.fenvatec.ui.LoginAc;
import cc.fenvatec.ui.ThemeSettingAc;
import cc.fenvatec.ui.UpdataPwdAc;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.CmsUserInfo;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.ui.dialog.LoadingDialog;
import ll.dy.util.ImageLoader;
import ll.dy.util.PhotoUri;
import ll.dy.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;

public class SettingAc extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_user_pic)
    ImageView iv_user_pic;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_account)
    TextView tv_user_account;
    @BindView(R.id.tv_user_vip_time)
    TextView tv_user_vip_time;
    @BindView(R.id.tv_user_feedback)
    TextView tv_user_feedback;
    /**
     * Loading dialog that checkPermissions shows once camera and storage access are granted;
     * initSubViews creates it, so it is null before that runs.
     */
    LoadingDialog dialog;
    /**
     * Name shown in the header and prefilled in the nickname popup. It holds the nickname when
     * that is non-empty, otherwise the account name, and is replaced after a successful rename.
     */
    String userName;
    /**
     * Request code sent with the three-permission request so the permission result can be matched
     * to it.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 100;

    @BindView(R.id.tv_info)
    TextView tv_info;

    @Override
    protected int intView() {
        return R.layout.ac_setting;
    }

    @Override
    protected void initSubViews() {
        // setSupportActionBar must run first so that the up button set up below belongs to this
        // toolbar; onOptionsItemSelected handles the up press.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        dialog = new LoadingDialog(this);
        // With no signed-in user, every profile field keeps its layout default; the feedback text
        // below is set on its own.
        if (App.getUserInfo() != null) {
            CmsUserInfo.CmsUser user = App.getUserInfo().user;
            tv_user_account.setText(user.getUser_name());
            // The account label's selected state follows the VIP flag.
            if (user.isIs_vip()) {
                tv_user_account.setSelected(true);
            } else {
                tv_user_account.setSelected(false);
            }
            // The multiplication happens before the string concatenation because * binds tighter
            // than +. An end time of 1700000000 becomes the string "1700000000000", which is what
            // TimeUtil.formatDate receives.
            String time = "" + user.getUser_end_time() * 1000L;
            String createTime = TimeUtil.formatDate(time);
            tv_user_vip_time.setText(createTime);
            // A null or empty nickname falls back to the account name for the header.
            if (user.getUser_nick_name() != null && user.getUser_nick_name().length() > 0) {
                userName = user.getUser_nick_name();
            } else {
                userName = user.getUser_name();
            }
            tv_user_name.setText(userName);
            // The avatar loads only when a non-empty URL exists; otherwise the view keeps its
            // layout image.
            if (user.getUser_avatar() != null && user.getUser_avatar().length() > 0)
                ImageLoader.load(this, user.getUser_avatar(), iv_user_pic);
        }
        if (App.getHomeConfig() != null) {
            // The feedback label text comes from the home config loaded at startup; without that
            // config the label keeps its layout text.
            tv_user_feedback.setText(App.getHomeConfig().getConfig().getApp_contact_text());
        }

    }

    @Override
    protected void initData() {
        initImmersionBar();
    }

    @Override
    protected void initEvent() {
        tv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the info label copies a fixed text to the clipboard.
                copyToClipboard("2026-01-11 23:26:58");
            }
        });
    }
    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        // If the clipboard service is unavailable, the copy is skipped without any message.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }

    }

    /**
     * ButterKnife binds one handler to every profile row. The password, nickname and avatar rows
     * check for a signed-in user first; the theme and feedback rows do not.
     */
    @OnClick({R.id.ll_user_pwd, R.id.ll_user_theme,R.id.cv_view_back,
            R.id.ll_user_name, R.id.ll_user_pic, R.id.ll_user_feedback})
    public void onClick(View v) {
        switch (v.getId()) {
            // Logout does not happen at once; setDialog asks for confirmation first.
            case R.id.cv_view_back:
                setDialog();

                break;
            case R.id.ll_user_feedback:

                // Opens the configured contact URL with whatever app handles ACTION_VIEW for it.
                // Nothing happens when the home config is absent.
                if (App.getHomeConfig() != null) {
                    Uri uri = Uri.parse(App.getHomeConfig().getConfig().getApp_contact_url());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
            case R.id.ll_user_pic:
                if (App.getUserInfo() != null) {
                    checkPermissions();
                } else {
                    toast("请先登录");
                    // GoIntentNoFinish keeps this screen on the back stack, so leaving the login
                    // screen returns here.
                    GoIntentNoFinish(this, LoginAc.class, null);
                }

                break;
            case R.id.ll_user_pwd:

                if (App.getUserInfo() != null) {
                    GoIntentNoFinish(this, UpdataPwdAc.class, null);
                } else {
                    toast("请先登录");
                    GoIntentNoFinish(this, LoginAc.class, null);
                }
                break;
            case R.id.ll_user_name:
                if (App.getUserInfo() != null) {
                    loopPopup();
                } else {
                    toast("请先登录");
                    GoIntentNoFinish(this, LoginAc.class, null);
                }

                break;
            case R.id.ll_user_theme:
                GoIntentNoFinish(this, ThemeSettingAc.class, null);
                break;

        }

    }

    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] paramArrayOfInt);



    private void checkPermissions() {
        // Runtime permissions exist only from API 23 on; older devices grant them at install, so
        // the dialog is shown directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasCamera = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            boolean hasRead = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean hasWrite = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // All three permissions must already be granted. If any is missing, all three are
            // requested together under PERMISSIONS_REQUEST_CODE and the dialog is not shown in
            // this call.
            if (hasCamera && hasRead && hasWrite) {

                dialog.show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_CODE);
            }
        } else {
            dialog.show();

        }
    }

    private void loopPopup() {
        new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .hasNavigationBar(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(Boolean.TRUE)
                .asInputConfirm("名称修改", "", null, userName,
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // The length is checked on the entered text, 2 to 8 characters
                                // inclusive. "ab" or an 8-character name is sent to the server; 1
                                // or 9 characters only shows a toast.
                                if (text.length() >= 2 && text.length() <= 8) {
                                    apiModifyUserNickName(text);
                                } else {
                                    toast("昵称长度必须在2-8个字符之间");
                                }
                            }
                        })
                .show();
    }

    private void initUCrop(Uri uri) {
        // The output file name comes from the current time down to the second, so each crop in a
        // new second gets its own file in the cache directory. Two crops within the same second
        // share one name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long millis = System.currentTimeMillis();
        String date = dateFormat.format(new Date(millis));
        Uri resultUri = Uri.fromFile(new File(this.getCacheDir(), date + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.app_theme));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.app_theme));
        // Lets the user zoom up to five times; 666 ms is the length of the animation that brings
        // the image back inside the crop bounds.
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // The crop is forced to a square no larger than 1000 by 1000 pixels. Its result returns to
        // onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(uri, resultUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }

    private void roadImageView(Uri resultUri) {
        // The view shows the local cropped file right away; the upload result does not change what
        // is displayed.
        Upload(new File(resultUri.getPath()));
        ImageLoader.load(this, resultUri.getPath(), iv_user_pic);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two sources lead into cropping: 5002 reads the picked URI from data, and 5001 reads the
        // shared PhotoUri.takePhotoUri instead of data. Both then come back here as
        // UCrop.REQUEST_CROP.
        switch (requestCode) {
            case 5002:
                if (resultCode == RESULT_OK) {
                    // data is read only when the result is OK, so a cancelled pick never touches
                    // it.
                    Uri selectedImage = data.getData();
                    initUCrop(selectedImage);
                }
                break;
            case 5001:
                if (resultCode == RESULT_OK) {
                    initUCrop(PhotoUri.takePhotoUri);
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    Uri resultUri = UCrop.getOutput(data);
                    roadImageView(resultUri);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // A failed crop only prints the error message and leaves the avatar unchanged.
                    final Throwable cropError = UCrop.getError(data);
                    System.out.println(cropError.getMessage());
                }
                break;
            case UCrop.RESULT_ERROR:
                final Throwable cropError = UCrop.getError(data);
                break;
            case 5003:
                // This request code skips cropping and upload. It loads PhotoUri.imageUri straight
                // into the avatar view with every variant cached on disk, a half-size thumbnail
                // shown first, and low priority.
                Glide.with(this).load(PhotoUri.imageUri).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).priority(Priority.LOW).into(iv_user_pic);
                break;
        }
        // super runs for every request code, including the ones handled above, so the base class
        // still receives each result.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Sends the file as the new avatar. On success, the returned user record replaces App's user
     * info and event 8001 is posted; a non-success answer shows the server message.
     */
    public void Upload(File file) {
        QJHttpMethod.appAvatarUpload(file, new IHttpCallBack<QJHttpResult<CmsUserInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserInfo> result) {
                // hideProgress is called on every path except a successful answer.
                if (result.isSuccessful()) {
                    toast("图片上传成功");
                    App.setUserInfo(result.data);
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_LOGIN_INFO, null));
                } else {
                    toast("图片上传失败:" + result.msg);
                    hideProgress();
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                hideProgress();
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                hideProgress();
            }
        });

    }


    /**
     * Sends only user_nick_name. The progress indicator shown before the call is hidden whatever
     * the outcome.
     */
    public void apiModifyUserNickName(final String nickName) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_nick_name", nickName);
        progress("加载中...");
        QJHttpMethod.modifyUserNickName(param, new IHttpCallBack<QJHttpResult<CmsUserInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserInfo> result) {

                if (result.isSuccessful()) {
                    hideProgress();
                    // userName changes only after the server accepts the name, so a failed rename
                    // leaves the header and the popup prefill as they were.
                    userName = nickName;
                    tv_user_name.setText(userName);
                    App.setUserInfo(result.data);
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_LOGIN_INFO, null));
                    toast("名称修改成功");
                } else {
                    toast("名称修改失败:" + result.msg);
                    hideProgress();
                }

            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                hideProgress();
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                hideProgress();
            }
        });
    }

    /**
     * Calls QJHttpMethod.mineInfo with empty params. A successful answer clears App's user info,
     * posts event 8001 and closes this screen; a failed answer leaves the user signed in.
     */
    private void loginOut() {
        progress("加载中...");
        QJHttpMethod.mineInfo(new HashMap<>(), new IHttpCallBack<QJHttpResult<CmsUserInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserInfo> result) {
                if (result.isSuccessful()) {
                    hideProgress();
                    App.setUserInfo(null);
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_LOGIN_INFO, null));
                    toast("退出登录成功");
                    finish();
                } else {
                    toast("退出登录失败:" + result.msg);
                    hideProgress();
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                hideProgress();
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                hideProgress();
            }
        });
    }

    /**
     * Only the "是" button calls loginOut, and both buttons dismiss the dialog before doing
     * anything else.
     */
    private void setDialog() {

        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setMessage("是否退出登录？");
        ab.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                loginOut();

            }
        });
        ab.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog ad = ab.create();
        ad.show();
    }

    @Override
    public void getActivityMsgEvent(MessageEvent event) {
        int i = event.message;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);

    }
}
