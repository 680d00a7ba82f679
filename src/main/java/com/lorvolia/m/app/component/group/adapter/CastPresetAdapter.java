/*
 * Backs a ListView of Preset messages, one row per list entry, recycling rows through a ViewHolder
 * kept in each row's tag. getView draws every row with the preset's message in plain text and the
 * layout's own icon, except the final entry, which is drawn bold with the add icon. The adapter
 * keeps the caller's ArrayList itself rather than a copy, so clearDataSource, getDataSource and
 * setDataSource all act on that shared list object.
 */
package com.lorvolia.m.app.component.group.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.component.group.model.Preset;

import java.util.ArrayList;

public class CastPresetAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Preset> infoList;
    private LayoutInflater mInflater;

    public CastPresetAdapter(Context context, ArrayList<Preset> boards) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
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
        // The position doubles as the id, so an item's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    public void clearDataSource() {
        infoList.clear();
    }
    public ArrayList<Preset> getDataSource(){
        return infoList;
    }
    public void setDataSource(ArrayList<Preset> dataSource) {
        // The old list is emptied in place before the swap, so any other code still holding that
        // same list object sees it empty afterwards.
        clearDataSource();
        infoList = dataSource;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        ViewHolder holder = null;
        if (row == null) {
            holder = new ViewHolder();
            View itemContentView = mInflater.inflate(R.layout.list_item_preset, null);
            holder.boardTitle = (TextView) itemContentView.findViewById(R.id.group_preset_list_text);
            holder.editIcon = (ImageView) itemContentView.findViewById(R.id.group_preset_list_add_icon);
            // Captured once, right after inflation and before any setImageDrawable call, so it is
            // the layout's original icon that a recycled row can later restore.
            holder.defaultIcon = holder.editIcon.getDrawable();
            row = itemContentView;
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        holder.boardTitle.setText(getItem(position).getMessage());

        // the last entry is the "add message" item
        if(position == infoList.size()-1) {
            holder.boardTitle.setTypeface(null, Typeface.BOLD);
            holder.editIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_message_add));
        } else {
            // Both branches reset the typeface and icon because a recycled row may last have been
            // the bold add row; with three presets, position 2 is bold, and if that row is reused
            // for position 0 it must return to normal text and the default icon.
            holder.boardTitle.setTypeface(null, Typeface.NORMAL);
            holder.editIcon.setImageDrawable(holder.defaultIcon);
        }
        return row;
    }

    private static class ViewHolder {
        TextView boardTitle;
        ImageView editIcon ;
        ImageView deleteIcon;
        Drawable defaultIcon;
    }
}
