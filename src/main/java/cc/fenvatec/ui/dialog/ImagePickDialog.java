/*
 * Offers camera, album and cancel in a plain Dialog tied to the activity that receives the
 * results. Every button dismisses the dialog first. The camera path creates an empty JPEG entry in
 * MediaStore before starting the camera, so the photo is written straight into that entry.
 */
package cc.fenvatec.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import cc.fenvatec.R;
import ll.dy.util.PhotoUri;

/**
 * Asks where a new avatar comes from. "拍照" starts the camera writing into a new MediaStore image
 * whose Uri is kept in PhotoUri.takePhotoUri (result code 5001); "相册" picks an image (result
 * code 5002). Both results come back to the activity's onActivityResult.
 */
public class ImagePickDialog extends Dialog {
    /**
     * startActivityForResult is called on this activity, so the results reach its onActivityResult
     * and not the dialog.
     */
    private final Activity activity;

    public ImagePickDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_pick);
        findViewById(R.id.tv_pick_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only the MIME type is set on the new entry before it is inserted.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                PhotoUri.takePhotoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera writes the full image to that Uri. The result
                // Intent is not where the photo is found, so the handler for 5001 reads it back
                // from PhotoUri.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoUri.takePhotoUri);
                activity.startActivityForResult(intent, 5001);
            }
        });
        findViewById(R.id.tv_pick_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 5002);
            }
        });
        findViewById(R.id.tv_pick_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
