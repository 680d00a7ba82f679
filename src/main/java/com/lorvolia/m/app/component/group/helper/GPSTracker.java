package com.lorvolia.m.app.component.group.helper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorvolia.m.app.common.activity.BaseActivity;

/**
 * Reads the device position from LocationManager when it is created. The newest last-known fix of
 * the GPS and network providers is used, so no waiting is needed. When the providers are on but no
 * fix is known yet, one single update is requested; the system keeps it as the last-known fix, so
 * the next tracker finds a position.
 */
public class GPSTracker {
    private static final int REQUEST_LOCATION_PERMISSION = 3001;

    /**
     * Receives the single update. It holds no screen, so a fix that never comes leaks nothing.
     */
    private static final LocationListener FIX_LISTENER = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Activity mActivity;
    private LocationManager locationManager;
    private boolean providerEnabled = false;
    private boolean canGetLocation = false;
    private double latitude = 0.0;
    private double longitude = 0.0;

    public GPSTracker(Activity activity) {
        this.mActivity = activity;
        getLocation();
    }

    private void getLocation() {
        if (mActivity == null) {
            return;
        }
        locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }

        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        providerEnabled = gpsEnabled || networkEnabled;
        if (!providerEnabled || !hasPermission()) {
            return;
        }

        try {
            boolean fineGranted = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            Location gpsFix = gpsEnabled && fineGranted ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            Location networkFix = networkEnabled ? locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;
            // The newer of the two fixes wins.
            if (gpsFix != null && (networkFix == null || gpsFix.getTime() >= networkFix.getTime())) {
                setLocation(gpsFix);
            } else if (networkFix != null) {
                setLocation(networkFix);
            } else {
                String provider = networkEnabled ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
                locationManager.requestSingleUpdate(provider, FIX_LISTENER, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            canGetLocation = false;
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void setLocation(Location fix) {
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
        canGetLocation = true;
    }

    /**
     * True once a position is known; latitude and longitude are 0 until then.
     */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Asks for what is missing: the location permission first; then, when location is switched
     * off, offers the system location settings. With both in place and no fix yet, nothing is
     * shown and the single update requested at creation fills the position in.
     */
    public void showSettingsAlert() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (!hasPermission()) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            return;
        }
        if (providerEnabled) {
            return;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity, AlertDialog.THEME_HOLO_LIGHT);
        alertDialog.setMessage(getString("alert_location_setting", "위치 서비스가 꺼져 있습니다. 설정 화면으로 이동하시겠습니까?"));
        alertDialog.setPositiveButton(getString("label_setting", "설정"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton(getString("label_common_cancel", "취소"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Texts come from the language pack when the screen is one of the app's activities.
     */
    private String getString(String key, String defaultStr) {
        if (mActivity instanceof BaseActivity) {
            return ((BaseActivity) mActivity).getLocalizedString(key, defaultStr);
        }
        return defaultStr;
    }
}
