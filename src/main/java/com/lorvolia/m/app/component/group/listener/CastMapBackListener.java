package com.lorvolia.m.app.component.group.listener;

import com.google.android.gms.maps.model.LatLng;

/**
 * Receives the map point and its address chosen on the map.
 */
public interface CastMapBackListener {

    /**
     * 지도 선택 결과.
     *
     * @param latLng
     * @param address 지도에서 선택된 주소
     */
    public abstract void onBackMap(LatLng latLng, String address);
}
