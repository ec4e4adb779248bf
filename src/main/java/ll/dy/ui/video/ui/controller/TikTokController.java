package ll.dy.ui.video.ui.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Controller of the short-video pager: it has no views of its own; each page's TikTokView is added
 * to it as a dissociated component.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * The pager has no mobile-network prompt, so playing on mobile data is never held back.
     */
    @Override
    public boolean showNetWarning() {
        return false;
    }
}
