/*
 * Sets up the main bottom navigation bar. The constructor binds the layout; setupNavigation then
 * loads the five tab titles from the locally stored settings, restyles the tab labels, and
 * installs a listener. For each tab, that listener changes MainActivity's theme color and replaces
 * the content container with that tab's fragment on the back stack. setupNavigation finally
 * selects the booking tab, which runs the listener and shows the first screen, and it must be
 * called before tab selection switches fragments.
 */
package com.lorvolia.m.app.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.activity.MainActivity;
import com.lorvolia.m.app.data.local.realm.RealmManager;
import com.lorvolia.m.app.fragment.BookingFragment;
import com.lorvolia.m.app.fragment.CheckInFragment;
import com.lorvolia.m.app.fragment.DepartureArrivalFragment;
import com.lorvolia.m.app.fragment.MyBookingFragment;
import com.lorvolia.m.app.fragment.ServiceFragment;
import com.lorvolia.m.app.model.RealmEntity;
import com.lorvolia.m.app.model.SettingModel;

import logging.Logger;
import com.lorvolia.m.app.model.text.StringResources;
import com.lorvolia.m.app.utils.LoadingDialog;

public class TwayBottomNavigationView {
    @BindView(R.id.bottomNavigation)
    BottomNavigationView bottomNavigationView;

    RealmManager serviceLocator = new RealmManager();   // nothing injects it: the stored texts are read through a RealmManager of its own

    /**
     * Texts read in setupNavigation; null until then.
     */
    private StringResources viewModel;

    /**
     * Holds the transaction built by the latest tab selection; it is committed in the same
     * listener call.
     */
    private FragmentTransaction fragmentTransaction;

    /* MainActivity */
    private MainActivity activity;
    /* Inflater */
    private LayoutInflater inflater;
    /* 레이아웃 */
    private View rootView;

    /**
     * Only inflates and binds; titles, styling and the selection listener come from
     * setupNavigation.
     */
    public TwayBottomNavigationView(MainActivity mainActivity, LoadingDialog loadingDialog) {
        activity = mainActivity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rootView = inflater.inflate(R.layout.bottom_navigation_menu, null
        );

        ButterKnife.bind(this, rootView);
    }

    /**
     * Walks the menu view, the first child of the BottomNavigationView, and looks up each tab's
     * smallLabel and largeLabel views by id. A label longer than 13 characters is set to two
     * centred lines at 11dip: a 14-character title wraps, while a 13-character one stays as laid
     * out. The large label, shown for the selected tab, is always red, unpadded and 11dip.
     */
    private void styleTabLabels() {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView bottomTab = (BottomNavigationItemView) menuView.getChildAt(i);
            View smallLabel = bottomTab.findViewById(R.id.smallLabel);
            View largeLabel = bottomTab.findViewById(R.id.largeLabel);
            /* 작은 라벨 커스텀 */
            if (smallLabel instanceof TextView) {
                TextView smallLabelView = (TextView) smallLabel;
                if (smallLabelView.getText().length() > 13) {
                    smallLabelView.setLines(2);
                    smallLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11f);
                    smallLabelView.setGravity(Gravity.CENTER);
                }
            }

            /* 큰 라벨 커스텀 */
            if (largeLabel instanceof TextView) {
                largeLabel.setPadding(0,0,0,0);

                TextView largeLabelView = (TextView) largeLabel;
                largeLabelView.setTextColor(Color.parseColor("#D22C26"));
                largeLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11f);

                Logger.info("바텀 길이" + largeLabelView.getText().length());

                if (largeLabelView.getText().length() > 13) {
                    largeLabelView.setLines(2);
                    largeLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11f);
                    largeLabelView.setGravity(Gravity.CENTER);
                }
            }
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * INVISIBLE hides the bar but keeps its space in the layout, and only the bar itself is
     * hidden, not rootView.
     */
    public void hide() {
        bottomNavigationView.setVisibility(View.INVISIBLE);
    }

    public void setupNavigation() {
        // Takes the seventh stored SettingModel row. If fewer than seven rows exist, or the menu
        // has fewer than five items, the IndexOutOfBoundsException is logged and the tabs keep the
        // titles they had, including any set before the failing call.
        try {
            /* RealmDb 조회  */
            viewModel = ((RealmEntity)serviceLocator.get(SettingModel.class).getAll().get(6)).getStringResources();

            bottomNavigationView.getMenu().getItem(0).setTitle(viewModel.getTitle1());
            bottomNavigationView.getMenu().getItem(1).setTitle(viewModel.getTitle2());
            bottomNavigationView.getMenu().getItem(2).setTitle(viewModel.getTitle3());
            bottomNavigationView.getMenu().getItem(3).setTitle(viewModel.getTitle4());
            bottomNavigationView.getMenu().getItem(4).setTitle(viewModel.getTitle5());
        } catch (IndexOutOfBoundsException ex) {
            Logger.error(ex);

        }
        // Styling runs after the titles are set because the 13-character test reads the current
        // label text, and it runs even if loading the titles failed.
        styleTabLabels();

        // A null tint list draws the tab icons in their own colors instead of a tint.
        bottomNavigationView.setItemIconTintList(null);
        // Labels are shown on every tab, not only the selected one.
        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Each known item pairs a theme color with a new fragment placed in
                // layoutNavigationViewPagerContainer; for example, menu_checkin gives the dark
                // purple color and a CheckInFragment.
                switch (menuItem.getItemId()) {
                    case R.id.menu_booking:
                        activity.changeThemeColor(ContextCompat.getColor(activity, R.color.background_red));
                        fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.layoutNavigationViewPagerContainer, BookingFragment.Companion.newInstance());

                        break;
                    case R.id.menu_checkin:
                        activity.changeThemeColor(ContextCompat.getColor(activity, R.color.background_dark_purple));
                        fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.layoutNavigationViewPagerContainer, CheckInFragment.newInstance());

                        break;
                    case R.id.menu_departure_arrival:
                        activity.changeThemeColor(ContextCompat.getColor(activity, R.color.background_dark_green));
                        fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.layoutNavigationViewPagerContainer, DepartureArrivalFragment.newInstance());

                        break;
                    case R.id.menu_my_booking:
                        activity.changeThemeColor(ContextCompat.getColor(activity, R.color.background_dark_blue));
                        fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.layoutNavigationViewPagerContainer, MyBookingFragment.Companion.newInstance());

                        break;
                    case R.id.menu_service:
                        activity.changeThemeColor(ContextCompat.getColor(activity, R.color.background_pink));
                        fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.layoutNavigationViewPagerContainer, ServiceFragment.newInstance());
                        break;
                    default:
                        break;
                }
                // Each tab change becomes a back stack entry, so Back returns to the previous
                // fragment; returning true marks the tapped item as selected.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                return true;
            }
        });

        // Selecting the booking tab from code runs the listener above, so the booking fragment and
        // the red theme form the first screen and add a back stack entry.
        bottomNavigationView.setSelectedItemId(R.id.menu_booking);
    }

    /**
     * Goes through the same listener, so each call replaces the fragment with a new booking
     * fragment and adds a back stack entry.
     */
    public void selectBookingTab() {
        bottomNavigationView.setSelectedItemId(R.id.menu_booking);
    }

    public void show() {
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

}
