/*
 * Shows one text row per Preset, holding the caller's list by reference and reusing each row's
 * cached TextView through a ViewHolder kept in the row's tag.
 */
package com.lorvolia.m.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.model.Preset;

import java.util.ArrayList;

/**
 * Adapter to display the preset comment messages.
 */
public class CastPresetAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The same list the caller passed; clearDataSource empties it for the caller too.
     */
    private ArrayList<Preset> infoList;

    public CastPresetAdapter(Context c, ArrayList<Preset> boards) {
        mContext = c;
        mInflater = LayoutInflater.from(c);
        infoList = boards;
    }

    @Override
    public int getCount() {
        return infoList.size();
    }

    @Override
    public Preset getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clearDataSource() {
        infoList.clear();
    }

    public ArrayList<Preset> getDataSource() {
        return infoList;
    }

    /**
     * The old list is emptied before the new one is kept, so a caller still holding the old list
     * sees it cleared.
     */
    public void setDataSource(ArrayList<Preset> dataSource) {
        clearDataSource();
        this.infoList = dataSource;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        ViewHolder holder;
        if (row == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout params on the row's root in the XML are not
            // applied.
            View item = mInflater.inflate(R.layout.list_item_preset, null);
            holder.boardTitle = (TextView) item.findViewById(R.id.group_preset_list_text);
            row = item;
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Each row shows only the preset's message text.
        holder.boardTitle.setText(getItem(position).getMessage());

        return row;
    }

    private static class ViewHolder {
        TextView boardTitle;
    }
}
