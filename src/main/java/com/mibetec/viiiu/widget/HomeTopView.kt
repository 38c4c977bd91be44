/*
 * Custom view that fills the area under a downward arc with white. onSizeChanged rebuilds the path
 * for each new size and sets an inverse fill type, and onDraw only paints that stored path. Above
 * the arc the view stays transparent.
 */
package com.mibetec.viiiu.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class HomeTopView : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Kotlin runs the property initializers before this constructor body, so paint already
        // exists here.
        paint.color = Color.WHITE
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        path.reset()
        // The oval is 5/3 of the width and is centered on the top edge, and the 0 to 180 degree
        // sweep traces its lower half. With w=300 and h=100 the oval spans -100..400 by -100..100,
        // so the arc meets the side edges at y=80 and touches the bottom at x=150.
        path.addArc(-w / 3f, -h.toFloat(), w / 3f * 4, h.toFloat(), 0f, 180f)
        // The inverse fill paints everything outside the half-ellipse, so white shows only in the
        // bottom corners below the curve.
        path.fillType = Path.FillType.INVERSE_EVEN_ODD

    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }


}
