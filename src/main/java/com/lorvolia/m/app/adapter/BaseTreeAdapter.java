package com.lorvolia.m.app.adapter;

import android.content.Context;

import com.multilevelview.MultiLevelAdapter;
import com.multilevelview.MultiLevelRecyclerView;
import com.lorvolia.m.app.model.menu.LevelNode;

import java.util.List;

/**
 * Base of the app's tree lists (the slide menu, the favourite and recent airports of the airport
 * picker). The rows shown are the list given here: the tree's top nodes plus the children of the
 * open ones, which the recycler view adds and removes in this same list as rows open and close.
 * The slide menu reads them as itemList/currentItem/multiLevelRecyclerView, the airport lists as
 * nodes/node/recyclerView: the same list, row and view under either name.
 */
public abstract class BaseTreeAdapter extends MultiLevelAdapter {

    protected final Context context;

    protected List<LevelNode> nodes;
    protected List itemList;

    /** The row being bound. */
    protected LevelNode node;
    protected LevelNode currentItem;

    protected MultiLevelRecyclerView recyclerView;
    protected MultiLevelRecyclerView multiLevelRecyclerView;

    @SuppressWarnings("unchecked")
    public BaseTreeAdapter(Context context, List nodes, MultiLevelRecyclerView recyclerView) {
        super(nodes);
        this.context = context;
        this.nodes = (List<LevelNode>) (List) getRecyclerViewItemList();
        this.itemList = this.nodes;
        this.recyclerView = recyclerView;
        this.multiLevelRecyclerView = recyclerView;
    }

    /** The tree level of the row shown at this position (0 for a top row). */
    public int getLevel(int position) {
        return nodes.get(position).getLevel();
    }
}
