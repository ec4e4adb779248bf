/*
 * Hands text or a picture to the system share chooser, and copies a downloaded video file into the
 * shared video collection through the content resolver. Both share methods build a send intent and
 * launch it through start, which lets the launch work from a context that is not an activity.
 * saveVideo wraps its work in an Observable, so the insert and the copy run on the thread that
 * subscribes unless the caller moves them with subscribeOn.
 */
package ll.dy.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.App;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Sharing through the system share sheet (text or a picture), and saving a downloaded video into
 * the phone's video collection.
 */
public class ShareUtil {

    /**
     * Shares text; with no text, the app's share text from the home config.
     */
    public static void shareText(Context context, String text) {
        // A null text with no home config loaded stays null, and the chooser still opens with a
        // null text extra.
        if (text == null && App.getHomeConfig() != null && App.getHomeConfig().getConfig() != null) {
            text = App.getHomeConfig().getConfig().getApp_share_text();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(intent, "分享到"));
    }

    public static void shareImage(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content Uri it is handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, Intent.createChooser(intent, "分享到"));
    }

    /**
     * Copies the video file at path into the phone's Movies collection under name (the file's own
     * name when empty) and emits the new entry's Uri; nothing runs until subscribed.
     */
    public static Observable<Uri> saveVideo(final String path, final Context context, final String name) {
        return Observable.create(new ObservableOnSubscribe<Uri>() {
            @Override
            public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
                File file = new File(path);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, name == null || name.length() == 0 ? file.getName() : name);
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                // The relative-path column exists only from Android 10; on earlier versions the
                // entry is inserted without a folder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                }
                Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                // A failed insert ends the stream: RxJava turns an exception thrown in subscribe
                // into onError for the subscriber.
                if (uri == null) {
                    throw new IllegalStateException("无法创建视频文件");
                }
                // Both streams close when the copy ends or fails, and a failed read or write also
                // reaches the subscriber as onError.
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                emitter.onNext(uri);
                emitter.onComplete();
            }
        });
    }

    private static void start(Context context, Intent intent) {
        // Android throws when an activity is started from a non-activity context without a new
        // task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
