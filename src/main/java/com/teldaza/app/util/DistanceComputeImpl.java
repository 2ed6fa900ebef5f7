/*
 * Computes the distance between two points in four ways, all in metres: three on a sphere of mean
 * radius (law of cosines, equirectangular and haversine) and one on the WGS-84 ellipsoid by
 * iteration. Every interface method takes longitude before latitude. getInstance hands out one
 * shared instance, and getMyOder applies the haversine method to the location stored through
 * PropertyUtil.
 */
package com.teldaza.app.util;

import com.teldaza.app.bean.LocationBean;
import com.teldaza.app.db.PropertyUtil;
import com.teldaza.app.interf.DistanceComputeInterface;

import java.util.Locale;

/**
 * Distances in metres between two points given as (longitude, latitude) in degrees.
 */
public class DistanceComputeImpl implements DistanceComputeInterface {

    // Mean earth radius, metres.
    private static final double EARTH_RADIUS = 6371008.8;
    // WGS-84 ellipsoid.
    private static final double WGS84_A = 6378137.0;
    private static final double WGS84_F = 1 / 298.257223563;
    /**
     * The semi-minor axis follows from a and the flattening, about 6356752.3 m.
     */
    private static final double WGS84_B = WGS84_A * (1 - WGS84_F);

    private static DistanceComputeImpl instance;

    /**
     * Created on the first call; later calls get the same object.
     */
    public static DistanceComputeImpl getInstance() {
        if (instance == null) {
            instance = new DistanceComputeImpl();
        }
        return instance;
    }

    /**
     * Great-circle distance by the spherical law of cosines; meant for long distances.
     */
    @Override
    public double getLongDistance(double preLng, double preLat, double curLng, double curLat) {
        double lat1 = Math.toRadians(preLat);
        double lat2 = Math.toRadians(curLat);
        // No wrapping is needed here, because cos(dLng) is the same for a difference of 350° as
        // for -10°.
        double dLng = Math.toRadians(curLng - preLng);
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng);
        // Rounding can push the cosine just past 1 for very close points.
        cos = Math.max(-1, Math.min(1, cos));
        // Example: from (0°, 0°) to (1°, 0°), cos = cos(1°) and acos gives 0.0174533 rad; times
        // the radius, that is about 111195 m.
        return Math.acos(cos) * EARTH_RADIUS;
    }

    /**
     * Equirectangular approximation; fast and close for short distances.
     */
    @Override
    public double getShortDistance(double preLng, double preLat, double curLng, double curLat) {
        double lat1 = Math.toRadians(preLat);
        double lat2 = Math.toRadians(curLat);
        double dLng = Math.toRadians(curLng - preLng);
        // Take the shorter way round the antimeridian.
        if (dLng > Math.PI) {
            dLng -= 2 * Math.PI;
        } else if (dLng < -Math.PI) {
            dLng += 2 * Math.PI;
        }
        // The east-west offset shrinks with the cosine of the mean latitude, so at 60° a degree of
        // longitude counts as half a degree of latitude.
        double x = dLng * Math.cos((lat1 + lat2) / 2);
        double y = lat2 - lat1;
        // Treats the offsets as a flat right triangle; 1° of latitude alone gives 0.0174533 ×
        // radius, about 111195 m.
        return Math.sqrt(x * x + y * y) * EARTH_RADIUS;
    }

    @Override
    public double getDistanceBySpeed(double speed, double time) {
        // A plain product, so the result is in whatever units speed and time share.
        return speed * time;
    }

    /**
     * Haversine distance on the mean-radius sphere.
     */
    @Override
    public double getDistance(double preLng, double preLat, double curLng, double curLat) {
        double lat1 = Math.toRadians(preLat);
        double lat2 = Math.toRadians(curLat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(curLng - preLng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // a is the squared half-chord; the atan2 form stays accurate when a is near 0 or near 1.
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Vincenty's inverse formula on the WGS-84 ellipsoid; NaN when it does not converge (nearly
     * antipodal points).
     */
    @Override
    public double getAccurancyDistance(double preLng, double preLat, double curLng, double curLat) {
        double L = Math.toRadians(curLng - preLng);
        // Reduced latitudes on the auxiliary sphere of the ellipsoid.
        double U1 = Math.atan((1 - WGS84_F) * Math.tan(Math.toRadians(preLat)));
        double U2 = Math.atan((1 - WGS84_F) * Math.tan(Math.toRadians(curLat)));
        double sinU1 = Math.sin(U1), cosU1 = Math.cos(U1);
        double sinU2 = Math.sin(U2), cosU2 = Math.cos(U2);

        double lambda = L;
        double lambdaP;
        double sinSigma, cosSigma, sigma, cosSqAlpha, cos2SigmaM;
        // The loop stops once lambda moves by no more than 1e-12 rad; the counter reaches 0 only
        // if the 200th pass still moved it further.
        int iterLimit = 200;
        do {
            double sinLambda = Math.sin(lambda), cosLambda = Math.cos(lambda);
            sinSigma = Math.sqrt((cosU2 * sinLambda) * (cosU2 * sinLambda)
                    + (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda)
                    * (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda));
            if (sinSigma == 0) {
                // Coincident points stop here, before sinSigma is used as a divisor.
                return 0; // the same point
            }
            cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            double sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma;
            cosSqAlpha = 1 - sinAlpha * sinAlpha;
            // On the equator cosSqAlpha is 0.
            cos2SigmaM = cosSqAlpha == 0 ? 0 : cosSigma - 2 * sinU1 * sinU2 / cosSqAlpha;
            double C = WGS84_F / 16 * cosSqAlpha * (4 + WGS84_F * (4 - 3 * cosSqAlpha));
            lambdaP = lambda;
            lambda = L + (1 - C) * WGS84_F * sinAlpha
                    * (sigma + C * sinSigma * (cos2SigmaM + C * cosSigma
                    * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
        } while (Math.abs(lambda - lambdaP) > 1e-12 && --iterLimit > 0);

        if (iterLimit == 0) {
            return Double.NaN;
        }
        // The second eccentricity squared, scaled by cosSqAlpha, feeds the series for A and B.
        double uSq = cosSqAlpha * (WGS84_A * WGS84_A - WGS84_B * WGS84_B) / (WGS84_B * WGS84_B);
        double A = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
        double B = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));
        double deltaSigma = B * sinSigma * (cos2SigmaM + B / 4 * (cosSigma
                * (-1 + 2 * cos2SigmaM * cos2SigmaM) - B / 6 * cos2SigmaM
                * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));
        // The geodesic length in metres along the ellipsoid.
        return WGS84_B * A * (sigma - deltaSigma);
    }

    /**
     * Kilometres from the stored location to (lat, lng), two decimals, e.g. "3.25".
     */
    public String getMyOder(double lat, double lng) {
        LocationBean location = PropertyUtil.getLocationBean();
        // getMyOder takes latitude first but getDistance takes longitude first, so the order is
        // swapped here; a result of 3250 m gives "3.25".
        double metres = getDistance(location.getLontitude(), location.getLatitude(), lng, lat);
        return String.format(Locale.US, "%.2f", metres / 1000);
    }
}
