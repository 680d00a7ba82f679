/*
 * Builds a horizontal carousel of event cards for the main activity, with two header texts above
 * it. createView inflates the layout, binds the view fields, reads the header texts from a stored
 * BannerRequest, then sets up the pager and gives the event list to the inner adapter. The adapter
 * inflates one card per event, fills its text fields and loads its image through the shared
 * ImageLoader. Tapping an image opens that event's URL in the activity.
 */
package com.lorvolia.m.app.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import logging.Logger;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.activity.MainActivity;
import com.lorvolia.m.app.beans.BannerRequest;
import com.lorvolia.m.app.beans.detail.EventDetail;
import com.lorvolia.m.app.beans.event.EventItem;
import com.lorvolia.m.app.data.local.repository.Repository;
import com.lorvolia.m.app.util.DisplayUtils;

import java.util.ArrayList;

public class ImageSlider {
    @BindView(R.id.tvTway)
    TextView tvTway;
    @BindView(R.id.tvGoodEvent)
    TextView tvGoodEvent;
    @BindView(R.id.loopingViewPager)
    LoopingViewPager loopingViewPager;

    private MainActivity activity;
    private ImageLoader imageLoader;
    private Repository repository;
    private EventDetail eventInfo;
    private View rootView;

    public ImageSlider(MainActivity activity, ImageLoader imageLoader, Repository repository) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.repository = repository;
    }

    /**
     * Returns null until createView has run, and each call to createView replaces the stored view.
     */
    public View getRootView() {
        return rootView;
    }

    public View createView(ArrayList<EventItem> itemList) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_infinite_pager, null);

        // Binding must come before the try block, because the text views and the pager fields stay
        // null until then.
        ButterKnife.bind(this, rootView);
        try {
            // If the stored request or its item list is null, or the list has fewer than three
            // entries, the exception is caught below. The view is then returned with its texts and
            // adapter left unset.
            BannerRequest bannerRequest = repository.find(BannerRequest.class);
            // the third entry carries the texts for this slider
            eventInfo = bannerRequest.getItems().get(2).getEventDetail();

            tvTway.setText(eventInfo.getTwayText());
            tvGoodEvent.setText(eventInfo.getGoodEventText());

            // With clipping turned off and equal side padding, the neighbouring pages show in the
            // padding strips beside the current page.
            loopingViewPager.setClipToPadding(false);

            int padding = DisplayUtils.dpToPx(activity, 15);
            loopingViewPager.setPadding(padding, 0, padding, 0);
            // Unlike the padding, the page margin is passed in raw pixels and is not converted
            // from dp.
            loopingViewPager.setPageMargin(9);

            // The false argument is the adapter's infinite flag, passed straight through to
            // LoopingPagerAdapter.
            loopingViewPager.setAdapter(
                    new ImageSliderAdapter(activity, itemList, false));

            loopingViewPager.setIndicatorPageChangeListener(new LoopingViewPager.IndicatorPageChangeListener() {
                @Override
                public void onIndicatorProgress(int progress, float positionOffset) {
                }

                @Override
                public void onIndicatorPageChange(int newIndicatorPosition) {
                }
            });
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            Logger.logError(e);
        }

        return rootView;
    }

    public class ImageSliderAdapter extends LoopingPagerAdapter<EventItem> {

        public ImageSliderAdapter(Context context, ArrayList<EventItem> itemList, boolean isInfinite) {
            super(context, itemList, isInfinite);
        }

        /**
         * The position is used as a direct index into itemList, so it must be the list position
         * that bindView received.
         */
        private void onImageClick(int position, View view) {
            activity.openUrl(itemList.get(position).getUrl());
        }

        @Override
        protected View inflateView(int viewType, ViewGroup container, int listPosition) {
            return LayoutInflater.from(context).inflate(R.layout.item_booking_event, container, false);
        }

        @Override
        protected void bindView(View view, int position, int viewType) {
            ((TextView) view.findViewById(R.id.tvBookingEventImgTitle)).setText(itemList.get(position).getTitle());
            ((TextView) view.findViewById(R.id.tvBookingEventImgContents)).setText(itemList.get(position).getContents());
            ((TextView) view.findViewById(R.id.tvBookingEventImgDate)).setText(itemList.get(position).getDate());
            ((TextView) view.findViewById(R.id.tvBookingHiddenUrl)).setText(itemList.get(position).getUrl());

            ImageView imageView = view.findViewById(R.id.imgBookingEvent);
            imageLoader.load(itemList.get(position).getImageUrl(), imageView);
            // The lambda captures the position from this bind, so a reused card gets a new
            // listener each time it is bound.
            imageView.setOnClickListener(view1 -> onImageClick(position, view1));
        }

        @Override
        public float getPageWidth(int position) {
            // Each page fills 0.9 of the pager's width, which leaves part of the next page
            // visible.
            return 0.9f;
        }
    }
}
