package com.lorvolia.m.app.model.menu;

import com.multilevelview.models.RecyclerViewItem;

/**
 * One row of a tree list (imported also as e.j.LevelNode): the item it shows and its level
 * (0 top, 1 group, 2 entry). A row marked pending-expand is collapsed again right after it is
 * drawn.
 */
public class LevelNode<T> extends RecyclerViewItem {

    private T item;
    private boolean pendingExpand;

    public LevelNode(int level) {
        super(level);
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public T getData() {
        return item;
    }

    public boolean isRoot() {
        return getLevel() == 0;
    }

    public boolean isPendingExpand() {
        return pendingExpand;
    }

    public void setPendingExpand(boolean pendingExpand) {
        this.pendingExpand = pendingExpand;
    }
}
