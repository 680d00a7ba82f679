/*
 * Callback that delivers a selected map position as a LatLng.
 */
package com.lorvolia.m.app.component.group.helper;

import com.google.android.gms.maps.model.LatLng;

public interface BackPreviousFragmentListener {
    void onBackSelected(LatLng lastLatLng);
}
