/*
 * Stand-in for com.asksira.loopingviewpager.LoopingPagerAdapter of the LoopingViewPager library
 * (com.asksira.android:loopingviewpager 1.x), which no registry serves: the pages of a
 * LoopingViewPager, each made by inflateView and filled by bindView. An infinite adapter puts a
 * copy of the last page before the first and of the first after the last, so that the pager can
 * go round.
 */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {

    protected Context context;
    protected ArrayList<T> itemList;
    protected boolean isInfinite;

    public LoopingPagerAdapter(Context context, ArrayList<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList != null ? itemList : new ArrayList<T>();
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    protected int getItemViewType(int listPosition) {
        return 0;
    }

    /** The number of real pages. */
    public int getListCount() {
        return itemList.size();
    }

    public boolean isInfinite() {
        return isInfinite && itemList.size() > 1;
    }

    /** The real page a pager position shows. */
    public int getListPosition(int position) {
        if (!isInfinite()) {
            return position;
        }
        if (position == 0) {
            return itemList.size() - 1;
        }
        if (position == itemList.size() + 1) {
            return 0;
        }
        return position - 1;
    }

    @Override
    public int getCount() {
        return isInfinite() ? itemList.size() + 2 : itemList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = getListPosition(position);
        int viewType = getItemViewType(listPosition);
        View page = inflateView(viewType, container, listPosition);
        bindView(page, listPosition, viewType);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
