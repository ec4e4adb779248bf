package ll.dy.ui.video.ui.gl2;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * A GL surface for rendering the video; the player screens only hold a field of this type.
 */
public class GLSurfaceRenderView2 extends GLSurfaceView {

    public GLSurfaceRenderView2(Context context) {
        super(context);
    }
}
