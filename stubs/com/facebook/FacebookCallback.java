package com.facebook;

/** Stand-in for the sign-in SDK (a sign-in service is not rebuilt here): hears how a sign-in ended. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
