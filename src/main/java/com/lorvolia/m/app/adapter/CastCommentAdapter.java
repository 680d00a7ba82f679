/*
 * Binds a list of Comment objects to rows showing the creator's nickname, the message and the
 * updated date. The adapter keeps the caller's list by reference, so changes made to it, or
 * through clearDataSource, show once the list view is told to refresh.
 */
package com.lorvolia.m.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.model.Comment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter to display the comments of a cast.
 */
public class CastCommentAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The same object the caller passed in; it is not copied.
     */
    private List<Comment> infoList;

    public CastCommentAdapter(Context c, List<Comment> boards) {
        mContext = c;
        mInflater = LayoutInflater.from(c);
        infoList = boards;
    }

    @Override
    public int getCount() {
        return infoList.size();
    }

    @Override
    public Comment getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids shift whenever the list changes.
        return position;
    }

    public void clearDataSource() {
        infoList.clear();
    }

    public List<Comment> getDataSource() {
        return infoList;
    }

    /**
     * Clears the previous list before switching, so any caller still holding that list sees it
     * emptied.
     */
    public void setDataSource(ArrayList<Comment> dataSource) {
        clearDataSource();
        this.infoList = dataSource;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        // A recycled row reuses the ViewHolder in its tag, so the three TextViews are looked up
        // only when a row is first inflated.
        ViewHolder holder;
        if (row == null) {
            holder = new ViewHolder();
            View item = mInflater.inflate(R.layout.list_item_comment, null);
            holder.boardTitle = (TextView) item.findViewById(R.id.cast_comment_title);
            holder.boardDesc = (TextView) item.findViewById(R.id.cast_comment_desc);
            holder.boardTime = (TextView) item.findViewById(R.id.cast_comment_time);

            row = item;
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }




        holder.boardTitle.setText(getItem(position).getCreator().getNickname());

        holder.boardDesc.setText(getItem(position).getMessage());


        // updatedDate is read as epoch milliseconds. It is shown as year, then month, then day, in
        // the device's default time zone.
        Date date = new Date(getItem(position).getUpdatedDate());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String strDate = sdf.format(date);
        holder.boardTime.setText(strDate);


        return row;
    }

    private static class ViewHolder {
        TextView boardTitle, boardDesc, boardTime;
    }
}
