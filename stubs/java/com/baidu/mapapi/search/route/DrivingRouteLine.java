// Stand-in for the Baidu map SDK's DrivingRouteLine. No road network is known here, so a route goes
// straight from its starting point to its terminal point; its distance is the great-circle
// distance between them.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class DrivingRouteLine {

    private static final double EARTH_RADIUS_M = 6371008.8;

    private final LatLng startingPoint;
    private final LatLng terminalPoint;

    DrivingRouteLine(LatLng startingPoint, LatLng terminalPoint) {
        this.startingPoint = startingPoint;
        this.terminalPoint = terminalPoint;
    }

    public LatLng getStartingPoint() {
        return startingPoint;
    }

    public LatLng getTerminalPoint() {
        return terminalPoint;
    }

    /** Length in metres (haversine formula). */
    public int getDistance() {
        double lat1 = Math.toRadians(startingPoint.latitude);
        double lat2 = Math.toRadians(terminalPoint.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(terminalPoint.longitude - startingPoint.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
