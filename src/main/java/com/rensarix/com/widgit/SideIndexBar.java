/*
 * Draws 27 index labels in equal vertical slots inside the padding and maps a touch's y to one of
 * those slots. onDraw and onTouchEvent share currentIndex: a touch sets it, which highlights one
 * label, and lift or cancel resets it to -1. The overlay and the listener are updated only when
 * the slot changes, so sliding within one letter reports it once.
 */
package com.rensarix.com.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical letter index of the city picker: "#" (the header row) then A to Z. Touching or
 * sliding over a letter reports it and shows it in the overlay TextView until the finger lifts.
 */
public class SideIndexBar extends View {

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }

    /**
     * Array order defines positions: the listener receives the array index, so position 0 is
     * always "#".
     */
    private static final String[] INDEX_ITEMS = {"#", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private static final int TEXT_COLOR = 0xFF666666;
    private static final int TEXT_COLOR_TOUCHED = 0xFF3094E8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Index of the letter under the finger, -1 when not touched.
    private int currentIndex = -1;
    private TextView overlayTextView;
    private OnIndexTouchedChangedListener onIndexChangedListener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The TextView that shows the touched letter; returns this for chaining.
     */
    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlayTextView = overlay;
        return this;
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.onIndexChangedListener = listener;
    }

    /**
     * Content height split into 27 equal slots; for example, 540 px tall with no padding gives 20
     * px per letter. It is 0 before layout.
     */
    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) INDEX_ITEMS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        // Horizontal centre of the padded content; the paint's CENTER alignment centres each label
        // on this x.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Baseline offset that centres the glyph box in its slot: fm.top is negative and fm.bottom
        // positive, so a 20 px slot with top -11 and bottom 3 gives (20 - 3 + 11) / 2 = 14.
        float baselineOffset = (itemHeight - fm.bottom - fm.top) / 2f;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            paint.setColor(i == currentIndex ? TEXT_COLOR_TOUCHED : TEXT_COLOR);
            canvas.drawText(INDEX_ITEMS[i], x, getPaddingTop() + itemHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = itemHeight();
                // Before layout the slot height is zero, and dividing by it would give no usable
                // index; the event is still consumed.
                if (itemHeight <= 0) {
                    return true;
                }
                // With 20 px slots and no top padding, y = 65 gives 65 / 20 = 3.25, truncated to
                // 3, the letter C; touches above or below the bar are clamped to # or Z.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                if (index != currentIndex) {
                    currentIndex = index;
                    if (overlayTextView != null) {
                        overlayTextView.setVisibility(VISIBLE);
                        overlayTextView.setText(INDEX_ITEMS[index]);
                    }
                    if (onIndexChangedListener != null) {
                        onIndexChangedListener.onIndexChanged(INDEX_ITEMS[index], index);
                    }
                    invalidate();
                }
                // Returning true on DOWN is what keeps the following MOVE and UP events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
