/*
 * Reads and writes the user's session, profile, location, subscription and feature flags in one
 * private SharedPreferences file. A single eagerly created instance is reached through instance()
 * or getInstance(). init must store a Context before any getter or setter runs, because getPrefs
 * uses it on every call. Each setter opens an editor, puts one value and applies it, so a later
 * read sees the value in memory while the disk write may still be pending. Getters return fixed
 * defaults when a key is absent.
 */
package com.lansano.eaudition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * A class for Shared Prefrences
 */
public class PrefrenceServices {
    /**
     * The file name for getSharedPreferences; changing it leaves values already stored in the old
     * file unread.
     */
    private static final String PREFS_NAME = "EAudition";
    /**
     * These strings are the stored keys, and only their text matters. Changing a value orphans
     * existing data, while the Java names can change freely.
     */
    private static final String isFirstTime = "isFirstTime";
    private static final String loginStatus = "loginStatus";
    private static final String mobile = "mobile";
    private static final String email = "email";
    private static final String name = "name";
    private static final String USERID = "USERID";
    private static final String FCM_TOCKEN = "FCM_TOCKEN";
    private static final String ProfileImage = "ProfileImage";
    private static final String City = "City";
    private static final String Country = "COUNTRY";
    private static final String State = "STATE";
    /**
     * Subscription is held as a String under "Subscribe", not as a boolean.
     */
    private static final String IS_SUBSCRIBE = "Subscribe";
    private static final String VideoURL = "VideoURL";
    /**
     * From rate through isCrossViewProfile, every getter defaults to "0" when the key is absent.
     * That includes eliteLink, which is read as a link rather than a flag.
     */
    private static final String rate = "rate";
    private static final String isUploadVideo = "isUploadVideo";
    private static final String isWatchRate = "isWatchRate";
    private static final String isArtistGallery = "isArtistGallery";
    private static final String isViewProfile = "isViewProfile";
    private static final String isEliteMember = "isEliteMember";
    private static final String eliteLink = "eliteLink";
    private static final String isEliteTouchPointClicked = "isEliteTouchPointClicked";
    private static final String isCrossUploadVideo = "isCrossUploadVideo";
    private static final String isCrossWatchRate = "isCrossWatchRate";
    private static final String isCrossArtistGallery = "isCrossArtistGallery";
    private static final String isCrossViewProfile = "isCrossViewProfile";

    /**
     * The only public key, so other code can use the same key that getHomeSlider and setHomeSlider
     * use.
     */
    public static final String HOMESLIDER = "HOMESLIDER";

    /**
     * Created at class load, so instance() never returns null; it is usable only after init.
     */
    @SuppressLint("StaticFieldLeak")
    private static PrefrenceServices mSingleton = new PrefrenceServices();

    /**
     * Stays null until init runs, and until then getPrefs throws NullPointerException.
     * eAuditionApplication.onCreate calls init with the application.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    /**
     * Private, so the eager singleton is the only instance.
     */
    private PrefrenceServices() {
        super();
    }

    public static PrefrenceServices instance() {
        return mSingleton;
    }

    /**
     * Returns the same object as instance(); both accessors are interchangeable.
     */
    public static PrefrenceServices getInstance() {
        return mSingleton;
    }

    /**
     * Replaces any earlier context; later calls all read the file through the newest one.
     */
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Looked up on each call instead of cached; the framework keeps one shared object per file
     * name, so repeated lookups return the same preferences.
     */
    private SharedPreferences getPrefs() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getIsFirstTime() {
        // Defaults to false, so a fresh install reads false until something stores true.
        return getPrefs().getBoolean(isFirstTime, false);
    }

    public void setIsFirstTime(boolean setIsFirstTime) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(isFirstTime, setIsFirstTime);
        editor.apply();
    }

    public boolean getLoginStatus() {
        // Defaults to false, so a fresh install or cleared data reads as logged out.
        return getPrefs().getBoolean(loginStatus, false);
    }

    public void setLoginStatus(boolean setLoginStatus) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(loginStatus, setLoginStatus);
        editor.apply();
    }

    public String getMobile() {
        // Returns an empty string, not null, when unset, so callers can test it with isEmpty.
        return getPrefs().getString(mobile, "");
    }

    public void setMobile(String setMobile) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // Putting null removes the key, so the next getMobile returns the empty default again. The
        // same holds for every string setter here.
        editor.putString(mobile, setMobile);
        editor.apply();
    }

    public String getEmail() {
        return getPrefs().getString(email, "");
    }

    public void setEmail(String setEmail) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(email, setEmail);
        editor.apply();
    }

    public String getName() {
        return getPrefs().getString(name, "");
    }

    public void setName(String setName) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(name, setName);
        editor.apply();
    }

    public String getImage() {
        // Unlike the other profile fields, the default is "1" rather than empty, so an unset image
        // still reads as non-empty.
        return getPrefs().getString(ProfileImage, "1");
    }

    public void setImage(String image) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(ProfileImage, image);
        editor.apply();
    }

    public String getUserId() {
        return getPrefs().getString(USERID, "");
    }

    public void setUserId(String userId) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(USERID, userId);
        editor.apply();
    }

    /**
     * Stores one string whole; any structure inside it is encoded and decoded by the caller.
     */
    public String getHomeSlider() {
        return getPrefs().getString(HOMESLIDER, "");
    }

    public void setHomeSlider(String homeslider) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(HOMESLIDER, homeslider);
        editor.apply();
    }

    public String getFcmTocken() {
        return getPrefs().getString(FCM_TOCKEN, "");
    }

    /**
     * Named save rather than set, but it works like the other setters.
     */
    public void saveFcmTocken(String fcmTocken) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(FCM_TOCKEN, fcmTocken);
        editor.apply();
    }

    public String getCountry() {
        // Stored under "COUNTRY"; getState uses "STATE" and getCity uses "City".
        return getPrefs().getString(Country, "");
    }

    public void setCountry(String country) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(Country, country);
        editor.apply();

    }

    public String getState() {
        return getPrefs().getString(State, "");
    }

    public void setState(String state) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(State, state);
        editor.apply();

    }


    public String getCity() {
        return getPrefs().getString(City, "");
    }

    public void setCity(String city) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(City, city);
        editor.apply();

    }

    public String getIsSubscribe() {
        // The empty default here differs from the "0" defaults further down, so an unset
        // subscription matches neither "0" nor "1".
        return getPrefs().getString(IS_SUBSCRIBE, "");
    }

    public void setIsSubscribe(String isSubscribe) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(IS_SUBSCRIBE, isSubscribe);
        editor.apply();

    }

    public String getVideoURL() {
        return getPrefs().getString(VideoURL, "");
    }

    public void setVideoURL(String url) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(VideoURL, url);
        editor.apply();

    }


    public String getRate() {
        // Rate is kept as text; callers parse it, and the "0" default parses to zero.
        return getPrefs().getString(rate, "0");
    }

    public void setRate(String setRate) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(rate, setRate);
        editor.apply();
    }

    public String getIsUploadVideo() {
        return getPrefs().getString(isUploadVideo, "0");
    }

    public void setIsUploadVideo(String setUploadVideo) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(isUploadVideo, setUploadVideo);
        editor.apply();
    }

    public String getIsWatchRate() {
        return getPrefs().getString(isWatchRate, "0");
    }

    public void setIsWatchRate(String setWatchRate) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(isWatchRate, setWatchRate);
        editor.apply();
    }

    public String getIsArtistGallery() {
        return getPrefs().getString(isArtistGallery, "0");
    }

    public void setIsArtistGallery(String setArtistGallery) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(isArtistGallery, setArtistGallery);
        editor.apply();
    }

    public String getIsViewProfile() {
        return getPrefs().getString(isViewProfile, "0");
    }

    public void setIsViewProfile(String setViewProfile) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(isViewProfile, setViewProfile);
        editor.apply();
    }

    /**
     * Elite membership is a string flag; only the values the caller stored, or "0" when unset,
     * come back.
     */
    public String getIsEliteMember() {
        return getPrefs().getString(isEliteMember, "0");
    }

    public void setIsEliteMember(String setIsElite) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(isEliteMember, setIsElite);
        editor.apply();
    }

    public String getEliteLink() {
        return getPrefs().getString(eliteLink, "0");
    }

    /**
     * Stored as given, with no checking of the link's form.
     */
    public void setEliteLink(String link) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(eliteLink, link);
        editor.apply();
    }

    public String getIsEliteTouchPointClicked() {
        return getPrefs().getString(isEliteTouchPointClicked, "0");
    }

    public void setIsEliteTouchPointClicked(String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(isEliteTouchPointClicked, value);
        editor.apply();
    }

    /**
     * Each isCross flag uses its own key beside the matching flag above, so setting one never
     * changes the other.
     */
    public String getIsCrossUploadVideo() {
        return getPrefs().getString(isCrossUploadVideo, "0");
    }

    public void setIsCrossUploadVideo(String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(isCrossUploadVideo, value);
        editor.apply();
    }

    public String getIsCrossWatchRate() {
        return getPrefs().getString(isCrossWatchRate, "0");
    }

    public void setIsCrossWatchRate(String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(isCrossWatchRate, value);
        editor.apply();
    }

    public String getIsCrossArtistGallery() {
        return getPrefs().getString(isCrossArtistGallery, "0");
    }

    public void setIsCrossArtistGallery(String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(isCrossArtistGallery, value);
        editor.apply();
    }

    public String getIsCrossViewProfile() {
        return getPrefs().getString(isCrossViewProfile, "0");
    }

    /**
     * Like every setter here, this issues one apply per call, so setting several values in a row
     * queues several separate writes.
     */
    public void setIsCrossViewProfile(String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(isCrossViewProfile, value);
        editor.apply();
    }

}
