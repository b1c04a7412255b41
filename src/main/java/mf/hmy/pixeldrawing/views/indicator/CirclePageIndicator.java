/*
 * Draws a row of dots for a ViewPager. setViewPager registers this view as a page listener and
 * reads the starting page. onPageSelected stores the new page and redraws, while onDraw reads the
 * page count from the pager's adapter on every pass. The other two callbacks only pass events on
 * to the listener set through setOnPageChangeListener, which may be null.
 */
package mf.hmy.pixeldrawing.views.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import mf.hmy.pixeldrawing.utils.DensityUtils;

/**
 * One circle per page of a ViewPager, the current one filled. Page changes are handed on to the
 * listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels, fixed when the view is built.
     */
    private final float radius = DensityUtils.dip2px(4);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        // The stroke width only affects the outlined dots of the pages that are not selected.
        paint.setStrokeWidth(DensityUtils.dip2px(1));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Read here because onPageSelected only fires on later changes.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is one dot's diameter plus vertical padding; the width takes whatever the
        // parent offers.
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float step = radius * 3;
        // Centres the row: dot centres are step apart, so the first and last are step*(count-1)
        // apart. E.g. radius 8, count 3 and width 100 give step 24 and a first x of (100-48)/2 =
        // 26.
        float x = (getWidth() - step * (count - 1)) / 2;
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + step * i, y, radius - 1, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before invalidate so that the redraw fills the new dot.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
