package ll.dy.ui.video.ui.cl;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * dkplayer's standard controller, whose components can also be put at a given depth of the
 * controller's view stack (-1: on top of all).
 */
public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(@NonNull Context context) {
        super(context);
    }

    public void addControlComponent(IControlComponent component, boolean isDissociate, int index) {
        mControlComponents.put(component, isDissociate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        View view = component.getView();
        if (view != null && !isDissociate) {
            addView(view, index);
        }
    }
}
