/*
 * Stand-in for android.support.wearable.view.WearableListView of the Wearable Support Library
 * (com.google.android.support:wearable), which no registry serves. Like the library's view it is a
 * RecyclerView (here androidx's) whose adapter binds WearableListView.ViewHolder rows; only the
 * members the watch-side adapters use are here (no centre-snapping or click handling).
 */
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WearableListView extends RecyclerView {

    public WearableListView(Context context) {
        this(context, null);
    }

    public WearableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The watch list is one vertical column.
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Adapter of a WearableListView: binds rows held by {@link ViewHolder}. */
    public abstract static class Adapter extends RecyclerView.Adapter<ViewHolder> {
    }

    /** Holds one row view ({@code itemView}). */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
