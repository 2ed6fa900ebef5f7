/*
 * Plain holder for a position as two doubles plus an address string, with no range or null checks.
 */
package com.teldaza.app.bean;

/**
 * A stored position; "lontitude" and "addres" are spelled as PropertyUtil uses them.
 */
public class LocationBean {

    /**
     * Primitive doubles, so an unset position reads as 0.0, 0.0 rather than null.
     */
    private double latitude;
    private double lontitude;
    private String addres;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLontitude() {
        return lontitude;
    }

    public void setLontitude(double lontitude) {
        this.lontitude = lontitude;
    }

    public String getAddres() {
        return addres;
    }

    public void setAddres(String addres) {
        this.addres = addres;
    }
}
