/*
 * Stand-in for the multilevelview library's item (com.muditsen.multilevelrecyclerview:multilevelview),
 * which no registry here serves: one row of a tree list with its level, its child rows and whether
 * those are shown below it. Only the members the app calls are here.
 */
package com.multilevelview.models;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewItem {

    private List<RecyclerViewItem> children = new ArrayList<>();
    private int level;
    private int position;
    private boolean expanded;

    protected RecyclerViewItem(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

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

    @SuppressWarnings("unchecked")
    public List<RecyclerViewItem> getChildren() {
        return children;
    }

    @SuppressWarnings("unchecked")
    public void addChildren(List<? extends RecyclerViewItem> children) {
        this.children = (List<RecyclerViewItem>) (children == null ? new ArrayList<>() : children);
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }
}
