package com.mibetec.viiiu.base.imageloader

import android.widget.ImageView

/**
 * What the app asks of an image library: plain, rounded and circular loads from a url or a
 * resource.
 */
interface IImageLoader {
    fun loadImage(url: String, imageView: ImageView)

    fun loadImage(resourceId: Int, imageView: ImageView)

    fun loadImage(defaultRes: Int, url: String, imageView: ImageView)

    fun loadRoundImage(radius: Float, url: String, imageView: ImageView)

    fun loadRoundImage(
        leftRadius: Float,
        topRadius: Float,
        rightRadius: Float,
        bottomRadius: Float,
        url: String,
        imageView: ImageView
    )

    fun loadRoundImage(radius: Float, resourceId: Int, imageView: ImageView)

    fun loadRoundImage(radius: Float, defaultRes: Int, url: String, imageView: ImageView)

    fun loadCircleImage(url: String, imageView: ImageView)

    fun loadCircleImage(resourceId: Int, imageView: ImageView)

    fun loadCircleImage(defaultRes: Int, url: String, imageView: ImageView)
}
