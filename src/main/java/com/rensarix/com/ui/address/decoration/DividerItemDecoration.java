/*
 * Draws a divider under each row of a RecyclerView: getItemOffsets reserves dividerHeight pixels
 * below every row, and onDraw paints a light grey rectangle into that gap, running from 16dp right
 * of the left padding to the right padding.
 */
package com.rensarix.com.ui.address.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * A 1px grey line under every row of the city list, inset from the left like the row text.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int dividerHeight = 1;
    private final int leftInset;

    public DividerItemDecoration(Context context) {
        paint.setColor(0xFFEEEEEE);
        // The 16dp inset becomes pixels through the display density; at a density of 3.0 it is
        // 48px.
        leftInset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the row's bottom margin, in the one pixel that getItemOffsets
            // reserved.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
