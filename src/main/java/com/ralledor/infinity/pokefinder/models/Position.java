/*
 * An immutable latitude and longitude pair that can travel in an Intent as a Parcelable extra.
 * AddPokemonActivity uses it to reopen the map at the last place. writeToParcel and CREATOR must
 * keep the same order.
 */
package com.ralledor.infinity.pokefinder.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class that implements a position on the map (latitude, longitude) passed between activities
 */
public class Position implements Parcelable {
    private final double latitude;
    private final double longitude;

    public Position(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Latitude is written first. createFromParcel also reads it first, and if the two orders
        // drift apart the values come back swapped.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readDouble becomes the
            // latitude.
            return new Position(in.readDouble(), in.readDouble());
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };
}
