/*
 * Shows a map with a single green marker titled myName at either a fixed view location or the
 * device's position, and can hand a chosen point back to the caller. With no view location set,
 * the fragment is a picker: GPS sets the start point, each map tap moves the marker, and save
 * passes myLocation to the listener before closing. With a view location set, the map ignores taps
 * and the save action is hidden. The MapView's lifecycle is driven from onCreate, which saves the
 * bundle, and from onCreateView, onFragmentResume and onDestroy.
 */
package com.lorvolia.m.app.component.group.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.component.group.helper.BackPreviousFragmentListener;
import com.lorvolia.m.app.component.group.helper.GPSTracker;

public class CastMapFragment extends BaseFragment {
    public static final String TAG = CastMapFragment.class.getName();
    /**
     * This fallback position stays in use when no view location is given and GPS can't provide a
     * fix.
     */
    private LatLng myLocation = new LatLng(37.5540937,126.8131947);
    private LatLng viewLocation = null;
    /**
     * Only the one-argument constructor sets the listener. With the no-argument constructor, save
     * just closes the fragment.
     */
    private BackPreviousFragmentListener mClickListener = null;
    private GoogleMap mMap;
    private GPSTracker gps;
    private String myName = "";
    /**
     * Only chooses between the two action bar titles.
     */
    private boolean castDetailInCHk = false;

    private MapView mMapView;
    private Bundle mBundle;

    public void setMyLocation(LatLng myLocation) {
        this.myLocation = myLocation;
    }

    public LatLng getMyLocation() {
        return myLocation;
    }

    public CastMapFragment(){
    }

    public CastMapFragment(BackPreviousFragmentListener mListener) {
        this.mClickListener = mListener;
    }

    public void setViewLocation(LatLng viewLocation) {
        this.viewLocation = viewLocation;
    }

    public LatLng getViewLocation() {
        return viewLocation;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getMyName() {
        return myName;
    }

    public void setCastDetailInCHk(boolean castDetailInCHk) {
        this.castDetailInCHk = castDetailInCHk;
    }

    public boolean isCastDetailInCHk() {
        return castDetailInCHk;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cast_map, container, false);
        MapsInitializer.initialize(getActivity());

        // A given view location replaces myLocation. Otherwise GPS is asked for a position, which
        // may show the settings alert and keep the previous value.
        if (getViewLocation() != null) {
            this.myLocation = getViewLocation();
        } else {
            checkCurrentLocation();
        }

        // Gets the MapView from the XML layout and creates it
        mMapView = (MapView) rootView.findViewById(R.id.map);
        // mBundle was stored in onCreate, which runs before onCreateView, so the MapView gets the
        // saved state.
        mMapView.onCreate(mBundle);
        // Reset so setUpMapIfNeeded requests a fresh map for this newly inflated view.
        mMap = null;
        setUpMapIfNeeded(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mBundle = bundle;
        LorvoliaApplicaiton application = (LorvoliaApplicaiton) getActivity().getApplication();
        getViewLocation();
    }

    @Override
    public void updateActionBar() {
        setToolbarAlpha();
        if (castDetailInCHk) {
            updateActionBarTitle("label_shared_location", "공유된 위치", "#cf3232");
            updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.VISIBLE);
            updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.GONE);
        } else {
            updateActionBarTitle("label_share_location", "위치공유", "#cf3232");
            updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.VISIBLE);
            updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.GONE);
        }
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);

        updateCustomAction(R.id.action_bar_custom_base_action_left,R.id.action_bar_action_cancel, getBaseActivity().getImageDrawabe(R.drawable.button_selector_cancel));
        updateCustomAction(R.id.action_bar_custom_base_action_right,R.id.action_bar_action_save, getBaseActivity().getImageDrawabe(R.drawable.button_selector_save));

        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left,View.VISIBLE);
        // Save shows only in picker mode. INVISIBLE hides the button but keeps its space in the
        // bar.
        if (getViewLocation() == null) {
            updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);
        } else {
            updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.INVISIBLE);
        }

        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);

    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onControlClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_action_cancel:
                finish();
                break;
            case R.id.action_bar_action_save:
                // The listener gets the last tapped point, or the start point if nothing was
                // tapped.
                if (mClickListener != null) mClickListener.onBackSelected(getMyLocation());
                finish();
                break;
            default:
                super.onControlClick(v);
                break;
        }
    }

    private void checkCurrentLocation() {

        gps = new GPSTracker(getActivity());

        // When no location is available, myLocation keeps its earlier value and the user is sent
        // the settings alert.
        if (gps != null && gps.canGetLocation()) {
            double latitude = gps.getLatitude();
            double longitude = gps.getLongitude();
            LatLng LATLNG = new LatLng(latitude, longitude);
            setMyLocation(LATLNG);
        } else {
            gps.showSettingsAlert();
        }
    }

    private void setUpMapIfNeeded(View rootView) {

        // Setup runs once per view, and later calls with mMap already set do nothing.
        if (mMap == null) {
            ((MapView) rootView.findViewById(R.id.map)).getMapAsync(googleMap -> { mMap = googleMap;
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            setMarkerOnMap(getMyLocation());
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getMyLocation(), 15));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(15), 3000, null);

            // Tapping is enabled only in picker mode. A fixed view location removes any click
            // listener.
            if (getViewLocation() != null) {
                mMap.setOnMapClickListener(null);
            } else {
                mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng point) {
                        // Each tap replaces myLocation and redraws the marker, so save returns the
                        // most recent tap.
                        LatLng LATLNG1 = new LatLng(point.latitude, point.longitude);
                        setMyLocation(LATLNG1);
                        setMarkerOnMap(getMyLocation());
                    }
                });

            }
            });
        }
    }

    /**
     * Clearing the map first leaves exactly one marker. mMap must be non-null here, which holds
     * because every call comes from inside the map callback.
     */
    private void setMarkerOnMap(LatLng MYLOCATION) {
        MarkerOptions marker = new MarkerOptions().position(MYLOCATION).title(getMyName());
        marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        mMap.clear();
        mMap.addMarker(marker);
    }

}
