package ll.dy.ui.floating.pip;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers for moving the shared player between the screen and the floating window.
 */
public class PipUtil {

    public static void removeViewFromParent(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
