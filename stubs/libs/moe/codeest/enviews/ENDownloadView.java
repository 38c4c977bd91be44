/* Stand-in for the enviews library's download indicator (moe.codeest.enviews.ENDownloadView), which no registry serves: draws a plain circle. */
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only a static white circle, unlike the library's view, which animates its arrow
        // and progress once started.
        float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        if (r > 0) canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
