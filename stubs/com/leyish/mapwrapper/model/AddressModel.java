// Stand-in for the mapwrapper AddressModel, written from the app's callers.
package com.leyish.mapwrapper.model;

import java.io.Serializable;

/**
 * Immutable address with latitude and longitude, fixed at construction.
 */
public class AddressModel implements Serializable {
    private final String address;
    private final double latitude, longitude;

    public AddressModel(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() { return address; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }
}
