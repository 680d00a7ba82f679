/*
 * Stand-in for com.zhpan.bannerview.BannerViewPager of the BannerViewPager library
 * (com.github.zhpanvip:bannerviewpager), which no registry serves: pages shown one at a time,
 * horizontally or vertically (setOrientation 0/1), which roll on to the next page every interval
 * while looping (startLoop/stopLoop) and the lifecycle given is resumed, back to the first after
 * the last. The page indicator is not drawn. Only the members the app calls are here.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    private final RecyclerView pages;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private Lifecycle lifecycle;
    private int interval = 3000;
    private int scrollDuration = 500;
    private int currentItem;
    private boolean looping;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!looping || adapter == null || adapter.getItemCount() < 2) {
                return;
            }
            if (lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                // Goes from the last page straight back to the first, whereas the library's
                // looping banner keeps scrolling forward endlessly.
                setCurrentItem((currentItem + 1) % adapter.getItemCount());
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new RecyclerView(context);
        pages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pages);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        pages.setAdapter(adapter);
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    /** 0 horizontal, 1 vertical, as ViewPager2's orientations. */
    public BannerViewPager<T> setOrientation(int orientation) {
        ((LinearLayoutManager) pages.getLayoutManager()).setOrientation(orientation == 1 ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    /**
     * The argument is ignored, since no indicator is drawn here; the library shows or hides its
     * indicator with it.
     */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        return this;
    }

    /** Rolling pauses while this lifecycle is not resumed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return this;
    }

    /** Shows these pages from the first. */
    public void create(List<? extends T> data) {
        adapter.setData(data);
        setCurrentItem(0);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        // scrollDuration here only chooses between a smooth and an instant jump; the length of the
        // scroll is not applied, as the library applies it.
        if (scrollDuration > 0 && isAttachedToWindow()) {
            pages.smoothScrollToPosition(item);
        } else {
            pages.scrollToPosition(item);
        }
    }

    public boolean isLooping() {
        return looping;
    }

    public void startLoop() {
        if (!looping) {
            looping = true;
            handler.postDelayed(next, interval);
        }
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looping) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, interval);
        }
    }
}
