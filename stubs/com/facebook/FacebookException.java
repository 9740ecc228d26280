package com.facebook;

/** Stand-in for the sign-in SDK (a sign-in service is not rebuilt here): a failed sign-in. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
