/*
 * Loads an image URL into a view through Glide, sized to the given width and height in pixels.
 */
package com.rentavik.clinical.services;

import android.widget.ImageView;

import com.rentavik.clinical.ui.helper.GlideRequests;

public final class ImageLoader {

    public static void load(GlideRequests glide, String url, int width, int height, ImageView view) {
        glide.load(url).override(width, height).into(view);
    }
}
