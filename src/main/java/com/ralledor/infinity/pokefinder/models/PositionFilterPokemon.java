/*
 * An immutable map region, four bounds plus a centre, carried as a Parcelable extra. SearchPokemon
 * receives it in its intent and passes it on to MainActivity, so the search covers the region on
 * screen when the filter was asked for. The constructor stores the six values as given, without
 * checking that south is below north or that the centre lies inside. Six doubles are written and
 * read back in one fixed order.
 */
package com.ralledor.infinity.pokefinder.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class that implements the region of the map (south, west, north, east and its centre)
 * in which the markers of one kind are searched
 */
public class PositionFilterPokemon implements Parcelable {
    private final double south;
    private final double west;
    private final double north;
    private final double east;
    private final double centerLat;
    private final double centerLng;

    public PositionFilterPokemon(double south, double west, double north, double east,
                                 double centerLat, double centerLng) {
        this.south = south;
        this.west = west;
        this.north = north;
        this.east = east;
        this.centerLat = centerLat;
        this.centerLng = centerLng;
    }

    public double getSouth() {
        return south;
    }

    public double getWest() {
        return west;
    }

    public double getNorth() {
        return north;
    }

    public double getEast() {
        return east;
    }

    public double getCenterLat() {
        return centerLat;
    }

    public double getCenterLng() {
        return centerLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The values are written in constructor parameter order: south, west, north, east, centre
        // latitude, centre longitude.
        for (double value : new double[]{south, west, north, east, centerLat, centerLng}) {
            dest.writeDouble(value);
        }
    }

    public static final Creator<PositionFilterPokemon> CREATOR = new Creator<PositionFilterPokemon>() {
        @Override
        public PositionFilterPokemon createFromParcel(Parcel in) {
            // Left-to-right argument evaluation feeds the six reads into the constructor in the
            // order they were written. A new field must be added at the same position in both
            // places.
            return new PositionFilterPokemon(in.readDouble(), in.readDouble(), in.readDouble(),
                    in.readDouble(), in.readDouble(), in.readDouble());
        }

        @Override
        public PositionFilterPokemon[] newArray(int size) {
            return new PositionFilterPokemon[size];
        }
    };
}
