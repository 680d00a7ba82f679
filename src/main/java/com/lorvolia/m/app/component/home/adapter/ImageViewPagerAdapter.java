/*
 * Builds the pages of a ViewPager that shows promotion banners, each inflated from a layout with
 * an image, a loading spinner and three text lines. With two or more promotions the page count is
 * effectively unbounded, and every position is folded back onto the list by modulo so the banners
 * can be swiped around in a loop. Each page starts an asynchronous banner load through the shared
 * ImageLoader and fills its texts right away. A tap on the image opens the promotion's link in a
 * WebViewFragment added through the HomeFragment given to the constructor.
 */
package com.lorvolia.m.app.component.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import androidx.viewpager.widget.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.common.view.WebViewFragment;
import com.lorvolia.m.app.component.group.model.Attachment;
import com.lorvolia.m.app.component.home.fragment.HomeFragment;
import com.lorvolia.m.app.component.home.model.Promotion;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ImageViewPagerAdapter extends PagerAdapter {
    private List<Attachment> inattachments;
    private int mIndex = 0;
    /**
     * Held by reference, not copied, so setDataSorce also changes the list the caller passed in.
     */
    private List<Promotion> mPromotions;
    private LayoutInflater inflater;
    Context context;
    private DisplayImageOptions options;
    List<ImageView> imageList;
    /**
     * Written by every instantiateItem call, so it only holds the most recently built page's
     * index.
     */
    int realPos = 0;
    HomeFragment mHome;
    public ImageViewPagerAdapter(HomeFragment home, Context context, List<Promotion> InImages) {
        mHome = home;
        inflater = LayoutInflater.from(context);
        mPromotions = InImages;
        this.context = context;
        // Banner bitmaps are cached in memory and on disc, so pages rebuilt while swiping can
        // reuse earlier downloads.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        mIndex = 0;
    }

    /**
     * Replaces the contents in place without notifying the pager; the caller has to call
     * notifyDataSetChanged for the new list to show.
     */
    public void setDataSorce(List<Promotion> promotions){
        mPromotions.clear();
        mPromotions.addAll(promotions);
    }

    @Override
    public int getCount() {
        // Zero or one promotion gives the real size, so a single banner cannot be swiped; two or
        // more give Integer.MAX_VALUE, and instantiateItem folds the position, e.g. position 7
        // with 3 promotions shows promotion 1.
        return mPromotions.size() < 2 ? mPromotions.size() : Integer.MAX_VALUE;
    }

    public Promotion getItem(int position){
        return mPromotions.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as its key, so a key matches only that same
        // view.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {}

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        // With an empty list the count is zero, so the pager requests no pages and this modulo
        // never gets a zero divisor.
        realPos = position % mPromotions.size();
        // Copied into a final local because realPos is overwritten by the next page, while the
        // failure callback runs later and must read this page's promotion.
        final int index = realPos;
        final View imageLayout = inflater.inflate(R.layout.list_item_viewpager_home_promotion, view, false);
        assert imageLayout != null;
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

        final TextView display_Text1 = (TextView)imageLayout.findViewById(R.id.promotion_pager_display_Text1);
        final TextView display_Text2 = (TextView)imageLayout.findViewById(R.id.promotion_pager_display_Text2);
        final TextView display_Text3 = (TextView)imageLayout.findViewById(R.id.promotion_pager_display_Text3);


        spinner.setVisibility(View.VISIBLE);


        ImageLoader imageLoader = ImageLoader.getInstance();

        final Promotion attachment = getItem(realPos);
        String itemDir = "file:///storage/emulated/0/Android/data/com.lorvolia.m.app/cache/" + getFilenameFromUrl(attachment.getBannerImage());
        Uri uri1 = Uri.parse(itemDir);

        // loadImage is not bound to a view; only the listener below puts the result on this page,
        // as the image view's background.
        imageLoader.loadImage(attachment.getBannerImage(), options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                spinner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On failure the spinner is hidden and the banner area falls back to the
                // promotion's background colour when one is set.
                spinner.setVisibility(View.GONE);
                String color = getItem(index).getBackColorCd();

                if(!StringUtils.isEmpty(color)){
                    imageView.setBackgroundColor(Color.parseColor(color));
                }

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                spinner.setVisibility(View.GONE);
                Drawable drawabl = new BitmapDrawable( loadedImage );
                imageView.setBackground(drawabl);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });

        // Each line gets its style and the shared background colour, then its own text colour,
        // which is parsed with no emptiness check and so must be a valid colour string.
        textStyleSet(display_Text1, attachment.getDisplayText1(), attachment.getTextAttrCd1(), attachment.getBackColorCd());
        display_Text1.setTextColor(Color.parseColor(attachment.getTextColorCd1()));
        textStyleSet(display_Text2, attachment.getDisplayText2(), attachment.getTextAttrCd2(), attachment.getBackColorCd());
        display_Text2.setTextColor(Color.parseColor(attachment.getTextColorCd2()));
        textStyleSet(display_Text3, attachment.getDisplayText3(), attachment.getTextAttrCd3(), attachment.getBackColorCd());
        display_Text3.setTextColor(Color.parseColor(attachment.getTextColorCd3()));

        imageView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The link is read from this page's promotion when the banner is clicked. An
                // empty or null URL makes the click do nothing.
                String url = attachment.getLinkUrl();

                if(!StringUtils.isEmpty(url)){
                    WebViewFragment showLinkOnWebViewFragment = new WebViewFragment();
                    showLinkOnWebViewFragment.setUrl(url);
                    // The web view is opened as a fragment through the home screen rather than
                    // inside the pager.
                    mHome.addFragment(showLinkOnWebViewFragment, WebViewFragment.TAG);
                }
            }
        });
        // The layout was inflated with attachToRoot false, so it is added here, and the same view
        // is returned as the key isViewFromObject compares.
        view.addView(imageLayout);
        return imageLayout;
    }

    /**
     * The first two digits of the style code pick h1, h2 or h3 and a final 02 adds bold, e.g.
     * "0202" shows txt as a bold h2; any other code sets txt as plain text. The style must be
     * non-null because equals is called on it, and a null TextView skips everything, background
     * included.
     */
    public void textStyleSet(TextView tv, String txt, String style, String back){
        if(tv!=null){
            if(style.equals("0101")){
                // txt is put into the markup as is, so any HTML in it is rendered too.
                tv.setText(Html.fromHtml( "<h1>"+txt+"</h1>" ));
            }else if(style.equals("0102")){
                tv.setText(Html.fromHtml( "<h1>"+txt+"</h1>" ));
                tv.setTypeface(null, Typeface.BOLD);
            }else if(style.equals("0201")){
                tv.setText(Html.fromHtml( "<h2>"+txt+"</h2>" ));
            }else if(style.equals("0202")){
                tv.setText(Html.fromHtml( "<h2>"+txt+"</h2>" ));
                tv.setTypeface(null, Typeface.BOLD);
            }else if(style.equals("0301")){
                tv.setText(Html.fromHtml( "<h3>"+txt+"</h3>" ));
            }else if(style.equals("0302")){
                tv.setText(Html.fromHtml( "<h3>"+txt+"</h3>" ));
                tv.setTypeface(null, Typeface.BOLD);
            }else{
                tv.setText(txt);
            }
            // The background is set only for a non-empty colour code.
            if(!StringUtils.isEmpty(back)) {
                tv.setBackgroundColor(Color.parseColor(back));
            }
        }
    }
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Inserts the bitmap into the device's MediaStore images under the title "Title"; a null
        // path from a failed insert gives a null Uri.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }
    private static String getFilenameFromUrl(String url) {
        return url.lastIndexOf('/') > 0 ? url.substring(url.lastIndexOf('/') + 1) : url;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
