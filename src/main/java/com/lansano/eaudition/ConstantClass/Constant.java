/*
 * Holds the app's shared settings and small helpers: static flags that screens set and read, the
 * base API address, the endpoint addresses built from it, and a few static helpers. Every endpoint
 * constant is formed by appending a path to MAIN_URl, while the web-page addresses are complete on
 * their own. The helpers check email and number input, turn a Volley failure into a message for
 * the user, and hide the soft keyboard. Nothing here needs an instance or a call order; the class
 * is a static holder that any screen reads directly.
 */
package com.lansano.eaudition.ConstantClass;

import android.app.Activity;
import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class Constant {

    /**
     * These are plain static fields with no synchronization. A value set on one screen is what
     * every later reader sees, until a screen sets it again or the class is loaded again in a new
     * process.
     */
    public static boolean isIntrestChange = false, isEthencityChange = false, isSkillChange = false, isRazorPay = false, isLanguageChange = false, isArtistChange = false, isLikeClicked = false, IsWatch = false,
            isBackPressedOnMyProfileDashboard = false, isSubscribed = false;

    /**
     * Shared like the flags above and starts empty, so a reader that gets "" cannot tell whether
     * no screen set it yet or a screen set it to "".
     */
    public static String isSubscribedPlan = "";

    /**
     * Ends in a slash, so each endpoint below appends its path with no separator. These static
     * final Strings are compile-time constants, and Java copies their values into the classes that
     * use them, so a change here needs those classes recompiled too.
     */
    public static final String MAIN_URl = "https://service.example/public/index.php/api/";



    /**
     * These page addresses do not use MAIN_URl, so moving the API base leaves them unchanged.
     */
    public static final String About_Mobile = "https://service.example/about-mobile";
    public static final String How_It_Work = "https://service.example/how-it-works-mobile";
    public static final String Disclaimer = "https://service.example/disclaimer_mob";
    public static final String Privacy_mob = "https://service.example/privacy_mob";
    public static final String faq_mobile = "https://service.example/faq-mobile";
    public static final String Terms_mob = "https://service.example/terms_mob";
    public static final String reg_auditioner = "https://service.example/all-auditioners-mob";


    /**
     * Each endpoint is MAIN_URl followed by its path; getCategory, for example, is the base
     * followed by "getcats".
     */
    public static final String getCategory = MAIN_URl + "getcats";
    /**
     * The trailing "4" is fixed into the path, so this endpoint always asks for that one id.
     */
    public static final String getWatchsubcats = MAIN_URl + "getsubcats/4";
    public static final String like_watch = MAIN_URl + "like_watch";
    public static final String viewwatch = MAIN_URl + "viewwatch";
    public static final String Addsubmission = MAIN_URl + "addsubmission";
    public static final String register = MAIN_URl + "register";
    public static final String nregister = MAIN_URl + "nregister";
    public static final String newregister = MAIN_URl + "newregister";
    public static final String nsend_phone = MAIN_URl + "nsend_phone";
    public static final String send_phone = MAIN_URl + "send_phone";
    public static final String nsendotp = MAIN_URl + "nsendotp";
    public static final String FilterArtist = MAIN_URl + "filterartist";
    public static final String Filteraudition = MAIN_URl + "filteraudition";
    public static final String receauditions = MAIN_URl + "receauditions";
    public static final String updatesub = MAIN_URl + "updatesub";
    public static final String Geteye = MAIN_URl + "geteye";
    public static final String Gethair = MAIN_URl + "gethair";
    public static final String rate = MAIN_URl + "rate";
    public static final String getabout = MAIN_URl + "getabout";
    public static final String OtherPayment = MAIN_URl + "onetime";
    public static final String GetRazorPlans = MAIN_URl + "razorplans";
    public static final String googlesub = MAIN_URl + "googlesub";

    public static final String GetPhotos = MAIN_URl + "getphotos";
    public static final String getphysical = MAIN_URl + "getphysical";
    public static final String UpdatePhysical = MAIN_URl + "updatephysical";
    public static final String RemovePhoto = MAIN_URl + "removephoto";
    public static final String UpdatePhoto = MAIN_URl + "updatephoto";
    public static final String Remove_video = MAIN_URl + "remove_video";
    public static final String getwatchnew = MAIN_URl + "getwatchnew";
    public static final String Update_Phone = MAIN_URl + "update_phone";
    public static final String GetPlans = MAIN_URl + "getplans";
    /**
     * Same path as viewwatch above, so both constants name the same endpoint.
     */
    public static final String VideoView = MAIN_URl + "viewwatch";
    public static final String Submitratings = MAIN_URl + "ratewatch";
    public static final String SkinColor = MAIN_URl + "filterlist";
    public static final String SearchAudition = MAIN_URl + "searchaudition";
    public static final String SearchWatch = MAIN_URl + "searchwatch";
    public static final String GetEauditionAttributes = MAIN_URl + "getattributes";
    public static final String Getattrvalues = MAIN_URl + "getattrvalues";
    public static final String Getauditionrefer = MAIN_URl + "getauditionrefer";
    public static final String GetEauditions = MAIN_URl + "geteauditions";
    public static final String AuditionScript = MAIN_URl + "auditionscript";
    public static final String ArtistAudition = MAIN_URl + "artistaudition";
    public static final String Subscribe = MAIN_URl + "subscribe";
    public static final String SubscripitonDetails = MAIN_URl + "getsubscripitondetails";
    public static final String GetWriteups = MAIN_URl + "getwriteups";
    public static final String UpdatEwriteups = MAIN_URl + "updatewriteups";
    public static final String DeleteWriteups = MAIN_URl + "deletewriteups";
    public static final String GetExp = MAIN_URl + "getexp";
    public static final String UpdateExp = MAIN_URl + "updateexp";
    public static final String Deleteexp = MAIN_URl + "deleteexp";
    public static final String GetProfile = MAIN_URl + "getprofile";
    public static final String Updateprofile = MAIN_URl + "updateprofile";
    public static final String GetSkill = MAIN_URl + "getskill";
    public static final String GetInterestPreferance = MAIN_URl + "getinterests";
    public static final String Getartisttype = MAIN_URl + "getartisttype";
    public static final String GetArtistAttributes = MAIN_URl + "getartistattributes";
    public static final String GetArtistList = MAIN_URl + "getartistlist";
    public static final String SearchArtist = MAIN_URl + "searchartist";
    public static final String GetArtistLikes = MAIN_URl + "getartistlikes";
    public static final String MyPromotions = MAIN_URl + "mypromotions";
    public static final String GetBookMarkbyArtist = MAIN_URl + "getbookmarkbyartist";
    public static final String Unlike = MAIN_URl + "unlike";
    public static final String Withdraw = MAIN_URl + "withdraw";
    public static final String GetmySubmission = MAIN_URl + "getmysubmission";
    public static final String Addbookmark = MAIN_URl + "addbookmark";
    public static final String DeleteBookmark = MAIN_URl + "deletebookmark";
    public static final String GetDescaudition = MAIN_URl + "getdescaudition";
    public static final String Getratings = MAIN_URl + "getratings";
    public static final String Getfaqs = MAIN_URl + "getfaqs";
    public static final String Getauditioner = MAIN_URl + "getauditioner";
    public static final String Getauditionterms = MAIN_URl + "getauditionterms";
    public static final String Getskin = MAIN_URl + "getskin";
    public static final String Getvideo = MAIN_URl + "getvideo";
    public static final String Updatevideo = MAIN_URl + "updatevideo";
    public static final String SendOTP = MAIN_URl + "sendotp";
    public static final String Verifyotp = MAIN_URl + "verifyotp";
    public static final String Deleteaccount = MAIN_URl + "deleteaccount";
    public static final String Likeartist = MAIN_URl + "likeartist";
    public static final String Submitfromprofile = MAIN_URl + "submitfromprofile";

    public static final String check_fields = MAIN_URl + "check_fields";

    public static final String verify_email = MAIN_URl + "verify_email";




    public static final String getExperienceLisiting = MAIN_URl + "experience_data";
    public static final String getArtistExperience = MAIN_URl + "artist";
    public static final String updateExperience = MAIN_URl + "experience";
    public static final String getLanguages = MAIN_URl + "api_language";
    public static final String updateaboutme = MAIN_URl + "updateaboutme";
    public static final String addTouchPoints = MAIN_URl + "add_touchpoints";
    public static final String followup = MAIN_URl + "followup";

    public static final String GetBanners = MAIN_URl + "getbanners";
    public static final String GetCities = MAIN_URl + "getcities";
    public static final String GetCountries = MAIN_URl + "getcountries";
    public static final String GetState = MAIN_URl + "getstates";
    public static final String GetEthen = MAIN_URl + "getethen";
    public static final String GetWatch = MAIN_URl + "getwatch";
    public static final String GetAuditionerDetails = MAIN_URl + "getauditionerdetails";



    /**
     * The null check runs first, so null returns false instead of reaching the matcher. matches()
     * needs the whole text to fit Android's EMAIL_ADDRESS pattern, so text with anything after a
     * valid address fails.
     */
    public static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * True when the text is a number, such as "5" or "5.6".
     */
    public static boolean isNumeric(String str) {
        // Double.parseDouble trims surrounding whitespace and also accepts forms such as "NaN",
        // "Infinity" and "1e3", so " 5 " and "1e3" both return true here.
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The toast text for a failed request, as the screens word it (an auth failure reads as no
     * connection); any other error shows as it is.
     */
    public static String errorMessage(VolleyError error) {
        // The checks run from top to bottom. Volley's NoConnectionError extends NetworkError, so
        // it also gets the connection text, and ClientError extends ServerError, so a 4xx response
        // gets the server text.
        if (error instanceof NetworkError || error instanceof AuthFailureError) {
            return "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ServerError) {
            return "The server could not be found. Please try again after some time!!";
        } else if (error instanceof ParseError) {
            return "Parsing error! Please try again after some time!!";
        } else if (error instanceof TimeoutError) {
            return "Connection TimeOut! Please check your internet connection.";
        }
        // Any other VolleyError type is shown through its toString, which gives the class name and
        // message.
        return error.toString();
    }

    /**
     * Closes the soft keyboard for the window of the given activity, whichever view has focus.
     */
    public static void hide_keyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When no view has focus, a new unattached View is created so that getWindowToken is
            // called on a real object rather than on null.
            view = new View(activity);
        }
        // A flags value of 0 asks for a plain hide with no extra conditions.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
}
