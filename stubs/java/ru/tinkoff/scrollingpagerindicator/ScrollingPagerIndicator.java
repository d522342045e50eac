// Stand-in for ScrollingPagerIndicator (ru.tinkoff.scroll, not served by the registry): one dot per
// ViewPager page, the current page's dot drawn in the selected colour.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ScrollingPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float spacing;
    private int dotColor = Color.GRAY;
    private int selectedDotColor = Color.DKGRAY;
    private int count;
    private int current;
    private ViewPager pager;
    private PagerAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            update();
        }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 6 * density;
        spacing = 8 * density;
    }

    public void attachToPager(ViewPager viewPager) {
        detach();
        pager = viewPager;
        adapter = viewPager.getAdapter();
        if (adapter != null) adapter.registerDataSetObserver(observer);
        viewPager.addOnPageChangeListener(pageListener);
        update();
    }

    private void detach() {
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        if (pager != null) pager.removeOnPageChangeListener(pageListener);
        adapter = null;
        pager = null;
    }

    private void update() {
        count = adapter == null ? 0 : adapter.getCount();
        current = pager == null ? 0 : pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(count * dotSize + Math.max(0, count - 1) * (spacing - dotSize) + getPaddingLeft() + getPaddingRight());
        int h = (int) Math.ceil(dotSize + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = dotSize / 2;
        float cy = getPaddingTop() + r;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedDotColor : dotColor);
            canvas.drawCircle(getPaddingLeft() + r + i * spacing, cy, r, paint);
        }
    }
}
