/*
 * Holds the four edges of a rectangular map area as plain latitude and longitude values, read and
 * written only through getters and setters.
 */
package com.ralledor.infinity.pokefinder.models;

/**
 * Class that implements the region from the vision of the users map (north,
 * south, west, east)
 */
public class Region {
    /**
     * Nothing here keeps LatNorth at or above LatSouth or limits values to a coordinate range, and
     * all four fields stay 0.0 until set.
     */
    private double LatNorth;
    private double LatSouth;
    private double LonEast;
    private double LonWest;

     /*-------------------------------------------------------------------------------------------
                *
                *                                  Getter And Setter's
        *  -------------------------------------------------------------------------------------------*/

    public double getLatNorth() {
        return LatNorth;
    }

    /**
     * Every setter stores any double as given, with no checks.
     */
    public void setLatNorth(double latNorth) {
        this.LatNorth = latNorth;
    }

    public double getLonEast() {
        return LonEast;
    }

    public void setLonEast(double lonEast) {
        this.LonEast = lonEast;
    }

    public double getLatSouth() {
        return LatSouth;
    }

    public void setLatSouth(double latSouth) {
        this.LatSouth = latSouth;
    }

    public double getLonWest() {
        return LonWest;
    }

    public void setLonWest(double lonWest) {
        this.LonWest = lonWest;
    }
}
