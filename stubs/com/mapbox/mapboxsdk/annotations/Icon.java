package com.mapbox.mapboxsdk.annotations;

import android.graphics.Bitmap;

/** Stand-in for the map SDK, whose map view needs a native Android renderer that no JVM loads: a marker's image. */
public class Icon {
    private final Bitmap bitmap;

    Icon(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
