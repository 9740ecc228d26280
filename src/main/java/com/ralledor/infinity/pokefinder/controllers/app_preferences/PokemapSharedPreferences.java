package com.ralledor.infinity.pokefinder.controllers.app_preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

/**
 * Class having settings or preferences that use the SharedPreferences class default android for the most diverse features.
 */
public final class PokemapSharedPreferences implements PokemapAppPreferences {
    //PROFILE_PIC  KEY for SharedPreferences
    private static final String PROFILE_PIC_KEY = "ProfilePicKey";
    //FIRST NAME   KEY for SharedPreferences
    private static final String FIRST_NAME_KEY = "FirstNameKey";

    //USER EMAIL KEY for SharedPreferences
    private static final String USER_EMAIL_KEY = "UserEmailKey";

    //USER ID FACEBOOK KEY for SharedPreferences
    private static final String ID_FACEBOOK_KEY = "IdFacebookKey";
    //GENDER KEY for SharedPreferences
    private static final String USER_GENDER = "UserGender";
    //USER ID KEY for SharedPreferences
    private static final String USER_ID_KEY = "UserIdKey";
    //FACEBOOK TOKEN KEY for SharedPreferences
    private static final String FACEBOOK_TOKEN_KEY = "FacebookTokenKey";

    //Variable that is worth the current SharedPreference
    private final SharedPreferences sharedPreferences;

    /**
     * Constructor that receives the a context by parameter and bright return
     * Retrieves an interface for interacting with the preferences androids using the
     * getDefaultSharedPreferences (Context context) method the Class Preference Manager
     *
     * @param context - Used by an android application only, using this interface in order to access preferences or features specific android
     */
    public PokemapSharedPreferences(@NonNull Context context) {
        // All fields live in the app's default preferences file, shared with any other
        // default-preference keys; renaming a key constant leaves values saved under the old key
        // unreachable.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public boolean isUserIdSet() {
        // contains() checks only that the key exists, so a value stored as an empty string still
        // counts as set.
        return sharedPreferences.contains(USER_ID_KEY);
    }

    @Override
    public boolean isUserGenderSet() {
        return sharedPreferences.contains(USER_GENDER);
    }

    @Override
    public boolean isFacebookTokenSet() {
        return sharedPreferences.contains(FACEBOOK_TOKEN_KEY);
    }

    @Override
    public boolean isProfile_picSet() {
        return sharedPreferences.contains(PROFILE_PIC_KEY);
    }

    @Override
    public boolean isIdFaceBookSet() {
        return sharedPreferences.contains(ID_FACEBOOK_KEY);
    }

    @Override
    public boolean isFirstNameSet() {
        return sharedPreferences.contains(FIRST_NAME_KEY);
    }

    @Override
    public boolean isEmailSet() {
        return sharedPreferences.contains(USER_EMAIL_KEY);
    }

    @Override
    public String getUserId() {
        // An unset key returns "", the same as a stored empty string; use isUserIdSet to tell them
        // apart. getString throws ClassCastException if the key holds a non-String value.
        return sharedPreferences.getString(USER_ID_KEY, "");
    }

    @Override
    public String getUserGender() {
        return sharedPreferences.getString(USER_GENDER, "");
    }


    @Override
    public String getFirstName() {
        return sharedPreferences.getString(FIRST_NAME_KEY, "");
    }

    @Override
    public String getFaceBookToken() {
        return sharedPreferences.getString(FACEBOOK_TOKEN_KEY, "");
    }

    @Override
    public void setUserGender(@NonNull String userGender) {
        // apply() updates memory at once and writes to disk asynchronously, so a crash right after
        // can lose the value. Each setter commits its own edit, so setting several fields together
        // is not atomic.
        sharedPreferences.edit().putString(USER_GENDER, userGender).apply();
    }

    @Override
    public void setFaceBookToken(@NonNull String faceBookToken) {
        sharedPreferences.edit().putString(FACEBOOK_TOKEN_KEY, faceBookToken).apply();
    }

    @Override
    public void setFirstName(@NonNull String firstName) {
        sharedPreferences.edit().putString(FIRST_NAME_KEY, firstName).apply();
    }

    @Override
    public void setEmail(@NonNull String userEmail) {
        sharedPreferences.edit().putString(USER_EMAIL_KEY, userEmail).apply();
    }

    @Override
    public String getEmail() {
        return sharedPreferences.getString(USER_EMAIL_KEY, "");
    }

    @Override
    public void setIdFacebook(@NonNull String idFacebook) {
        sharedPreferences.edit().putString(ID_FACEBOOK_KEY, idFacebook).apply();
    }

    @Override
    public void setUserId(@NonNull String userId) {
        sharedPreferences.edit().putString(USER_ID_KEY, userId).apply();
    }

    @Override
    public String getIdFacebook() {
        return sharedPreferences.getString(ID_FACEBOOK_KEY, "");
    }

    @Override
    public void setProfilePic(@NonNull String profilePic) {
        sharedPreferences.edit().putString(PROFILE_PIC_KEY, profilePic).apply();
    }

    @Override
    public String getProfilePic() {
        return sharedPreferences.getString(PROFILE_PIC_KEY, "");
    }
}
