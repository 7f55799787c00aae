/*
 * Holds the settings for one picture load. The Builder is filled through chained setters, and
 * build copies its three fields into final fields that the getters then expose to the loader
 * strategy. Fields left unset keep Java defaults: url and imageView stay null and errorPic stays
 * 0, which GlideImageLoaderStrategy reads as no error picture.
 */
package com.obbetia.skyeasy.app.widget.imageloader.glide;

import android.widget.ImageView;

/**
 * What to load (url), where to show it (imageView) and what to show when it fails (errorPic).
 */
public class GlideImageConfig {
    private final String url;
    private final int errorPic;
    private final ImageView imageView;

    /**
     * Values are copied when build runs, so later calls on the same builder do not change a config
     * already built.
     */
    private GlideImageConfig(Builder builder) {
        url = builder.url;
        errorPic = builder.errorPic;
        imageView = builder.imageView;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public int getErrorPic() {
        return errorPic;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public static final class Builder {
        private String url;
        private int errorPic;
        private ImageView imageView;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder imagerView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public GlideImageConfig build() {
            return new GlideImageConfig(this);
        }
    }
}
