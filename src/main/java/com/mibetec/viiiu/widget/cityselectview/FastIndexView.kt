package com.mibetec.viiiu.widget.cityselectview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * Vertical index bar of the letters A to Z and "#". Touching or sliding over it reports the letter
 * under the finger and highlights it; lifting the finger ends the highlight.
 */
class FastIndexView : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selectedIndex = -1
    private var onLetterChangeListener: ((String) -> Unit)? = null
    private var onTouchEndListener: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics
        )
        paint.textAlign = Paint.Align.CENTER
    }

    /**
     * Called with the letter under the finger on touch down, and again whenever a move reaches
     * another letter.
     */
    fun setOnLetterChangeListener(listener: (String) -> Unit) {
        onLetterChangeListener = listener
    }

    /**
     * Called when the finger leaves the bar (up or cancel).
     */
    fun setOnTouchEndListener(listener: () -> Unit) {
        onTouchEndListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For wrap_content: one letter wide with some room, each letter on a line of 1.5 times
        // the text size.
        val wantWidth = (paint.textSize * 2).toInt() + paddingLeft + paddingRight
        val wantHeight = (paint.textSize * 1.5f * LETTERS.size).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(wantWidth, widthMeasureSpec),
            resolveSize(wantHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val cellHeight = cellHeight()
        if (cellHeight <= 0f) {
            return
        }
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        // Offset that puts the text's vertical middle on the cell's middle.
        val textOffset = -(paint.ascent() + paint.descent()) / 2f
        for (index in LETTERS.indices) {
            paint.color = if (index == selectedIndex) SELECTED_COLOR else NORMAL_COLOR
            paint.isFakeBoldText = index == selectedIndex
            val centerY = paddingTop + cellHeight * index + cellHeight / 2f
            canvas.drawText(LETTERS[index], centerX, centerY + textOffset, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Keeps a scrolling parent from taking over the slide.
                parent?.requestDisallowInterceptTouchEvent(true)
                val cellHeight = cellHeight()
                if (cellHeight > 0f) {
                    // A finger above or below the letters counts as the first or last one.
                    val index = ((event.y - paddingTop) / cellHeight).toInt()
                        .coerceIn(0, LETTERS.size - 1)
                    // A new touch always reports its letter; a move only when the letter changes.
                    if (index != selectedIndex || event.actionMasked == MotionEvent.ACTION_DOWN) {
                        selectedIndex = index
                        invalidate()
                        onLetterChangeListener?.invoke(LETTERS[index])
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                selectedIndex = -1
                invalidate()
                onTouchEndListener?.invoke()
            }
        }
        return true
    }

    private fun cellHeight(): Float {
        return (height - paddingTop - paddingBottom).toFloat() / LETTERS.size
    }

    companion object {
        /**
         * The letters in bar order, "#" (anything not starting with A to Z) last.
         */
        val LETTERS: List<String> = ('A'..'Z').map { it.toString() } + "#"

        private val NORMAL_COLOR = 0xFF666666.toInt()
        private val SELECTED_COLOR = 0xFF1E90FF.toInt()
    }
}
