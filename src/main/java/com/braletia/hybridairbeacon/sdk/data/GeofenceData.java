package com.braletia.hybridairbeacon.sdk.data;

/**
 * One circular geofence of GeofenceListDatabase.db: centre, radius in metres and the zone it
 * reports.
 */
public class GeofenceData {
    public int geofenceNo;
    public int serviceRegionNo;
    public String name;
    public int zoneId;
    public double latitude;
    public double longitude;
    public float radius;
}
