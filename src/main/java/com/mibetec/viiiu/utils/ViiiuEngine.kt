/*
 * Adapts Matisse's ImageEngine interface to the app's ImageLoader singleton. All four load methods
 * work the same way: they ignore the context, size and placeholder arguments and pass the URI's
 * string form and the target view to ImageLoader.loadImage. The call is skipped when the view is
 * null. Because supportAnimatedGif returns false, GIF requests get the same plain load as still
 * images.
 */
package com.mibetec.viiiu.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.mibetec.viiiu.base.imageloader.ImageLoader
import com.zhihu.matisse.engine.ImageEngine

class ViiiuEngine : ImageEngine {
    override fun loadThumbnail(
        context: Context,
        resize: Int,
        placeholder: Drawable?,
        imageView: ImageView?,
        uri: Uri?
    ) {
        if (imageView != null) {
            // A null uri still reaches the loader, as the text "null", because Kotlin's toString
            // accepts a nullable receiver.
            ImageLoader.getInstance().loadImage(uri.toString(), imageView)
        }
    }

    override fun loadGifThumbnail(
        context: Context,
        resize: Int,
        placeholder: Drawable?,
        imageView: ImageView?,
        uri: Uri?
    ) {
        if (imageView != null) {
            ImageLoader.getInstance().loadImage(uri.toString(), imageView)
        }
    }

    override fun loadImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView?,
        uri: Uri?
    ) {
        if (imageView != null) {
            ImageLoader.getInstance().loadImage(uri.toString(), imageView)
        }
    }

    override fun loadGifImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView?,
        uri: Uri?
    ) {
        if (imageView != null) {
            ImageLoader.getInstance().loadImage(uri.toString(), imageView)
        }
    }

    /**
     * Tells the picker not to treat GIFs as animated, which matches the GIF loaders using the
     * plain loadImage call.
     */
    override fun supportAnimatedGif(): Boolean {
        return false
    }
}
