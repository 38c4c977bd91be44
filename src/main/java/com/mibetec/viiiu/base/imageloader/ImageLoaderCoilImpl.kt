/*
 * Implements the image-loading interface on Coil. Constructing an instance builds a Coil
 * ImageLoader and installs it as Coil's process-wide loader; that loader has crossfade on, a
 * memory cache capped at a quarter of available memory, and an OkHttp client with a disk cache and
 * a header interceptor. Every load method then enqueues an asynchronous ImageRequest through the
 * context's imageLoader extension, which returns the installed loader, so requests get this setup
 * only after an instance has been constructed. The methods differ only in data source (URL string
 * or resource id), an optional placeholder and an optional rounded-corner or circle-crop
 * transformation.
 */
package com.mibetec.viiiu.base.imageloader

import android.content.Context
import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import coil.util.CoilUtils
import com.mibetec.viiiu.base.BaseApp
import okhttp3.OkHttpClient

class ImageLoaderCoilImpl private constructor() : IImageLoader {
    /**
     * The lazy delegate is read at once by the setImageLoader call below, so the loader is built
     * during construction, not on first use.
     */
    init {
        val imageLoader by lazy {
            ImageLoader.Builder(BaseApp.getInstance())
                .crossfade(true)
                .availableMemoryPercentage(0.25)
                .okHttpClient {
                    OkHttpClient.Builder()
                        .cache(CoilUtils.createDefaultCache(BaseApp.getInstance()))
                        // Every image request carries a Referer header
                        .addInterceptor { chain ->
                            val request = chain.request().newBuilder()
                                .addHeader("Referer", "https://images.example")
                                .build()
                            // The rebuilt request, not the original, is passed on, so the added
                            // header goes out with every network fetch.
                            chain.proceed(request)
                        }
                        .build()
                }
                .build()
        }
        Coil.setImageLoader(imageLoader)
    }

    companion object {
        /**
         * Each call constructs a new instance, so its init block runs again and installs a freshly
         * built loader as Coil's global one.
         */
        fun getInstance() = ImageLoaderCoilImpl()
    }

    /**
     * The placeholder resource is shown until the URL finishes loading.
     */
    override fun loadImage(defaultRes: Int, url: String, imageView: ImageView) {
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView)
                .crossfade(true).placeholder(defaultRes).build()
        )
    }

    override fun loadRoundImage(radius: Float, url: String, imageView: ImageView) {
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView).crossfade(true)
                .transformations(RoundedCornersTransformation(radius)).build()
        )
    }

    override fun loadRoundImage(
        leftRadius: Float,
        topRadius: Float,
        rightRadius: Float,
        bottomRadius: Float,
        url: String,
        imageView: ImageView
    ) {
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView).crossfade(true)
                .transformations(
                    RoundedCornersTransformation(
                        leftRadius, topRadius, rightRadius, bottomRadius
                    )
                ).build()
        )
    }

    override fun loadRoundImage(radius: Float, resourceId: Int, imageView: ImageView) {
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context).data(resourceId).target(imageView)
                .crossfade(true)
                .transformations(RoundedCornersTransformation(radius)).build()
        )
    }

    override fun loadRoundImage(
        radius: Float,
        defaultRes: Int,
        url: String,
        imageView: ImageView
    ) {
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView)
                .crossfade(true).placeholder(defaultRes)
                .transformations(RoundedCornersTransformation(radius)).build()
        )
    }

    /**
     * The circle's diameter is the smaller image side, so a 200x100 image becomes a 100-pixel
     * circle.
     */
    override fun loadCircleImage(url: String, imageView: ImageView) {
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView)
                .crossfade(true)
                .transformations(CircleCropTransformation()).build()
        )
    }

    override fun loadCircleImage(resourceId: Int, imageView: ImageView) {
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context).data(resourceId).target(imageView)
                .crossfade(true)
                .transformations(CircleCropTransformation()).build()
        )
    }

    override fun loadCircleImage(defaultRes: Int, url: String, imageView: ImageView) {
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView)
                .crossfade(true).placeholder(defaultRes)
                .transformations(CircleCropTransformation()).build()
        )
    }

    /**
     * This request sets no crossfade itself and falls back to the loader-wide crossfade set in
     * init.
     */
    override fun loadImage(url: String, imageView: ImageView) {
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView).build()
        )
    }

    override fun loadImage(resourceId: Int, imageView: ImageView) {
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context).data(resourceId).target(imageView).build()
        )
    }
}
