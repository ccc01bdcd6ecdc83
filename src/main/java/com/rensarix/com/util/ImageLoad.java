package com.rensarix.com.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide loads of a URL into an ImageView.
 */
public class ImageLoad {

    // Light grey shown while loading and when the load fails.
    private static final int PLACEHOLDER_COLOR = 0xFFF2F2F2;

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Like load, with a placeholder while loading and the same placeholder on error.
     */
    public static void loadAllPlaceholder(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR))
                .into(imageView);
    }
}
