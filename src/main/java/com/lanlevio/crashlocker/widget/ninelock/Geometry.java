/*
 * Static distance helpers used by the pattern view, both Euclidean. One helper measures the gap
 * between two points, for drawing lines and arrows. The other hit-tests a touch against a circle.
 */
package com.lanlevio.crashlocker.widget.ninelock;

public class Geometry{

    public Geometry() {
    }

    public static double distance(double x1, double y1, double x2,
                                  double y2) {
        double a = Math.abs(x1 - x2);
        double b = Math.abs(y1 - y2);
        return Math.sqrt(a * a + b * b);
    }

    public static boolean isWithinRadius(float x1, float y1, float radius, float x, float y) {
        float dxSquared = (x1 - x) * (x1 - x);
        float dySquared = (y1 - y) * (y1 - y);
        // The comparison is strict, so a point exactly on the circle's edge counts as outside.
        return Math.sqrt(dxSquared + dySquared) < radius;
    }
}
