// Stand-in for RichText (com.zzhoujay.richtext), which is not served here: shows HTML in a TextView, with
// clickable links and the <img> pictures loaded by Glide, scaled to the TextView's width; clear(tag)
// drops the picture loads made for that TextView.
package com.zzhoujay.richtext;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RichText {
    private static final Map<Object, List<CustomTarget<Drawable>>> LOADS = new WeakHashMap<>();
    private final String source;

    private RichText(String source) {
        this.source = source;
    }

    public static RichText fromHtml(String source) {
        return new RichText(source == null ? "" : source);
    }

    @SuppressWarnings("deprecation")
    public RichText into(final TextView textView) {
        clear(textView);
        final List<CustomTarget<Drawable>> loads = new ArrayList<>();
        LOADS.put(textView, loads);
        Html.ImageGetter imageGetter = url -> {
            final Picture picture = new Picture();
            CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    int w = resource.getIntrinsicWidth(), h = resource.getIntrinsicHeight();
                    if (width > 0 && w > 0 && h > 0) {
                        h = h * width / w;
                        w = width;
                    }
                    resource.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
                    picture.drawable = resource;
                    picture.setBounds(resource.getBounds());
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    picture.drawable = null;
                }
            };
            loads.add(target);
            Glide.with(textView.getContext()).load(url).into(target);
            return picture;
        };
        textView.setText(Html.fromHtml(source, imageGetter, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /**
     * Loads are keyed by the TextView itself, because this stub has no bind(tag). In the library,
     * clear(tag) releases what was bound with bind(tag), so an Activity or any other non-TextView
     * tag drops nothing here.
     */
    public static void clear(Object tag) {
        List<CustomTarget<Drawable>> loads = LOADS.remove(tag);
        if (loads != null && tag instanceof TextView) {
            for (CustomTarget<Drawable> target : loads) {
                Glide.with(((TextView) tag).getContext().getApplicationContext()).clear(target);
            }
        }
    }

    /** The place of one picture in the text, drawn once the picture has loaded. */
    private static class Picture extends Drawable {
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable android.graphics.ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
