/*
 * A single shared image loader that passes every IImageLoader call, with its arguments unchanged,
 * to ImageLoaderGlideImpl's shared instance. Callers depend only on this class, so the delegate
 * field is the one place that ties the app to an image library.
 */
package com.mibetec.viiiu.base.imageloader;

import android.widget.ImageView;

/**
 * The app's one image loader; it hands every call to the Glide implementation.
 */
public final class ImageLoader implements IImageLoader {
    /**
     * Created when the class loads; getInstance returns this same object.
     */
    public static final ImageLoader instance = new ImageLoader();

    /**
     * Assigned while the singleton is constructed, so the delegate is looked up once, when the
     * class loads.
     */
    private final IImageLoader loader = ImageLoaderGlideImpl.Companion.getInstance();

    /**
     * Private, so instance is the only object of this class.
     */
    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        loader.loadImage(url, imageView);
    }

    @Override
    public void loadImage(int resourceId, ImageView imageView) {
        loader.loadImage(resourceId, imageView);
    }

    @Override
    public void loadImage(int defaultRes, String url, ImageView imageView) {
        loader.loadImage(defaultRes, url, imageView);
    }

    @Override
    public void loadRoundImage(float radius, String url, ImageView imageView) {
        loader.loadRoundImage(radius, url, imageView);
    }

    @Override
    public void loadRoundImage(float leftRadius, float topRadius, float rightRadius,
                               float bottomRadius, String url, ImageView imageView) {
        loader.loadRoundImage(leftRadius, topRadius, rightRadius, bottomRadius, url, imageView);
    }

    @Override
    public void loadRoundImage(float radius, int resourceId, ImageView imageView) {
        loader.loadRoundImage(radius, resourceId, imageView);
    }

    @Override
    public void loadRoundImage(float radius, int defaultRes, String url, ImageView imageView) {
        loader.loadRoundImage(radius, defaultRes, url, imageView);
    }

    @Override
    public void loadCircleImage(String url, ImageView imageView) {
        loader.loadCircleImage(url, imageView);
    }

    @Override
    public void loadCircleImage(int resourceId, ImageView imageView) {
        loader.loadCircleImage(resourceId, imageView);
    }

    @Override
    public void loadCircleImage(int defaultRes, String url, ImageView imageView) {
        loader.loadCircleImage(defaultRes, url, imageView);
    }
}
