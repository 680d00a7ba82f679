package com.lorvolia.m.app.views.recycler;

/**
 * Hears the swipes RecyclerTouchHelper sees on a list's rows; what is not overridden is ignored.
 */
public interface RecyclerTouchListener {
    default void onSwiped(int position, int direction) {
    }
}
