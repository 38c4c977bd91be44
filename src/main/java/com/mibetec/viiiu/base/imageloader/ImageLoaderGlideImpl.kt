/*
 * Implements the same image-loading interface on Glide, with no state of its own. Each method
 * starts a request with Glide.with on the view's context, which ties the request to that context's
 * lifecycle. It then picks a URL or resource id, optionally adds a placeholder and a
 * rounded-corner or circle-crop transform, and loads into the view. Unlike the Coil version,
 * constructing an instance configures nothing.
 */
package com.mibetec.viiiu.base.imageloader

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ImageLoaderGlideImpl private constructor() : IImageLoader {
    companion object {
        fun getInstance() = ImageLoaderGlideImpl()
    }

    override fun loadImage(url: String, imageView: ImageView) {
        // into replaces any earlier Glide request on the same view, so repeated calls on a
        // recycled view show only the latest image.
        Glide.with(imageView.context).load(url).into(imageView)
    }

    override fun loadImage(resourceId: Int, imageView: ImageView) {
        Glide.with(imageView.context).load(resourceId).into(imageView)
    }

    override fun loadImage(defaultRes: Int, url: String, imageView: ImageView) {
        Glide.with(imageView.context).load(url).placeholder(defaultRes).into(imageView)
    }

    override fun loadRoundImage(radius: Float, url: String, imageView: ImageView) {
        // RoundedCorners takes whole pixels, so the float radius is truncated: 7.9f becomes 7.
        Glide.with(imageView.context).load(url).transform(RoundedCorners(radius.toInt()))
            .into(imageView)
    }

    override fun loadRoundImage(
        leftRadius: Float,
        topRadius: Float,
        rightRadius: Float,
        bottomRadius: Float,
        url: String,
        imageView: ImageView
    ) {
        Glide.with(imageView.context).load(url)
            .transform(GranularRoundedCorners(leftRadius, topRadius, bottomRadius, rightRadius))
            .into(imageView)
    }

    override fun loadRoundImage(radius: Float, resourceId: Int, imageView: ImageView) {
        Glide.with(imageView.context).load(resourceId).transform(RoundedCorners(radius.toInt()))
            .into(imageView)
    }

    override fun loadRoundImage(
        radius: Float,
        defaultRes: Int,
        url: String,
        imageView: ImageView
    ) {
        Glide.with(imageView.context).load(url).placeholder(defaultRes)
            .transform(RoundedCorners(radius.toInt()))
            .into(imageView)
    }

    override fun loadCircleImage(url: String, imageView: ImageView) {
        // CircleCrop center-crops to a square before masking, so a non-square image loses its
        // outer edges.
        Glide.with(imageView.context).load(url).transform(CircleCrop()).into(imageView)
    }

    override fun loadCircleImage(resourceId: Int, imageView: ImageView) {
        Glide.with(imageView.context).load(resourceId).transform(CircleCrop()).into(imageView)
    }

    override fun loadCircleImage(defaultRes: Int, url: String, imageView: ImageView) {
        Glide.with(imageView.context).load(url).placeholder(defaultRes).transform(CircleCrop())
            .into(imageView)
    }
}
