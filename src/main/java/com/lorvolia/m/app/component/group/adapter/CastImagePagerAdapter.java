package com.lorvolia.m.app.component.group.adapter;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.activity.BaseActivity;
import com.lorvolia.m.app.component.group.model.Attachment;

import java.util.List;

/**
 * Full-screen pages over a list of attachments, one image per page, loaded by content id. Images
 * are cached in memory and on disc; the image pager's save action copies the disc-cached file.
 */
public class CastImagePagerAdapter extends PagerAdapter {
    private BaseActivity mActivity;
    private List<Attachment> mAttachments;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public CastImagePagerAdapter(BaseActivity activity, List<Attachment> attachments) {
        this.mActivity = activity;
        this.mAttachments = attachments;
        imageLoader = ImageLoader.getInstance();
        // A failed or empty address shows the stub image. EXIF orientation is applied, so photos
        // taken sideways show upright.
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.stub_image)
                .showImageForEmptyUri(R.drawable.stub_image)
                .cacheInMemory(true).cacheOnDisc(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public int getCount() {
        return mAttachments == null ? 0 : mAttachments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page is a frame holding the image and a spinner shown until the image has loaded.
        FrameLayout page = new FrameLayout(mActivity);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        final ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        final ProgressBar spinner = new ProgressBar(mActivity);
        page.addView(spinner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        imageLoader.displayImage(getImageUri(mAttachments.get(position)), imageView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                spinner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                spinner.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                spinner.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                spinner.setVisibility(View.GONE);
            }
        });

        container.addView(page, 0);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The content id is a web address for uploaded files. A bare local path ("/storage/...") is
     * turned into a file:// address, which the image loader needs.
     */
    private static String getImageUri(Attachment attachment) {
        String uri = attachment.getContentId();
        if (uri != null && uri.startsWith("/")) {
            return ImageDownloader.Scheme.FILE.wrap(uri);
        }
        return uri;
    }
}
