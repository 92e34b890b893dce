/*
 * Class built from two doubles, latitude and longitude, with no accessors.
 */
package com.jalnorex.common.event;

public class GeoPoint {
    public GeoPoint(double latitude, double longitude) {
        super();
    }


}
