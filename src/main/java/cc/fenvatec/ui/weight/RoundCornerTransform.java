/*
 * Center-crops a bitmap to the requested size and then rounds its corners by a radius fixed at
 * construction from the screen density. equals, hashCode and updateDiskCacheKey all include the
 * radius, so Glide's caches keep results for different radii apart and reuse results for equal
 * ones.
 */
package cc.fenvatec.ui.weight;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that crops a picture to fill its target and rounds its corners by 8dp.
 */
public class RoundCornerTransform extends BitmapTransformation {
    /**
     * These bytes are fed into the disk cache key; hashCode uses only their length as a constant.
     */
    private static final byte[] ID = "cc.fenvatec.ui.weight.RoundCornerTransform".getBytes(StandardCharsets.UTF_8);
    private final int radius;

    public RoundCornerTransform(Context context) {
        // Converts 8dp to pixels, rounded to the nearest pixel. At density 1.33 the product is
        // 10.64, and adding 0.5 before truncating gives 11 instead of 10.
        radius = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so the corners are rounded on the final size.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransform && ((RoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.length * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // The radius follows the identifier, so different radii give different disk cache keys.
        messageDigest.update(String.valueOf(radius).getBytes(StandardCharsets.UTF_8));
    }
}
