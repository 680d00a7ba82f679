/*
 * Stand-in for com.asksira.loopingviewpager.LoopingViewPager of the LoopingViewPager library
 * (com.asksira.android:loopingviewpager 1.x), which no registry serves: a ViewPager that goes round
 * (from the copy at either end it jumps to the real page) with an infinite LoopingPagerAdapter,
 * rolls on by itself every interval when auto scroll is on, and tells its indicator listener which
 * real page is shown.
 */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Reports pages through an attached LoopingPagerAdapter as real pages to the indicator listener
 * and, when scrolling settles on a copy at either end, jumps without animation to its real page;
 * auto scroll reposts a main-thread runnable each interval until paused or detached. Unlike the
 * library, which reads its own XML attributes such as auto scroll and interval, this stub hands
 * the attributes only to ViewPager.
 */
public class LoopingViewPager extends ViewPager {

    public interface IndicatorPageChangeListener {
        void onIndicatorProgress(int selectingPosition, float progress);

        void onIndicatorPageChange(int newIndicatorPosition);
    }

    private IndicatorPageChangeListener indicatorPageChangeListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScroll;
    private int interval = 5000;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (autoScroll && adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
                handler.postDelayed(this, interval);
            }
        }
    };

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorPageChangeListener != null && getAdapter() instanceof LoopingPagerAdapter) {
                    indicatorPageChangeListener.onIndicatorProgress(((LoopingPagerAdapter<?>) getAdapter()).getListPosition(position), positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorPageChangeListener != null && getAdapter() instanceof LoopingPagerAdapter) {
                    indicatorPageChangeListener.onIndicatorPageChange(((LoopingPagerAdapter<?>) getAdapter()).getListPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != SCROLL_STATE_IDLE || !(getAdapter() instanceof LoopingPagerAdapter)) {
                    return;
                }
                LoopingPagerAdapter<?> adapter = (LoopingPagerAdapter<?>) getAdapter();
                if (adapter.isInfinite()) {
                    if (getCurrentItem() == 0) {
                        setCurrentItem(adapter.getListCount(), false);
                    } else if (getCurrentItem() == adapter.getCount() - 1) {
                        setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopingPagerAdapter && ((LoopingPagerAdapter<?>) adapter).isInfinite()) {
            setCurrentItem(1, false);
        }
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        this.indicatorPageChangeListener = listener;
    }

    /** The number of real pages (for a page indicator). */
    public int getIndicatorCount() {
        return getAdapter() instanceof LoopingPagerAdapter ? ((LoopingPagerAdapter<?>) getAdapter()).getListCount() : 0;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void resumeAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(roll);
        handler.postDelayed(roll, interval);
    }

    public void pauseAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(roll);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
