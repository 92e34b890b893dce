/*
 * Plain holder for one nearby place: id, title, address and a latitude/longitude pair.
 */
package com.jalnorex.common.bean;

/**
 * A place near the user, as the location search returns it.
 */
public class TxLocationPoiBean {
    private String id;
    private String title;
    private String address;
    /**
     * Latitude and longitude as doubles; both read 0.0 when never set, which is also a real point,
     * so an unset pair cannot be told apart from that point.
     */
    private double lat;
    private double lng;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
