/*
 * Builds a share card for one video and shares it as an image. initData reads the video name and
 * cover address from the launching Intent extras vodName and vodPic. It shows the cover both as
 * the card picture and as the page background, and draws a QR code from the share text in the app
 * init config. Tapping the share button turns the card view into a bitmap and saves it as a PNG on
 * a background thread. The resulting Uri then goes to ShareUtil on the main thread.
 */
package cc.fenvatec.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.fenvatec.R;
import app.App;
import app.BaseActivity;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.ui.weight.RoundCornerTransform;
import ll.dy.util.BitmapUtil;
import ll.dy.util.TimeUtil;
import ll.dy.util.ImageLoader;
import ll.dy.util.ShareUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.lordavo.robot.core.utils.file.DialogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

public class ShareAc extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.cv_share_pic)
    CardView cv_share_pic;
    @BindView(R.id.ivQrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_share_pic)
    ImageView iv_share_pic;
    @BindView(R.id.tv_vod_name)
    TextView tv_vod_name;
    private String vodName,vodPic;

    /**
     * Converts dp to pixels for the current screen, adding 0.5 before the int cast to round to
     * nearest. For example, 30 dp at density 2.75 is 82.5, plus 0.5 gives 83 rather than 82.
     */
    public static int dip2px(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override
    protected int intView() {
        return R.layout.activity_share;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {

    }

    @Override
    protected void initData() {
        // App.getHomeConfig() is used without a null check here, so this screen relies on the init
        // config being loaded before it opens.
        String text = App.getHomeConfig().getConfig().getApp_share_text();
        vodName = getIntent().getStringExtra("vodName");
        vodPic = getIntent().getStringExtra("vodPic");

        tv_vod_name.setText(vodName);
        final DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_pc_error1).error(R.drawable.ic_pc_error1);
        options = RequestOptions.bitmapTransform(new RoundCornerTransform(this));
        // The cover goes into a custom target that sets it as rlRoot's background, with
        // RoundCornerTransform and a cross-fade applied.
        Glide.with(this).load(vodPic).apply(options).transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                rlRoot.setBackground(resource);

            }
        });
        // The same cover is loaded again through ImageLoader for the card's own picture.
        ImageLoader.load(this, vodPic, iv_share_pic);

        // The QR code is drawn only when the share text is non-empty, as a 200 dp square converted
        // to pixels. If encoding fails, the trace is printed and the QR view stays empty.
        if (text != null && text.length() != 0) {
            // 生成二维码图片
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            try {
                Bitmap bitmap = barcodeEncoder.encodeBitmap(text, BarcodeFormat.QR_CODE,
                        dip2px(this, 200), dip2px(this, 200), Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
                ivQrcode.setImageBitmap(bitmap);

            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Nothing runs until subscribe. Each subscription captures cv_share_pic as it looks at that
     * moment, saves it as a PNG named from TimeUtil.currentTime(), and emits the Uri that
     * BitmapUtil.saveImage returns.
     */
    public Observable<Uri> getImgFile() {
        return new Observable<Uri>() {
            @Override
            protected void subscribeActual(Observer<? super Uri> observer) {
                Bitmap imgBitmap = BitmapUtil.fromView(cv_share_pic);
                String name = "qiji_app_img_" + TimeUtil.currentTime() + ".png"; //根据时间生成文件名
                observer.onNext(BitmapUtil.saveImage(ShareAc.this, imgBitmap, name));
            }
        };
    }


    /**
     * Sets up the immersive bar and installs the toolbar with an up arrow, which
     * onOptionsItemSelected handles.
     */
    @Override
    protected void initSubViews() {
        initImmersionBar();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


    }

    /**
     * Shows a loading dialog, then runs getImgFile on Schedulers.io() and receives its Uri on the
     * main thread. There the dialog is hidden and the image is shared. The dialog is hidden inside
     * that consumer.
     */
    @OnClick({R.id.tv_share_down})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_down:
                DialogUtil.show(ShareAc.this, "生成图片中...");
                getImgFile()
                        .subscribeOn(Schedulers.io()) //生成文件在子线程 并返回主线程执行跳转
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Uri>() {
                            @Override
                            public void accept(Uri uri) throws Exception {
                                DialogUtil.hide();
                                ShareUtil.shareImage(ShareAc.this, uri);
                            }
                        });
                break;

        }
    }

    /**
     * The up arrow finishes the screen; the item still goes on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
