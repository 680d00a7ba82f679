/*
 * Binds the booking-home layout to typed fields: inflate inflates the layout and hands its root to
 * bind, which looks up nine child views by id in a fixed order and keeps them with the root. A
 * binding is only built once every lookup has succeeded, so no field of a returned instance is
 * null. The first missing id ends the lookups, and its resource name goes into a
 * NullPointerException. The root must itself be a ConstraintLayout, because bind casts it.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayViewPager;
import com.lorvolia.m.app.views.segment.SegmentedControlView;
import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.fragment_booking_home, the booking tab as BookingFragment shows it: the notice
 * banner with its play button, the trip segment and pages, and the event, advertisement and
 * alliance sections, all inside one scroll view. (fragment_booking, of FragmentBookingBinding, is
 * the older tab with radio buttons.) bind throws unless every child view is present.
 */
public final class FragmentBookingHomeBinding {

    /**
     * The layout's top view, reached through getRoot. The nine public fields are views below it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBannerPlay;

    @NonNull
    public final RelativeLayout layoutAd;

    @NonNull
    public final RelativeLayout layoutAlliance;

    @NonNull
    public final ConstraintLayout layoutBookingMain;

    @NonNull
    public final RelativeLayout layoutEvent;

    @NonNull
    public final BannerViewPager noticeBanner;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SegmentedControlView segmentView;

    @NonNull
    public final TwayViewPager viewPager;

    /**
     * Private, so bind is the only way in, and it calls this only after every lookup has found its
     * view.
     */
    private FragmentBookingHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBannerPlay,
            @NonNull RelativeLayout layoutAd, @NonNull RelativeLayout layoutAlliance,
            @NonNull ConstraintLayout layoutBookingMain, @NonNull RelativeLayout layoutEvent,
            @NonNull BannerViewPager noticeBanner, @NonNull ScrollView scrollView,
            @NonNull SegmentedControlView segmentView, @NonNull TwayViewPager viewPager) {
        this.rootView = rootView;
        this.btnBannerPlay = btnBannerPlay;
        this.layoutAd = layoutAd;
        this.layoutAlliance = layoutAlliance;
        this.layoutBookingMain = layoutBookingMain;
        this.layoutEvent = layoutEvent;
        this.noticeBanner = noticeBanner;
        this.scrollView = scrollView;
        this.segmentView = segmentView;
        this.viewPager = viewPager;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookingHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build the root's layout params from,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookingHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches by hand afterwards. A parent still given here lets the
        // inflater build layout params from it. With attachToParent true and a null parent,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_booking_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is made the same way whether or not the root was attached.
        return bind(root);
    }

    @NonNull
    public static FragmentBookingHomeBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // The first missing view ends the block, so only that one id reaches the exception
        // message.
        missingId:
        {
            // The lookups run in this order. For example, if both layoutAd and scrollView are
            // missing, only layoutAd is reported, because it is checked first. findChildViewById
            // searches below the root, not the root itself.
            id = R.id.btnBannerPlay;
            ImageView btnBannerPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnBannerPlay == null) {
                break missingId;
            }

            id = R.id.layoutAd;
            RelativeLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) {
                break missingId;
            }

            id = R.id.layoutAlliance;
            RelativeLayout layoutAlliance = ViewBindings.findChildViewById(rootView, id);
            if (layoutAlliance == null) {
                break missingId;
            }

            id = R.id.layoutBookingMain;
            ConstraintLayout layoutBookingMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutBookingMain == null) {
                break missingId;
            }

            id = R.id.layoutEvent;
            RelativeLayout layoutEvent = ViewBindings.findChildViewById(rootView, id);
            if (layoutEvent == null) {
                break missingId;
            }

            id = R.id.noticeBanner;
            BannerViewPager noticeBanner = ViewBindings.findChildViewById(rootView, id);
            if (noticeBanner == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.segmentView;
            SegmentedControlView segmentView = ViewBindings.findChildViewById(rootView, id);
            if (segmentView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            TwayViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new FragmentBookingHomeBinding((ConstraintLayout) rootView, btnBannerPlay, layoutAd,
                    layoutAlliance, layoutBookingMain, layoutEvent, noticeBanner, scrollView, segmentView, viewPager);
        }
        // The resource name has the form package:id/entry, so the message reads like "Missing
        // required view with ID: <package>:id/layoutAd".
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of inflate are not made to handle a layout that lacks
        // a view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
