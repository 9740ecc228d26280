package com.ralledor.infinity.pokefinder.controllers.app_preferences;

import android.support.annotation.NonNull;

/**
 * Interface that provide control to preferences fields to the app
 *
 */
public interface PokemapAppPreferences {

    //verifies if the field has been set
    boolean isUserIdSet();

    boolean isUserGenderSet();

    boolean isFacebookTokenSet();

    boolean isProfile_picSet();

    boolean isIdFaceBookSet();

    boolean isFirstNameSet();

    boolean isEmailSet();

    //get the value of the property
    String getUserId();

    /**
     * Getters do not signal absence; use the matching is...Set method to tell an unset field from
     * a stored value.
     */
    String getUserGender();

    String getFirstName();

    String getFaceBookToken();

    //set the property
    void setUserGender(@NonNull String userGender);

    /**
     * Setters take non-null values, and the interface offers no way to clear a field, so once set
     * its is...Set check stays true.
     */
    void setFaceBookToken(@NonNull String faceBookToken);

    void setFirstName(@NonNull String firstName);

    void setEmail(@NonNull String userEmail);

    String getEmail();

    void setIdFacebook(@NonNull String idFacebook);

    void setUserId(@NonNull String userId);

    String getIdFacebook();

    void setProfilePic(@NonNull String profilePic);

    String getProfilePic();
}
