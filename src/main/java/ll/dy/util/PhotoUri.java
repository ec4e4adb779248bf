package ll.dy.util;

import android.net.Uri;

/**
 * The avatar pictures between picking and cropping: the one the camera takes and the one shown.
 */
public class PhotoUri {
    public static Uri takePhotoUri;
    public static Uri imageUri;
}
