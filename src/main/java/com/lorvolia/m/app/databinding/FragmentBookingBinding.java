/*
 * Gives typed access to the views of the fragment_booking layout. Both inflate overloads inflate
 * the layout and pass its root to bind. bind fetches eleven required children one after another
 * and constructs the holder only if all of them exist. The first absent id stops the search and is
 * reported in a NullPointerException. The root ConstraintLayout goes to the constructor twice, so
 * the private layout field and the public layoutRoot refer to the same view. Every field's
 * declared type must match the class the layout uses for that id, because bind casts each result
 * without checking.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayViewPager;

import androidx.viewbinding.ViewBindings;

public final class FragmentBookingBinding {
    public final Button btnBookingMW;
    /**
     * Holds the same object as layoutRoot. Like every field it is final and set once in the
     * constructor, so a holder never rebinds to other views.
     */
    private final ConstraintLayout layout;
    public final RelativeLayout layoutBooking;
    public final RelativeLayout layoutBookingBot;
    public final LinearLayout layoutBookingContents;
    public final ConstraintLayout layoutRoot;
    public final RelativeLayout layoutBookingMid;
    public final ConstraintLayout layoutBookingTab;
    public final RadioButton radioBookingOW;
    public final RadioButton radioBookingRT;
    public final ScrollView scrollBooking;
    public final RadioGroup tabBooking;
    /**
     * Typed with the app's TwayViewPager, so the layout must use that class, or a subclass, for
     * viewPagerBooking; otherwise the cast in bind throws ClassCastException.
     */
    public final TwayViewPager viewPagerBooking;

    /**
     * Private, so bind is the only way to build a holder. bind calls it only after all eleven
     * child lookups returned non-null, so no child field is ever null.
     */
    private FragmentBookingBinding(ConstraintLayout layout, Button btnBookingMW, RelativeLayout layoutBooking, RelativeLayout layoutBookingBot, LinearLayout layoutBookingContents, ConstraintLayout layoutRoot, RelativeLayout layoutBookingMid, ConstraintLayout layoutBookingTab, RadioButton radioBookingOW, RadioButton radioBookingRT, ScrollView scrollBooking, RadioGroup tabBooking, TwayViewPager viewPagerBooking) {
        this.layout = layout;
        this.btnBookingMW = btnBookingMW;
        this.layoutBooking = layoutBooking;
        this.layoutBookingBot = layoutBookingBot;
        this.layoutBookingContents = layoutBookingContents;
        this.layoutRoot = layoutRoot;
        this.layoutBookingMid = layoutBookingMid;
        this.layoutBookingTab = layoutBookingTab;
        this.radioBookingOW = radioBookingOW;
        this.radioBookingRT = radioBookingRT;
        this.scrollBooking = scrollBooking;
        this.tabBooking = tabBooking;
        this.viewPagerBooking = viewPagerBooking;
    }

    public static FragmentBookingBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.btnBookingMW;
        // ViewBindings.findChildViewById searches beneath the given root and returns null when
        // nothing there has the id. Each null result ends the chain.
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnBookingMW);
        if (button != null) {
            id = R.id.layoutBooking;
            RelativeLayout layoutBooking = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layoutBooking);
            if (layoutBooking != null) {
                id = R.id.layoutBookingBot;
                RelativeLayout layoutBookingBot = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layoutBookingBot);
                if (layoutBookingBot != null) {
                    id = R.id.layoutBookingContents;
                    LinearLayout layoutBookingContents = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutBookingContents);
                    if (layoutBookingContents != null) {
                        // The root is cast only once the first four children are found. A root
                        // missing one of them gets the missing-view error, not a
                        // ClassCastException.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        id = R.id.layoutBookingMid;
                        RelativeLayout layoutBookingMid = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layoutBookingMid);
                        if (layoutBookingMid != null) {
                            id = R.id.layoutBookingTab;
                            ConstraintLayout layoutBookingTab = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutBookingTab);
                            if (layoutBookingTab != null) {
                                id = R.id.radioBookingOW;
                                RadioButton radioBookingOW = (RadioButton) ViewBindings.findChildViewById(view, R.id.radioBookingOW);
                                if (radioBookingOW != null) {
                                    id = R.id.radioBookingRT;
                                    RadioButton radioBookingRT = (RadioButton) ViewBindings.findChildViewById(view, R.id.radioBookingRT);
                                    if (radioBookingRT != null) {
                                        id = R.id.scrollBooking;
                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.scrollBooking);
                                        if (scrollView != null) {
                                            id = R.id.tabBooking;
                                            // The local name differs from the field it fills; the
                                            // value ends up in tabBooking through its position in
                                            // the constructor call.
                                            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.tabBooking);
                                            if (radioGroup != null) {
                                                id = R.id.viewPagerBooking;
                                                TwayViewPager twayViewPager = (TwayViewPager) ViewBindings.findChildViewById(view, R.id.viewPagerBooking);
                                                if (twayViewPager != null) {
                                                    // constraintLayout is passed twice, first for the
                                                    // private layout field and then for layoutRoot. The
                                                    // argument order must match the constructor
                                                    // parameters, since several share a type and a swap
                                                    // would still compile.
                                                    return new FragmentBookingBinding(constraintLayout, button, layoutBooking, layoutBookingBot, layoutBookingContents, constraintLayout, layoutBookingMid, layoutBookingTab, radioBookingOW, radioBookingRT, scrollView, radioGroup, twayViewPager);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if radioBookingRT is absent, the eighth lookup returns null and id stays
        // R.id.radioBookingRT. The last three lookups are skipped, and the message ends with the
        // resource name of radioBookingRT.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentBookingBinding inflate(LayoutInflater layoutInflater) {
        // Returns a detached root with no parent; the caller places it in a container itself.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentBookingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the new root itself, which is what bind
        // needs. The parent only supplies layout params, and attaching happens below. When
        // attachToParent is true, viewGroup must be non-null.
        View root = layoutInflater.inflate(R.layout.fragment_booking, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
