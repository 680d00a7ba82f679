/*
 * Adds Google Analytics screen tracking and tag bookkeeping with the hosting BaseActivity to
 * BaseModalFragment. onCreate sends one app-view hit named after the fragment's tag. onStart and
 * onStop report start and stop for the host activity. onAttach registers the fragment with the
 * activity, and onDestroyView removes it again by tag.
 */
package com.lorvolia.m.app.common.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorvolia.m.app.LorvoliaApplicaiton;

public class BaseFragment extends BaseModalFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Tracker t = ((LorvoliaApplicaiton) this.getApplicationContext()).getTracker(
                LorvoliaApplicaiton.TrackerName.APP_TRACKER);
        // Keeps the text after the last dot, so the tag "a.b.HomeFragment" gives "HomeFragment". A
        // tag with no dot gives -1 + 1 = 0, which keeps the whole tag. The tag must be non-null
        // here.
        t.setScreenName(this.getTag().substring(this.getTag().lastIndexOf(".") + 1, this.getTag().length()));
        t.send(new HitBuilders.AppViewBuilder().build());


    }

    /**
     * Empty hooks that subclasses may override.
     */
    public void hideAction() {

    }

    public void showAction() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getBaseActivity().pushFragmentTag(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(getContext()).reportActivityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(getContext()).reportActivityStop(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getBaseActivity().removeFragmentByTag(this.getTag());
    }

}
