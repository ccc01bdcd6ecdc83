/*
 * Draws section headers for a city RecyclerView from the City list the adapter shows.
 * startsSection picks the positions that open a section; getItemOffsets leaves a sectionHeight gap
 * above each, onDraw paints the header into that gap, and onDrawOver paints the first visible
 * row's header at the top edge, pushed up as the next section arrives. Sections come from
 * City.getSection, and one that is empty or starts with "#" never gets a header.
 */
package com.rensarix.com.ui.address.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.rensarix.com.bean.city.City;

import java.util.List;

/**
 * Letter headers of the city list: a header above the first city of each section, and the current
 * section's header pinned to the top while scrolling. The "#" header row (position 0) gets none.
 * The list is the same one the adapter shows, so positions match.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    private final List<City> mData;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int sectionHeight;
    private final int textLeft;

    public SectionItemDecoration(Context context, List<City> data) {
        mData = data;
        bgPaint.setColor(0xFFF4F4F4);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        sectionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                context.getResources().getDisplayMetrics());
        textLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
    }

    private String section(int position) {
        return mData.get(position).getSection();
    }

    private boolean hasHeader(String section) {
        // For example "A" and "定位城市" get a header, while "#" and anything else starting with "#"
        // do not.
        return !TextUtils.isEmpty(section) && !section.startsWith("#");
    }

    /**
     * True when the row at position opens a new section that shows a header.
     */
    private boolean startsSection(int position) {
        String section = section(position);
        if (!hasHeader(section)) {
            return false;
        }
        // Example: sections [#, 定位城市, A, A, B] give headers at positions 1, 2 and 4; position 0
        // has none, and position 3 repeats A.
        return position == 0 || !TextUtils.equals(section, section(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The size check keeps a position outside mData from being looked up; such rows get no
        // gap.
        if (position != RecyclerView.NO_POSITION && position < mData.size() && startsSection(position)) {
            outRect.set(0, sectionHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= mData.size() || !startsSection(position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The header fills the sectionHeight gap that getItemOffsets left above the child,
            // ending at the child's top margin.
            int bottom = child.getTop() - params.topMargin;
            drawHeader(c, left, bottom - sectionHeight, right, bottom, section(position));
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Pinning needs the first visible position, which is read here only from a
        // LinearLayoutManager; with no children nothing is pinned.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || parent.getChildCount() == 0) {
            return;
        }
        // This may be a row partly scrolled off the top, and its section is the one pinned.
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || first >= mData.size()) {
            return;
        }
        String section = section(first);
        if (!hasHeader(section)) {
            return;
        }
        View child = parent.findViewHolderForAdapterPosition(first).itemView;
        int top = parent.getPaddingTop();
        // The next section's header pushes the pinned one up as it arrives.
        if (first + 1 < mData.size() && !TextUtils.equals(section, section(first + 1))
                && child.getBottom() < top + sectionHeight) {
            // Example: with sectionHeight 84px, top padding 0 and the first row's bottom at 50px,
            // top becomes 50 - 84 = -34, so the pinned header slides 34px up and ends where the
            // next header begins.
            top = child.getBottom() - sectionHeight;
        }
        drawHeader(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + sectionHeight, section);
    }

    private void drawHeader(Canvas c, int left, int top, int right, int bottom, String text) {
        c.drawRect(left, top, right, bottom, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text: fm.top is negative, so with top 0, bottom 84, fm.top -20 and fm.bottom
        // 5 the baseline is (84 - 5 + 20) / 2 = 49.5.
        float baseline = top + (bottom - top - fm.bottom - fm.top) / 2f;
        c.drawText(text, left + textLeft, baseline, textPaint);
    }
}
