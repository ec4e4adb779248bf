/*
 * Shows the signed-in user's account name, nickname, VIP end time and avatar, and lets the user
 * rename, change the password, switch theme, open the contact page or log out. Changing the avatar
 * runs as a chain: a click passes a login check, checkPermissions shows the shared
 * ImagePickDialog, the camera or gallery result arrives in onActivityResult, initUCrop starts a
 * square crop, and the crop result is uploaded by Upload and shown locally. Rename, avatar upload
 * and logout each call QJHttpMethod with success, failure and error callbacks. On success each
 * replaces App's stored user info and posts MessageEvent 8001 through EventBus. The dialog and
 * userName fields are filled in initSubViews and read by the later steps.
 */
package cc.fenvatec.ui;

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
import app.App;
import app.BaseActivity;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.CmsUserInfo;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import cc.fenvatec.ui.dialog.ImagePickDialog;
import ll.dy.util.TimeUtil;
import ll.dy.util.ImageLoader;
import ll.dy.util.PhotoUri;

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

import org.greenrobot.eventbus.EventBus;

public class SettingAc extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_user_account)
    TextView tv_user_account;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_feedback)
    TextView tv_user_feedback;
    @BindView(R.id.tv_user_vip_time)
    TextView tv_user_vip_time;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.iv_user_pic)
    ImageView iv_user_pic;
    /**
     * Name shown in tv_user_name: the nickname when it is non-empty, otherwise the account name.
     * It also pre-fills the rename popup and is replaced only after a successful rename.
     */
    String userName;
    /**
     * Image source picker, created once in initSubViews. checkPermissions and
     * onRequestPermissionsResult show it, so neither may run before initSubViews.
     */
    ImagePickDialog dialog;


    @Override
    protected int intView() {
        return R.layout.ac_setting;
    }


    /**
     * Routes the results of the avatar flow by request code, then always passes the result on to
     * super. The 500x codes are plain literals here, so they must match whatever code starts those
     * activities.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Crop result: on success the cropped file's Uri goes to roadImageView for upload and
            // display. A resultCode of 96 is handled as a crop failure, and only its message is
            // printed.
            case UCrop.REQUEST_CROP: // 裁剪完成
                if (resultCode == RESULT_OK) {
                    roadImageView(UCrop.getOutput(data));
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                    System.out.println(cropError.getMessage());
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            // Gallery pick: the chosen image's Uri from the result Intent becomes the crop source.
            // A cancelled pick does nothing.
            case 5002: // 相册选图
                if (resultCode == RESULT_OK) {
                    initUCrop(data.getData());
                }
                break;
            // Camera capture: the crop source is the Uri kept in PhotoUri.takePhotoUri
            // rather than anything in the result Intent.
            case 5001: // 拍照
                if (resultCode == RESULT_OK) {
                    initUCrop(PhotoUri.takePhotoUri);
                }
                break;
            // Shows the Uri stored in PhotoUri.imageUri straight in the avatar view,
            // regardless of resultCode, without cropping or uploading.
            case 5003:
                Glide.with(this)
                        .load(PhotoUri.imageUri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.5f)
                        .priority(Priority.LOW)
                        .into(iv_user_pic);
                break;
            default:
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * UCrop初始化加载
     *
     * @param uri 裁剪图片的路径
     */
    private void initUCrop(Uri uri) {
        //设置裁剪之后的图片路径文件名
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA); //时间格式
        // The crop output goes to the app cache directory under a yyyyMMdd_HHmmss name plus .jpeg.
        // Two crops started within the same second share one file, and the later one overwrites
        // it.
        long millis = System.currentTimeMillis();
        String time = dateFormat.format(new Date(millis));
        // Uri.fromFile gives a file Uri, which is why roadImageView can later turn the crop output
        // back into a File through getPath().
        Uri desUri = Uri.fromFile(new File(this.getCacheDir(), time + ".jpeg")); //临时保存的地方

        //初始化UCrop配置
        UCrop.Options options = new UCrop.Options();
        // 各标签页允许的手势
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        //设置UCrop状态栏、UCrop工具栏颜色
        options.setToolbarColor(ContextCompat.getColor(this, R.color.app_theme)); //裁剪页面toolbar的颜色
        // Further down, the crop is locked to a 1:1 ratio and capped at 1000 by 1000 pixels, so
        // for example a 4000 by 3000 photo yields a square of at most 1000 pixels per side.
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.app_theme)); //裁剪页面状态栏颜色
        //最大缩放比例
        options.setMaxScaleMultiplier(5);
        //动画过度时间
        options.setImageToCropBoundsAnimDuration(666);

        //初始化UCrop
        UCrop.of(uri, desUri)
                //长宽比 此处是1：1
                .withAspectRatio(1f, 1f).withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);

    }


    @Override
    protected void initEvent() {

        // Tapping the info text copies a fixed literal to the clipboard; nothing else reacts to
        // the tap.
        tv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard("2025-08-25 00:06:37");
            }
        });


    }

    /**
     * Puts txt on the system clipboard as plain text. If the clipboard service comes back null,
     * the call does nothing.
     */
    private void copyToClipboard(String txt) {
        // 获取系统的剪贴板服务
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // 创建一个 ClipData 对象，它包含了你要复制的文本
        ClipData clip = ClipData.newPlainText("Copied Text", txt);

        // 将 ClipData 对象设置到剪贴板
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }


    }

    /**
     * Receives MessageEvents through BaseActivity. The message code is read, but no event changes
     * this screen.
     */
    @Override
    public void getActivityMsgEvent(MessageEvent event) {
        int message = event.message;
    }

    /**
     * 检查手机权限
     */
    private static final int PERMISSIONS_REQUEST_CODE = 100;

    /**
     * Shows the image picker only when camera, read-storage and write-storage are all granted.
     * Otherwise it asks for all three at once, and the dialog is shown later by
     * onRequestPermissionsResult. Below API 23 permissions are granted at install time, so the
     * picker opens directly.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查相机权限
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            // 检查存储权限  SDK 新版本的权限
            int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int storageWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (cameraPermission == PackageManager.PERMISSION_GRANTED &&
                    storagePermission == PackageManager.PERMISSION_GRANTED &&
                    storageWritePermission == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予
                dialog.show();
            } else {
                // 请求权限
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, PERMISSIONS_REQUEST_CODE);
            }
        } else {
            // 权限已授予
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Indexes 0, 1 and 2 follow the order of the array passed to requestPermissions in
        // checkPermissions (camera, read, write), so that array and these reads must change
        // together. An empty result array leaves everything as is.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length > 0) {
                boolean cameraGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean storageGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED;

                if (cameraGranted && storageGranted) {
                    // 权限已授予
                    dialog.show();
                } else {
                    // 权限被拒绝，可以在这里提示用户或禁用相关功能
                    BaseApplication.showToast("权限被拒绝，部分功能可能无法正常使用");
                }
            }
        }
    }

    /**
     * Only sets up the immersive bar; profile data is filled in initSubViews.
     */
    @Override
    protected void initData() {
        initImmersionBar();
    }

    /**
     * Installs the toolbar as the action bar with an up arrow, which onOptionsItemSelected
     * handles. It creates the picker dialog and fills the profile fields from App.getUserInfo().
     * When no user is stored, those fields keep their layout defaults.
     */
    @Override
    protected void initSubViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        dialog = new ImagePickDialog(this);

        if (App.getUserInfo() != null) {
            CmsUserInfo.CmsUser cmsUser = App.getUserInfo().user;
            tv_user_account.setText(cmsUser.getUser_name());
            // The account label's selected state mirrors the VIP flag and is reset to false for
            // non-VIP users.
            if (cmsUser.isIs_vip()) {
                tv_user_account.setSelected(true);
            } else {
                tv_user_account.setSelected(false);
            }
            //结束时间
            String end = TimeUtil.formatDate("" + cmsUser.getUser_end_time() * 1000L);
            // end was built from the end time in seconds multiplied by 1000 into milliseconds and
            // passed as a decimal string, so 1700000000 becomes "1700000000000".
            tv_user_vip_time.setText(end);


            if (cmsUser.getUser_nick_name() != null && cmsUser.getUser_nick_name().length() > 0) {
                userName = cmsUser.getUser_nick_name();
            } else {
                userName = cmsUser.getUser_name();
            }
            tv_user_name.setText(userName);
            // The avatar is loaded only when the stored avatar value is non-empty; otherwise the
            // layout's image stays.
            if (cmsUser.getUser_avatar() != null && cmsUser.getUser_avatar().length() > 0) {
                ImageLoader.loadAvatar(SettingAc.this, cmsUser.getUser_avatar(), iv_user_pic);
            }

        }
        // The feedback label shows the contact text from the app init config, only when that
        // config has been loaded.
        if (App.getHomeConfig() != null) {
            tv_user_feedback.setText(App.getHomeConfig().getConfig().getApp_contact_text());
        }
    }

    /**
     * Single handler for all clickable rows, wired by SettingAc_ViewBinding. Rename, password and
     * avatar need a stored user. Without one, the user gets a please-log-in toast and LoginAc
     * opens while this screen stays in the back stack.
     */
    @OnClick({R.id.ll_user_theme, R.id.ll_user_feedback, R.id.cv_view_back, R.id.ll_user_pwd, R.id.ll_user_name, R.id.ll_user_pic,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_user_name:
                if (App.getUserInfo() != null) {
                    loopPopup();
                } else {
                    toast("请先登录");
                    GoIntentNoFinish(SettingAc.this, LoginAc.class, null);
                }
                break;

            case R.id.ll_user_feedback:
                // When the init config is loaded, opens a fixed literal address in whatever app
                // handles ACTION_VIEW for it.
                if(App.getHomeConfig()!=null){
                    App.getHomeConfig().getConfig().getApp_contact_url();
                    String website = "https://media.example/contact.png";
                    Uri uri = Uri.parse(website);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }

                break;
            case R.id.ll_user_theme:
                GoIntentNoFinish(SettingAc.this, ThemeSettingAc.class, null);
                break;
            // The back card asks for logout confirmation rather than simply leaving the screen.
            case R.id.cv_view_back:
                setDialog();

                break;

            case R.id.ll_user_pwd://修改密码
                if (App.getUserInfo() != null) {
                    GoIntentNoFinish(SettingAc.this, UpdataPwdAc.class, null);
                } else {
                    toast("请先登录");
                    GoIntentNoFinish(SettingAc.this, LoginAc.class, null);
                }
                break;

            case R.id.ll_user_pic:
                if (App.getUserInfo() != null) {
                    //先检查权限，再选头像
                    checkPermissions();
                } else {
                    toast("请先登录");
                    GoIntentNoFinish(SettingAc.this, LoginAc.class, null);
                }
                break;


        }

    }

    /**
     * Takes the cropped file Uri from UCrop, starts the upload and shows the local file at once.
     * The display does not wait for the upload, so the new picture appears even if the upload
     * later fails.
     */
    private void roadImageView(Uri resultUri) {
        Upload(new File(resultUri.getPath()));
        ImageLoader.loadAvatar(SettingAc.this, resultUri.getPath(), iv_user_pic);

    }

    //退出登录
    private void setDialog() {
        // Asks for confirmation. Only the positive button continues to loginOut; the negative one
        // just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否退出登录？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                loginOut();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //退出登录
    private void loginOut() {
        // Shows progress and sends the request. A successful response clears the stored user,
        // posts MessageEvent 8001 and closes the screen. An unsuccessful response shows its msg.
        // The failure and error callbacks only hide the progress, so the user stays logged in with
        // no message.
        progress("加载中...");
        QJHttpMethod.mineInfo(
                new HashMap<String, Object>(),
                new IHttpCallBack<QJHttpResult<CmsUserInfo>>() {
                    @Override
                    public void onSuccess(QJHttpResult<CmsUserInfo> response) {
                        if (response.isSuccessful()) {
                            hideProgress();
                            // The user info is cleared before 8001 is posted, so subscribers
                            // reacting to the event see the logged-out state.
                            App.setUserInfo(null);
                            EventBus.getDefault().post(new MessageEvent(8001, null));
                            toast("退出登录成功");
                            finish();

                        } else {
                            toast("退出登录失败:" + response.msg);
                            hideProgress();

                        }
                    }
                }
                ,
                new IFailure() {
                    @Override
                    public void onFailure() {
                        hideProgress();

                    }
                }
                ,
                new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        hideProgress();

                    }
                }
        );
    }

    // 更新昵称的方法
    public void apiModifyUserNickName(String nickname) {
        // Sends the new nickname under the user_nick_name key. On success the label and userName
        // change, and the returned user replaces the stored one before 8001 is posted. On any
        // other outcome the old name stays.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_nick_name", nickname);
        progress("加载中...");
        QJHttpMethod.modifyUserNickName(
                params,
                new IHttpCallBack<QJHttpResult<CmsUserInfo>>() {
                    @Override
                    public void onSuccess(QJHttpResult<CmsUserInfo> response) {
                        if (response.isSuccessful()) {
                            hideProgress();
                            userName = nickname;
                            tv_user_name.setText(userName);
                            App.setUserInfo(response.data);
                            EventBus.getDefault().post(new MessageEvent(8001, null));

                            toast("名称修改成功");
                        } else {
                            toast("名称修改失败:" + response.msg);
                            hideProgress();

                        }
                    }
                }
                ,
                new IFailure() {
                    @Override
                    public void onFailure() {
                        hideProgress();

                    }
                }
                ,
                new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        hideProgress();

                    }
                }
        );
    }


    /**
     * Uploads the cropped avatar file. On success the returned user replaces the stored one and
     * 8001 is posted. An unsuccessful response shows its msg, and failure and error only call
     * hideProgress.
     */
    public void Upload(File file) {
        QJHttpMethod.appAvatarUpload(
                file,
                new IHttpCallBack<QJHttpResult<CmsUserInfo>>() {
                    @Override
                    public void onSuccess(QJHttpResult<CmsUserInfo> response) {
                        if (response.isSuccessful()) {
                            toast("图片上传成功");
                            App.setUserInfo(response.data);
                            EventBus.getDefault().post(new MessageEvent(8001, null));

                        } else {
                            toast("图片上传失败:" + response.msg);
                            hideProgress();

                        }
                    }
                }
                ,
                new IFailure() {
                    @Override
                    public void onFailure() {
                        hideProgress();

                    }
                }
                ,
                new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        hideProgress();

                    }
                }
        );
    }

    /**
     * Opens a one-shot input popup pre-filled with userName, with the keyboard raised. Confirmed
     * text is sent only if its length is 2 to 8 inclusive, counted in Java chars, so "ab" passes
     * while one or nine characters get a toast instead.
     */
    private void loopPopup() {
        new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .hasNavigationBar(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .autoOpenSoftInput(true) // 弹窗显示时自动打开软键盘
                .asInputConfirm("名称修改", "", null, userName,
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // 在这里添加 text 长度验证
                                if (text.length() >= 2 && text.length() <= 8) {
                                    apiModifyUserNickName(text);
                                } else {
                                    toast("昵称长度必须在2-8个字符之间");
                                }
                            }
                        }).show();
    }


    /**
     * The toolbar's up arrow finishes the screen; the item is still passed on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
