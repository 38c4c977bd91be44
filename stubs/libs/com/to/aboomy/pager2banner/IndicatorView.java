/* Stand-in for the pager2banner library (com.to.aboomy.pager2banner), which no registry serves:
   a dot indicator drawing one dot per page, the selected one wider (by the selected ratio) and in the selected colour. */
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class IndicatorView extends View implements Indicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;
    private final float spacing;
    private int count;
    private int selected;
    private int color = 0x88FFFFFF;
    private int selectedColor = 0xFFFFFFFF;
    private float selectedRatio = 1f;

    public IndicatorView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 6 * density;
    }

    public IndicatorView setIndicatorSelectorColor(int c) {
        selectedColor = c;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectedRatio(float ratio) {
        selectedRatio = Math.max(1f, ratio);
        requestLayout();
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorColor(int c) {
        color = c;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void initIndicatorCount(int pagerCount) {
        count = Math.max(0, pagerCount);
        if (selected >= count) selected = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        if (count > 0) width = (count - 1) * (2 * radius + spacing) + 2 * radius * selectedRatio;
        setMeasuredDimension(
                resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < count; i++) {
            float w = i == selected ? 2 * radius * selectedRatio : 2 * radius;
            paint.setColor(i == selected ? selectedColor : color);
            rect.set(x, top, x + w, top + 2 * radius);
            canvas.drawRoundRect(rect, radius, radius, paint);
            x += w + spacing;
        }
    }
}
