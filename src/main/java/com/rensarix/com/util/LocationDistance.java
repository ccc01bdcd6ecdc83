package com.rensarix.com.util;

import java.math.BigDecimal;

/**
 * Distance between two latitude/longitude points on the earth's surface.
 */
public class LocationDistance {

    private static final double EARTH_RADIUS = 6378137.0; // metres

    /**
     * Great-circle (haversine) distance in metres.
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * The distance as display text in km, rounded up to two decimals like the shop screens:
     * 1234 m gives "1.24km".
     */
    public static String distance(double lat1, double lng1, double lat2, double lng2) {
        double metres = getDistance(lat1, lng1, lat2, lng2);
        return new BigDecimal(metres).divide(new BigDecimal(1000), 2, BigDecimal.ROUND_CEILING).toString() + "km";
    }
}
