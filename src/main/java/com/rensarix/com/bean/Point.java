/*
 * Holds one latitude/longitude vertex, set only by the constructor.
 */
package com.rensarix.com.bean;

/**
 * 地理围栏顶点.
 */
public class Point {
    private double lat;
    private double lng;

    public Point(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
