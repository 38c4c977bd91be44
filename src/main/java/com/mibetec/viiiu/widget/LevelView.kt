/*
 * Shows a rating of up to five images from an inflated layout. The level comes from the level XML
 * attribute at construction and can later be changed through setLevel. Each change calls
 * handleImage, which makes the first level images visible and hides the rest.
 */
package com.mibetec.viiiu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.mibetec.viiiu.R
import com.mibetec.viiiu.databinding.ViewLevelBinding

class LevelView : LinearLayout {

    /**
     * These five views are kept in display order, so array index i matches level i+1.
     */
    private val imageArray : Array<ImageView>
    /**
     * The value is not clamped. A level above 5 shows all five images, and zero or a negative
     * value shows none.
     */
    private var level = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LevelView)
        val binding = ViewLevelBinding.inflate(LayoutInflater.from(context), this, true)
        imageArray = arrayOf<ImageView>(
            binding.iv1,
            binding.iv2,
            binding.iv3,
            binding.iv4,
            binding.iv5
        )

        // The default of 0 hides every image.
        level = typedArray.getInt(R.styleable.LevelView_level, 0)
        typedArray.recycle()
        handleImage()
    }

    /**
     * For level 3, images iv1 to iv3 become visible while iv4 and iv5 are hidden.
     */
    private fun handleImage() {
        for (index in imageArray.indices) {
            if (index < level) {
                imageArray[index].visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the hidden slots taking up space, so the
                // visible images never shift position.
                imageArray[index].visibility = View.INVISIBLE
            }
        }
    }

    public fun setLevel(level: Int) {
        this.level = level
        handleImage()
    }
}
