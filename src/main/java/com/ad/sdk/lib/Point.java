/*
 * A mutable 2D point with public double coordinates, both 0.0 by default.
 */
package com.ad.sdk.lib;

public class Point {
    public double getY() {
        return y;
    }

    public double getX() {
        return x;
    }

    public double x,y;
    public Point(){}
    public Point(double x, double y){
        this.x=x;
        this.y=y;
    }
}
