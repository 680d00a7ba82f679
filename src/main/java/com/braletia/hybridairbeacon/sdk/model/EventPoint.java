package com.braletia.hybridairbeacon.sdk.model;

/**
 * A beacon found near the device: a virtual beacon matched by Wi-Fi fingerprint, a Bluetooth LE
 * beacon heard, or a geofence entered. similarity is in percent (100 for a Bluetooth LE beacon or
 * a geofence).
 */
public class EventPoint {
    public final String name;
    public final int zoneId;
    public final int positionId;
    public final int locationId;
    public final int floor;
    public float similarity;
    public final String uuid;
    public final int major;
    public final int minor;

    public EventPoint(String name, int zoneId, int positionId, int locationId, int floor, float similarity, String uuid, int major, int minor) {
        this.name = name;
        this.zoneId = zoneId;
        this.positionId = positionId;
        this.locationId = locationId;
        this.floor = floor;
        this.similarity = similarity;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public String toString() {
        return name + "(zone " + zoneId + ", " + similarity + "%)";
    }
}
