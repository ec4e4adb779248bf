/*
 * Shows version notes and runs a single in-place download of the update package, then hands the
 * file to the system installer. onCreate finds the views and wires the cancel button. The caller
 * attaches its own handlers to the download and browser buttons through the setters, and its
 * download handler is expected to call startDownload. The downloading flag links startDownload to
 * its completion and failure paths: it blocks re-entry while a download runs and is cleared when
 * the download ends either way.
 */
package ll.dy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cc.fenvatec.R;

import com.lordavo.robot.core.net.callback.IDownload;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.net.download.DownloadHandlerNew;

import java.io.File;
import java.util.HashMap;

import app.BaseApplication;

/**
 * The update dialog: the newest version and what it brings, with a download button, a browser
 * link and a cancel button. startDownload fetches the package with its progress shown on the
 * download button, then opens the installer. Setters are called after show().
 */
public class UpdateDialog extends Dialog {
    /**
     * These views stay null until onCreate, which Dialog runs during the first show().
     */
    private TextView titleText, updateMsg, updateButton, browserButton, cancelButton;
    /**
     * Set when a download starts and cleared on completion or on failure, so the button can start
     * a new download afterwards.
     */
    private boolean downloading;

    public UpdateDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        titleText = findViewById(R.id.tv_title);
        updateMsg = findViewById(R.id.tv_update_msg);
        updateButton = findViewById(R.id.tv_update);
        browserButton = findViewById(R.id.tv_browser);
        cancelButton = findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With cancel turned off, the back key does nothing, and the cancel button's dismiss() is
        // the only built-in way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setVersion(AppVersion version) {
        titleText.setText("发现新版本 V" + version.getVersion_name());
        updateMsg.setText(version.getContent());
    }

    public void setOnDownloadClick(View.OnClickListener listener) {
        updateButton.setOnClickListener(listener);
    }

    public void setOnBrowserDownloadClick(View.OnClickListener listener) {
        browserButton.setOnClickListener(listener);
    }

    /**
     * Downloads url into the app's update folder; a second tap while it runs does nothing.
     */
    public void startDownload(String url) {
        if (downloading) {
            return;
        }
        downloading = true;
        updateButton.setText("下载中 0%");
        // The folder is under the app's private files directory, so installing from it needs the
        // FileProvider URI built in install.
        File dir = new File(getContext().getFilesDir(), "update");
        new DownloadHandlerNew(new HashMap<String, Object>(), url, null, null, new IFailure() {
            @Override
            public void onFailure() {
                downloadFailed();
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                downloadFailed();
            }
        }, dir.getPath(), null, "update.apk", new IDownload() {
            @Override
            public void onProgress(final long done, final long total) {
                // Progress is posted to the button so the text change runs on the thread that owns
                // the view.
                updateButton.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, 512 of 2048 bytes shows 25%. An unknown or zero total shows
                        // 0 instead of dividing by zero.
                        updateButton.setText("下载中 " + (total > 0 ? done * 100 / total : 0) + "%");
                    }
                });
            }

            @Override
            public void onComplete(final File file) {
                updateButton.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        updateButton.setText("立即安装");
                        install(file);
                    }
                });
            }
        }).handleDownload();
    }

    private void downloadFailed() {
        // Resets the flag and the button label so the next tap can try the download again.
        downloading = false;
        updateButton.setText("下载更新");
        BaseApplication.showToast("下载失败");
    }

    private void install(File file) {
        Context context = getContext();
        // The authority packageName + ".fileprovider" has to match a provider declared in the
        // manifest, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK allows the start from a
        // context that is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The data of an appUpdate answer: the newest version and its notes.
     */
    public static class AppVersion {
        /**
         * Filled from the appUpdate answer. Only the name and the notes are read in this file.
         */
        private int version_code;
        private String version_name;
        private String content;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getContent() {
            return content;
        }
    }
}
