package com.lorvolia.m.app.adapter;

import android.content.Context;

import com.lorvolia.m.app.model.menu.LevelNode;
import com.multilevelview.MultiLevelAdapter;
import com.multilevelview.MultiLevelRecyclerView;

import java.util.List;

/**
 * The base of the app's tree lists (imported also as c.BaseTreeAdapter): the rows now shown
 * (itemList, also named nodes: one list, which the tree list changes as rows expand and collapse),
 * the row being bound, and the list itself. A row's view type is its level.
 */
public abstract class BaseTreeAdapter extends MultiLevelAdapter {

    protected Context context;
    protected List itemList;
    protected List<LevelNode> nodes;
    protected LevelNode currentItem;
    protected LevelNode node;
    protected MultiLevelRecyclerView multiLevelRecyclerView;
    protected MultiLevelRecyclerView recyclerView;

    @SuppressWarnings("unchecked")
    public BaseTreeAdapter(Context context, List data, MultiLevelRecyclerView multiLevelRecyclerView) {
        super(data);
        this.context = context;
        this.itemList = data;
        this.nodes = data;
        this.multiLevelRecyclerView = multiLevelRecyclerView;
        this.recyclerView = multiLevelRecyclerView;
    }

    /** The level of the row at a position (0 top, 1 group, 2 entry). */
    protected int getLevel(int position) {
        return ((LevelNode) itemList.get(position)).getLevel();
    }
}
