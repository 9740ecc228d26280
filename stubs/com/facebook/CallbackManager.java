package com.facebook;

/** Stand-in for the sign-in SDK (a sign-in service is not rebuilt here): where sign-in results are routed. */
public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            // No onActivityResult here, unlike the SDK's.
            return new CallbackManager() {
            };
        }
    }
}
