package com.lorvolia.m.app.model.menu;

import com.multilevelview.models.RecyclerViewItem;

/**
 * One node of the app's tree lists (imported also as e.j.LevelNode): a row at a level (0 at the
 * top) carrying its item (a menu entry, an airport). A node can be marked to open by itself once it is shown (pending expand),
 * e.g. the group holding the airport already chosen.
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

    /** The same as getItem. */
    public T getData() {
        return item;
    }

    public boolean isRoot() {
        return getLevel() == 0;
    }

    /** True while the node is marked to open and is not open yet. */
    public boolean isPendingExpand() {
        return pendingExpand && !isExpanded();
    }

    public void setPendingExpand(boolean pendingExpand) {
        this.pendingExpand = pendingExpand;
    }

    /** Once open, the node is no longer pending: closing it later keeps it closed. */
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        if (expanded) {
            pendingExpand = false;
        }
    }
}
