/*
 * Shows one row per photoInfo, pairing its path name with a thumbnail decoded from the album image
 * file. Rows are recycled through a ViewHolder kept in the row tag, but the bitmap is decoded
 * again from disk on every getView call, on the calling thread. The ArrayList passed in is held
 * directly rather than copied, so clearing or replacing it acts on the caller's list.
 */
package com.lorvolia.m.app.component.group.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.component.group.model.photoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhotoListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<photoInfo> infoList;
    private LayoutInflater mInflater;
    Map<String, String> langStrings = new HashMap<String, String>();

    public PhotoListAdapter(Context context, ArrayList<photoInfo> boards) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        infoList = boards;
    }

    @Override
    public int getCount() {
        return infoList.size();
    }

    @Override
    public photoInfo getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clearDataSource() {
        infoList.clear();
    }
    public ArrayList<photoInfo> getDataSource(){
        return infoList;
    }
    public void setDataSource(ArrayList<photoInfo> dataSource) {
        // The old list object is cleared before the swap, so a caller still holding it sees it
        // emptied.
        clearDataSource();
        infoList = dataSource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_file_storage_list, null);
            holder.boardTitle = (TextView) convertView.findViewById(R.id.file_folder_name);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.folder_photo_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The holder lookup above only avoids repeated findViewById calls; the text and image are
        // set again for every position.
        holder.boardTitle.setText(getItem(position).getPathName());
        // decode a downsampled thumbnail of the album cover
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 4 decodes at a quarter of each dimension, a sixteenth of the pixels;
        // a 4000x3000 photo becomes 1000x750.
        options.inSampleSize = 4;
        // decodeFile returns null when the file cannot be decoded, and setImageBitmap(null) then
        // leaves the row with no image.
        Bitmap bitmap = BitmapFactory.decodeFile(getItem(position).getAlbumImage(), options);
        holder.editIcon.setImageBitmap(bitmap);
        holder.editIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Returning false leaves every touch unconsumed, so the list's own click and scroll
        // handling still runs.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView boardTitle;
        ImageView editIcon ;
        ImageView deleteIcon;
    }
}
