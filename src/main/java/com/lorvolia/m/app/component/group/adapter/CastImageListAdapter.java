/*
 * Supplies list rows for a list of image attachments, one full-width image per row whose height
 * follows the image. Each image is loaded asynchronously by the ImageLoader singleton from the
 * attachment's content id, and every row uses the same display options.
 */
package com.lorvolia.m.app.component.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.component.group.model.Attachment;

import java.util.List;

/**
 * List rows over image attachments, one image per row, loaded by content id.
 */
public class CastImageListAdapter extends BaseAdapter {
    private Context mContext;
    private List<Attachment> mAttachments;
    /**
     * A failed load or an empty address shows the stub image, and loaded images are cached in
     * memory and on disc.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.stub_image)
            .showImageForEmptyUri(R.drawable.stub_image)
            .cacheInMemory(true).cacheOnDisc(true)
            .build();

    public CastImageListAdapter(Context context, List<Attachment> attachments) {
        this.mContext = context;
        this.mAttachments = attachments;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list asks for none.
        return mAttachments == null ? 0 : mAttachments.size();
    }

    @Override
    public Attachment getItem(int position) {
        return mAttachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are the ImageViews built below, so the cast holds for them.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            // Adjusting bounds with a wrap_content height lets the row follow the image's aspect
            // ratio.
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        String uri = getItem(position).getContentId();
        if (uri != null && uri.startsWith("/")) {
            uri = ImageDownloader.Scheme.FILE.wrap(uri);
        }
        ImageLoader.getInstance().displayImage(uri, imageView, options);
        return imageView;
    }
}
