package com.google.android.gms.ads;

/** Stand-in for the ad SDK, which these machines cannot reach: a request for a banner. */
public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
