/*
 * Stand-in for the multilevelview library's adapter (com.muditsen.multilevelrecyclerview:multilevelview),
 * which no registry here serves: a RecyclerView adapter over the rows now shown of a tree list
 * (the top rows, with the children of each expanded row after it). Its view type is the row's level.
 */
package com.multilevelview;

import androidx.recyclerview.widget.RecyclerView;

import com.multilevelview.models.RecyclerViewItem;

import java.util.List;

public abstract class MultiLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RecyclerViewItem> recyclerViewItemList;

    @SuppressWarnings("unchecked")
    public MultiLevelAdapter(List<?> recyclerViewItems) {
        this.recyclerViewItemList = (List<RecyclerViewItem>) recyclerViewItems;
    }

    public List<RecyclerViewItem> getRecyclerViewItemList() {
        return recyclerViewItemList;
    }

    public void setRecyclerViewItemList(List<RecyclerViewItem> recyclerViewItemList) {
        this.recyclerViewItemList = recyclerViewItemList;
    }

    @Override
    public int getItemCount() {
        return recyclerViewItemList == null ? 0 : recyclerViewItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return recyclerViewItemList.get(position).getLevel();
    }
}
