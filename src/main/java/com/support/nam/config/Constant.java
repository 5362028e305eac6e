package com.support.nam.config;

import com.support.nam.R;

/**
 * Its values are resource ids, valid only within this app's resources.
 */
public class Constant {
    /**
     * Drawable shown while an image loads and when loading fails.
     */
    public static final int IMAGE_DEFAULT_PLACEHOLDER_ERROR_IMAGE = R.drawable.nam_image_placeholder;
}
