package ll.dy.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Small view helpers.
 */
public class ViewUtil {

    /**
     * Turns view into a round red dot and shows it.
     */
    public static void showRedDot(Context context, View view) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        view.setBackground(dot);
        view.setVisibility(View.VISIBLE);
    }
}
