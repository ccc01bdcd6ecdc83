/*
 * Draws a horizontal dotted line as a row of filled grey circles, spaced evenly across the view's
 * measured width.
 */
package com.rensarix.com.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rensarix.com.util.SystemUtil;

public class DashLineView extends View {

    private Paint mPaint = new Paint();
    private int mColor = 0xff999999;

    private float radius;
    private float y;
    private float dividerWidth;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = SystemUtil.dp2px(context, 1.5f);
        y = SystemUtil.dp2px(context, 3);
        dividerWidth = SystemUtil.dp2px(context, 15);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setAntiAlias(true);
        mPaint.setColor(mColor);

        int viewWith = getMeasuredWidth();

        // Dots start one radius in so the first circle touches the left edge. Example: with radius
        // 3 px, step 30 px and width 100 px, centers fall at 3, 33, 63 and 93.
        float x = radius;

        while (x < viewWith) {
            canvas.drawCircle(x, y, radius, mPaint);
            x += dividerWidth;
        }
    }
}
