/*
 * Stand-in for com.zhpan.bannerview.BaseBannerAdapter of the BannerViewPager library
 * (com.github.zhpanvip:bannerviewpager), which no registry serves: the pages of a
 * BannerViewPager, one layout per page filled by bindData.
 */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    protected List<T> mList = new ArrayList<>();

    public List<T> getData() {
        return mList;
    }

    public void setData(List<? extends T> list) {
        mList = new ArrayList<>(list != null ? list : new ArrayList<T>());
        notifyDataSetChanged();
    }

    public int getListSize() {
        return mList.size();
    }

    @Override
    public int getItemCount() {
        // Counts exactly the pages, without the extra positions the library's adapter reports for
        // endless looping.
        return mList.size();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View page = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(page);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        bindData(holder, mList.get(position), position, mList.size());
    }

    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);
}
