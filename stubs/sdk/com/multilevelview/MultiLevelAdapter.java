/*
 * Stand-in for com.multilevelview.MultiLevelAdapter of the MultiLevelRecyclerView library, which no
 * registry serves: the adapter of a MultiLevelRecyclerView, holding the rows now shown (top rows
 * plus the children of the open ones).
 */
package com.multilevelview;

import androidx.recyclerview.widget.RecyclerView;

import com.multilevelview.models.RecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RecyclerViewItem> recyclerViewItemList;

    @SuppressWarnings("unchecked")
    public MultiLevelAdapter(List<? extends RecyclerViewItem> items) {
        this.recyclerViewItemList = (List<RecyclerViewItem>) (items != null ? items : new ArrayList<RecyclerViewItem>());
    }

    public List<RecyclerViewItem> getRecyclerViewItemList() {
        return recyclerViewItemList;
    }

    public void setRecyclerViewItemList(List<RecyclerViewItem> list) {
        this.recyclerViewItemList = list;
    }

    @Override
    public int getItemCount() {
        return recyclerViewItemList.size();
    }
}
