/*
 * Full-height view that draws one vertical stroke, in the style colour and 20 pixels wide, at
 * horizontal position lineX. startAnimation and resetAnimation set that position and request a
 * redraw.
 */
package com.lanlevio.crashlocker.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanlevio.crashlocker.R;

public class LockedBgView extends View {
    private Paint paint;

    /**
     * At -100 the 20-pixel stroke spans -110 to -90, fully left of the view, so nothing shows
     * until startAnimation moves it.
     */
    private int lineX = -100;

    private boolean animating = false;

    public LockedBgView(Context context) {
        super(context);
        initPaint();
    }

    public LockedBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.style));
        paint.setStrokeWidth(20);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void startAnimation() {
        // At x 0 half of the stroke falls past the left edge, leaving a 10-pixel band visible.
        lineX = 0;
        invalidate();
    }

    public void resetAnimation() {
        lineX = -100;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(lineX, 0, lineX, getHeight(), paint);
    }
}
