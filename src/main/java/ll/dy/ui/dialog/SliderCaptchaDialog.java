/*
 * Shows a captcha image that the server generates for a random UUID key, and passes the typed code
 * together with that key to a VerifyCallback. Tapping the image draws a new key and reloads the
 * image, so the key sent with a code always belongs to the image currently shown. OK saves the
 * code and key in SpUtil and calls the callback but leaves the dialog open; the cancel button
 * calls the CancelCallback and closes it.
 */
package ll.dy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.fenvatec.R;

import java.util.UUID;

import app.AppConfig;
import app.BaseApplication;
import ll.dy.util.ImageLoader;
import ll.dy.util.SpUtil;

public class SliderCaptchaDialog extends Dialog {


    private TextView updateButton, okButton;

    ImageView captchaImage;

    /**
     * Regenerated on every image load; the server pairs the image it creates with this key.
     */
    private String captchaKey;

    String logTag = "SliderCaptchaDialog";

    private VerifyCallback verifyCallback;

    private EditText codeInput;

    public SliderCaptchaDialog(Context context) {
        super(context, R.style.loadDialog);
        Log.i("SliderCaptchaDialog", "SliderCaptchaDialog");
    }


    public void setVerifyCallback(VerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    private CancelCallback cancelCallback;

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_slider_captcha);
        updateButton = findViewById(R.id.tv_update);
        codeInput = findViewById(R.id.et_verify_code);
        okButton = findViewById(R.id.tv_update_ok);
        captchaImage = findViewById(R.id.iv_get_verify_code);
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh key per tap drops the old pairing, so a code typed for the previous
                // image won't match the new key.
                captchaKey = UUID.randomUUID().toString();
                ImageLoader.load(getContext(), AppConfig.apiHost + "//api.php/qijiappapi.verify/create?key=" + captchaKey, captchaImage);
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no VerifyCallback set, OK does nothing, not even the length check.
                if (verifyCallback != null) {
                    // The code must be exactly 4 characters: "123" or "12345" only shows a toast,
                    // and nothing is stored or sent.
                    if (codeInput.getText().length() != 4) {
                        BaseApplication.showToast("验证码不正确");
                        return;
                    }
                    // Code and key are saved before the callback runs; the dialog is not dismissed
                    // here, so closing it is left to the callback's owner.
                    SpUtil.putString("et_verify_code", codeInput.getText().toString());
                    SpUtil.putString("uuid", captchaKey);
                    verifyCallback.onVerify(codeInput.getText().toString(), captchaKey);
                }
            }
        });

        // Outside taps are ignored, but setCancelable isn't called, so the back key can still
        // close the dialog without calling cancelCallback.
        setCanceledOnTouchOutside(false);
        Log.i(logTag, "onCreate");
        // The first image loads only after every view and listener above is set up, so
        // captchaImage exists when the load starts.
        captchaKey = UUID.randomUUID().toString();
        ImageLoader.load(getContext(), AppConfig.apiHost + "//api.php/qijiappapi.verify/create?key=" + captchaKey, captchaImage);
    }


    /**
     * Replaces the cancel listener set in onCreate, so cancelCallback stops firing once this is
     * called; it needs onCreate to have run first.
     */
    public void setOnUpGredeCLick(View.OnClickListener onUpGredeCLick) {
        updateButton.setOnClickListener(onUpGredeCLick);
        Log.i(logTag, "setOnUpGredeCLick");
    }

    /**
     * Receives the typed 4-character code and the key of the image it was read from.
     */
    public interface VerifyCallback {
        void onVerify(String verifyCode, String captchaKey);
    }

    /**
     * Called only from the cancel button, before the dialog closes.
     */
    public interface CancelCallback {
        void onCancel();
    }


}
