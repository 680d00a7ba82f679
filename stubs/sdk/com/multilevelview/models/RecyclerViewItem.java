/*
 * Stand-in for com.multilevelview.models.RecyclerViewItem of the MultiLevelRecyclerView library
 * (com.muditsen.multilevelrecyclerview:multilevelview), which no registry serves: one row of a
 * tree list, with its level, its children and whether they are shown below it.
 */
package com.multilevelview.models;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewItem {

    private int level;
    private int position;
    private boolean expanded;
    private final List<RecyclerViewItem> children = new ArrayList<>();

    public RecyclerViewItem(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** The row's index in the adapter's list, kept up to date as rows open and close. */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<RecyclerViewItem> getChildren() {
        return children;
    }

    @SuppressWarnings("unchecked")
    public void addChildren(List<? extends RecyclerViewItem> items) {
        children.addAll(items);
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }
}
