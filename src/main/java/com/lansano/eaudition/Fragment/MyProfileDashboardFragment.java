/*
 * Runs the artist's profile-editing dashboard. A tab strip built in onCreateView picks which
 * section is visible and loads that section through Volley POST requests: about me, physical
 * details, photos, intro video or experience. Each response fills the views. Edits go out through
 * the Update and Remove methods. Their getParams read the live field text and the static selection
 * strings that onActivityResult fills from the list-picker screens. One progress dialog is shown
 * by each load and hidden by its response or error, and isAdded checks drop answers that arrive
 * after the fragment has left its activity. When MyDashBoardProfileActivity.From is
 * "GalleryListing", several fields are disabled and the about, physical, photo and write-up loads
 * ask for MyDashBoardProfileActivity.ID instead of the signed-in user. Experience choices are
 * saved by checkExperience when the user moves from the Experience tab to another tab.
 */
package com.lansano.eaudition.Fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.MyMovementMethod;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.cropImage.CropImage;
import com.lansano.eaudition.customView.UtilMethods;
import com.lansano.eaudition.date.DatePicker;
import com.lansano.eaudition.date.DatePickerDialog;
import com.lansano.eaudition.date.SpinnerDatePickerDialogBuilder;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.marshmallowpermissions.FragmentManagePermission;
import com.lansano.eaudition.marshmallowpermissions.PermissionResult;
import com.lansano.eaudition.model.Experience;
import com.lansano.eaudition.ui.EditPhoneNumber;
import com.lansano.eaudition.ui.ExoVideoPlayerActivity;
import com.lansano.eaudition.ui.ImageZoomActivity;
import com.lansano.eaudition.ui.MyDashBoardProfileActivity;
import com.lansano.eaudition.ui.ProfileListDataActivity;
import com.lansano.eaudition.ui.TipAndHelpActivity;
import com.lansano.eaudition.ui.UploadVideoActivity;
import com.hootsuite.nachos.NachoTextView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.app.Activity.RESULT_OK;

/**
 * Implements View.OnClickListener for the many views routed through onClick by id,
 * SeekBar.OnSeekBarChangeListener for sb_height, and DatePickerDialog.OnDateSetListener for the
 * birth-date spinner that showDate opens. The FragmentManagePermission base supplies
 * askCompactPermissions, which every camera, storage and video action goes through first.
 */
public class MyProfileDashboardFragment extends FragmentManagePermission implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener, DatePickerDialog.OnDateSetListener {
    /**
     * Static, so one value is shared by every instance of this fragment and can be read or written
     * by other classes by name. It outlives a single screen, so the values from one visit are
     * still there on the next one until something overwrites them.
     */
    public static String CountryId = "1";
    public static String LocationID = "";
    /**
     * Records which section was opened last: "about", "physical" or "Photos" are written by the
     * tab clicks. The Video, Experience and Write Ups branches leave it as it was.
     */
    public static String SelectedTab = "about";
    /**
     * The birth date in yyyy-MM-dd form, the form UpdateAboutMe sends as "dob". getAboutData
     * copies it from the server and onDateSet replaces it, so an unpicked date is re-sent
     * unchanged.
     */
    public static String SelectedDate = "";
    /**
     * Request code that onActivityResult matches before it reads the returned Uri path as a local
     * file for onVideoSelected.
     */
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 2;
    public static Context context;
    /**
     * Spacings in dp that are handed to SpacesItemDecoration for all four lists. At 0, the
     * decoration adds no gap on any side.
     */
    private final static int ROW_RIGHT_SPACING = 0;
    private final static int ROW_LEFT_SPACING = 0;
    private final static int ROW_BOTTOM_SPACING = 0;
    /**
     * The ids that UpdateAboutMe sends as country, state_id and city_id. getAboutData seeds them
     * from the server. Picking a country sets the state and city to "", and picking a state sets
     * the city to "", so a child id left from an earlier parent is never sent with the new parent.
     */
    public static String countryId = "0";
    public static String stateId = "0";
    public static String cityId = "0";
    /**
     * Comma-separated lists as getAboutData last received them. Until the matching Constant flag
     * is set by a picker result, these are both the current selection handed to the picker and the
     * value that UpdateAboutMe sends back.
     */
    public static String AboutArtistCategories = "";
    public static String AboutInterests = "";
    public static String AboutEthenicity = "";
    public static String AboutLanguages = "";
    public static String AboutSkills = "";
    /**
     * Photo tiles image1 to image5 are paired by number with ll_Remove1 to ll_Remove5, imageZoom1
     * to imageZoom5, Zoom1 to Zoom5 and imagePath1 to imagePath5. Each group must stay in step
     * when a slot is added or changed.
     */
    ImageView img_Upload, image1, image2, image3, image4, image5, EmailVerified, videoImagePlayButton, imgVideo, imageArrow;
    RecyclerView RecyclerView, Video_RecyclerView, Experience_RecyclerView, WriteUp_RecyclerView;
    /**
     * Static so that the request builders in UpdatePhysical, UpdateAboutMe and verifyEmailData can
     * read them by class name. Each read happens when Volley builds the body, so the text sent is
     * whatever the field holds at send time.
     */
    public static EditText txt_hairColor, txt_SkinColor, txt_EyeColor, txt_Bust, txt_Chest, txt_Waist, txt_Location,
            txt_DoB, txt_Weight, txt_Height, txt_About, EdtName, EdtEmailID;
    EditText txt_Country;
    /**
     * Chip fields filled from comma-separated strings through setText(List). Both getAboutData and
     * the picker results split on commas and build a new selectedList before each call.
     */
    public static NachoTextView txt_Skills, txt_ArtistType, textLanguages, txt_Interest, txt_Ethenicity;
    public static TextView txt_Mobile_Number, txt_city, txtEmailVerified;
    LinearLayout ll_Skills, ll_MobileNumber, ll_Ethenicity, ll_WriteUp, ll_About_Update, ll_Update_Fresher, ll_Update_Experience, llLanguages,
            ll_upload, ll_Video, ll_Photo, ll_Remove1, ll_Remove2, ll_Remove3, ll_Remove4, ll_Remove5, llCategory, ll_Artist_Type,
            ll_AboutMe, ll_physical_details, ll_Experience, ll_About, ll_SkinColor, ll_Bust, ll_Interest, ll_Location, ll_Country,
            ll_DOB, ll_Email, ll_name, ll_City, ll_Waist, ll_EyeColor, ll_HairColor, ll_height, ll_Weight, ll_Physical, ll_Chest, ll_WriteUps, ll_video_view;
    TextInputLayout INWaist, INWeight, INheight, INChest, INBust;
    private HorizontalScrollView hsv;
    SeekBar sb_height;
    /**
     * radioButton is the gender button that was checked when About was last saved. It is null when
     * no button is checked, and UpdateAboutMe then sends an empty gender. radioCheckedExperience
     * is written only by the experience group's listener, and checkExperience depends on it being
     * set.
     */
    public static RadioButton rdoMale, rdoFemale, radioButton, rdoOthers, radioCheckedExperience;
    public static RadioGroup radioGroup, radioGroupExperience;
    RelativeLayout RL_Main;
    CrystalSeekbar rangeSeekbarHeight, rangeSeekbarWeight, rangeSeekbarWaist, rangeSeekbarChest, rangeSeekbarBust;
    /**
     * The merged experience list that getExperienceData builds and hands to
     * DashboardExperienceRecyclerAdapter. The adapter's check and text edits write into these same
     * objects.
     */
    public static List<Experience> listProduct;
    public FrameLayout frameLayoutVideo;
    private SeekBar sbHeight;
    private ContentValues values;
    private Uri imageUri;
    /**
     * Created only after a successful experience load. checkExperience treats null as "nothing
     * loaded yet, nothing to save".
     */
    private DashboardExperienceRecyclerAdapter RecyclerExperienceAdapter;
    /**
     * Shared by every request in this fragment. showpDialog and hidepDialog only toggle it, so
     * when several loads overlap, the first answer to arrive hides it for all of them.
     */
    public ProgressDialog pDialog;
    /**
     * The add-item popup from showPopup. UpdateExpData dismisses it after a successful save, so it
     * must have been shown before that request returns.
     */
    private Dialog popupDialog;
    TextView txt_Upload_Title, textMaxWeight;
    Typeface tf;
    /**
     * Set to the first tab's label while the strip is built.
     */
    String id = "0";
    String[] strCat;
    /**
     * Each code opens a ProfileListDataActivity or another picker through startActivityForResult,
     * and onActivityResult dispatches on the same value. Codes must stay distinct from each other
     * and from REQUEST_TAKE_GALLERY_VIDEO and the crop library's code, or one result would be
     * handled by two branches.
     */
    int Country_RESULT = 100, Location_RESULT = 101, Interest_RESULT = 102, Ethenicity_RESULT = 103, Skills_RESULT = 104,
            Artist_Type_RESULT = 105, HairColor_RESULT = 106, SkinColor_RESULT = 107, Waist_RESULT = 108, EyeColor_RESULT = 111,
            Chest_RESULT = 109, Buste_RESULT = 110, About_RESULT = 112, City_Result = 113, Skill_Result = 115, Language_RESULT = 116;
    TextView txtKeep, txtKeepClick, PhoneVerified, txtError;
    /**
     * Kept so later code can reach the write-up adapter.
     */
    private DashboardWriteUpRecyclerAdapter RecyclerWriteUpAdapter;
    boolean isbackClick;
    View v;
    Intent i;
    ByteArrayOutputStream byteBuffer;
    boolean check = false;
    String fromColor = "";
    /**
     * imagePath1 to imagePath5 hold the Base64 JPEG of a tile just cropped. UpdatePhotoData sends
     * all five, so the untouched slots go as "". After a successful upload all five are cleared,
     * so the next upload carries only its own slot. encodeImage keeps the last string that
     * encodeImage produced.
     */
    String imagePath1 = "", imagePath2 = "", imagePath3 = "", imagePath4 = "", imagePath5 = "", selectedImage = "", encodeImage = "";
    String TabselectedTex = "About me";
    /**
     * Results of the list pickers as comma-separated strings. Once the matching Constant flag is
     * true, these replace the About strings, both as the picker's starting text and in
     * UpdateAboutMe.
     */
    public static String selectedMultipleDataInterest = "", selectedMultipleDataEthencity = "", selectedMultipleDataSkill = "",
            selectedMultipleDataArtist = "", selectedMultipleDataLanguages = "";
    /**
     * selected names the current upload-capable section: "Photos", "Video", "Experience" or "Write
     * Ups". A tap on ll_upload and the popup's hint and OK action branch on it.
     */
    String selected = "", selectVideoPath = "", encodedFile = "";
    /**
     * Tab labels. The strip shows them and each click compares the clicked label with them
     * case-insensitively, so renaming one must keep the strip and the branches in step.
     */
    String removeImg = "", AboutMe = "About me", PhysicalDetails = "Physical Details", Photos = "Photos", Video = "Video",
            Experience = "Experience", WriteUps = "Write Ups";
    /**
     * Values copied from the about response before they are shown. Empty strings mean "leave the
     * field as it is" in getAboutData's view-filling step.
     */
    String City = "", State = "", Country = "", AboutName = "", AboutContactNumber = "", AboutGender = "", AboutDOB = "", AboutEmail = "",
            AboutCountryName = "", AboutLocation = "", AboutArtistDetails = "", AboutState = "", Email_Verified = "";
    /**
     * Physical values as the server sent them. getPhysicalData shows a value only when it is
     * neither empty nor the text "null".
     */
    String PhysicalHeight = "", PhysicalWeight = "", PhysicalHairColor = "", PhysicalEyeColor = "", PhysicalWaist = "",
            PhysicalChest = "", PhysicalBust = "", PhysicalSkinColor = "";
    /**
     * imageZoomN is "Update" when tile N holds a server image, and a tap then opens the zoom
     * screen with ZoomN's URL. "NotUpdate" or the initial "" sends the tap to the crop picker
     * instead. VideoUrl is the intro video's address for the player and the thumbnail.
     */
    String imageZoom1 = "", imageZoom2 = "", imageZoom3 = "", imageZoom4 = "", imageZoom5 = "";
    String Zoom1 = "", Zoom2 = "", Zoom3 = "", Zoom4 = "", Zoom5 = "", VideoUrl = "";
    /**
     * Country, state and city lists that getCountry, getState and getCity rebuild on each call.
     * They only collect entries up to the one whose id matches.
     */
    ArrayList<HashMap<String, String>> listProductCountry = new ArrayList<>();
    ArrayList<HashMap<String, String>> listProductState = new ArrayList<>();
    ArrayList<HashMap<String, String>> listProductCity = new ArrayList<>();
    /**
     * Written by the range bars' final-value listeners when a drag ends.
     */
    String minHeight = "0";
    String minWeight = "";
    String minWaist = "";
    String minChest = "";
    String minBust = "";
    /**
     * True only while the Video tab is current. The video responses may arrive after another tab
     * was picked, and this flag keeps them from showing the upload controls there.
     */
    boolean VideoPlayStatus = false;

    public MyProfileDashboardFragment() {
    }

    /**
     * Returns a fragment with an empty argument bundle. Nothing in this fragment reads arguments,
     * so all its state comes from statics, preferences and the server.
     */
    public static MyProfileDashboardFragment newInstance() {
        Bundle args = new Bundle();
        MyProfileDashboardFragment fragment = new MyProfileDashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the whole dashboard. It wires every view, makes the tab strip and loads the About
     * section at once, then applies read-only mode for gallery viewers, attaches the click
     * routing, input clamps and range bars, and seeds fields from saved preferences. The
     * ProgressDialog must exist before the tab loop, because the first tab calls getAboutData,
     * which shows it.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // Preferences must be initialised before any getInstance call, both in this method and in
        // the getParams bodies that run later on Volley's behalf.
        PrefrenceServices.init(getActivity());

        v = inflater.inflate(R.layout.fragment_profile_dashboard, container, false);
        // Clears the activity's flags for this visit. getAboutData and getPhysicalData set them to
        // true only after a successful load.
        MyDashBoardProfileActivity.isPhysical = false;
        MyDashBoardProfileActivity.isAbout = false;

        ll_physical_details = v.findViewById(R.id.ll_physical_details);
        ll_AboutMe = v.findViewById(R.id.ll_AboutMe);
        llCategory = v.findViewById(R.id.llCategory);
        hsv = v.findViewById(R.id.hsv);
        RecyclerView = v.findViewById(R.id.RecyclerView);
        txtError = v.findViewById(R.id.txtError);
        imageArrow = v.findViewById(R.id.imageArrow);
        ll_Photo = v.findViewById(R.id.ll_Photo);
        ll_upload = v.findViewById(R.id.ll_upload);
        ll_Video = v.findViewById(R.id.ll_Video);
        Video_RecyclerView = v.findViewById(R.id.Video_RecyclerView);
        Experience_RecyclerView = v.findViewById(R.id.Experience_RecyclerView);
        ll_Experience = v.findViewById(R.id.ll_Experience);
        WriteUp_RecyclerView = v.findViewById(R.id.WriteUp_RecyclerView);
        ll_WriteUp = v.findViewById(R.id.ll_WriteUp);
        txt_Upload_Title = v.findViewById(R.id.txt_Upload_Title);
        img_Upload = v.findViewById(R.id.img_Upload);
        image1 = v.findViewById(R.id.image1);
        image2 = v.findViewById(R.id.image2);
        image3 = v.findViewById(R.id.image3);
        image4 = v.findViewById(R.id.image4);
        image5 = v.findViewById(R.id.image5);
        imgVideo = v.findViewById(R.id.imgVideo);
        ll_Remove1 = v.findViewById(R.id.ll_Remove1);
        ll_Remove2 = v.findViewById(R.id.ll_Remove2);
        ll_Remove3 = v.findViewById(R.id.ll_Remove3);
        ll_Remove4 = v.findViewById(R.id.ll_Remove4);
        ll_Remove5 = v.findViewById(R.id.ll_Remove5);


        EmailVerified = v.findViewById(R.id.EmailVerified);
        PhoneVerified = v.findViewById(R.id.PhoneVerified);
        ll_video_view = v.findViewById(R.id.ll_video_view);
        txtKeep = v.findViewById(R.id.txtKeep);
        txtKeepClick = v.findViewById(R.id.txtKeepClick);
        textMaxWeight = v.findViewById(R.id.textMaxWeight);
        rangeSeekbarHeight = v.findViewById(R.id.rangeSeekbarHeight);
        rangeSeekbarWeight = v.findViewById(R.id.rangeSeekbarWeight);
        rangeSeekbarWaist = v.findViewById(R.id.rangeSeekbarWaist);
        rangeSeekbarChest = v.findViewById(R.id.rangeSeekbarChest);
        rangeSeekbarBust = v.findViewById(R.id.rangeSeekbarBust);
        sb_height = v.findViewById(R.id.sb_height);
        ll_Weight = v.findViewById(R.id.ll_Weight);
        txt_DoB = v.findViewById(R.id.txt_DoB);
        ll_Bust = v.findViewById(R.id.ll_Bust);
        ll_Chest = v.findViewById(R.id.ll_Chest);
        ll_Waist = v.findViewById(R.id.ll_Waist);
        ll_SkinColor = v.findViewById(R.id.ll_SkinColor);
        ll_EyeColor = v.findViewById(R.id.ll_EyeColor);
        ll_HairColor = v.findViewById(R.id.ll_HairColor);
        ll_height = v.findViewById(R.id.ll_height);
        ll_WriteUps = v.findViewById(R.id.ll_WriteUps);
        ll_About = v.findViewById(R.id.ll_About);
        ll_Artist_Type = v.findViewById(R.id.ll_Artist_Type);
        ll_Skills = v.findViewById(R.id.ll_Skills);
        ll_Ethenicity = v.findViewById(R.id.ll_Ethenicity);
        llLanguages = v.findViewById(R.id.llLanguages);
        ll_Interest = v.findViewById(R.id.ll_Interest);
        ll_Location = v.findViewById(R.id.ll_Location);
        ll_Country = v.findViewById(R.id.ll_Country);
        ll_City = v.findViewById(R.id.ll_City);
        ll_DOB = v.findViewById(R.id.ll_DOB);
        ll_MobileNumber = v.findViewById(R.id.ll_MobileNumber);
        ll_Email = v.findViewById(R.id.ll_Email);
        ll_name = v.findViewById(R.id.ll_name);
        EdtName = v.findViewById(R.id.EdtName);
        radioGroup = v.findViewById(R.id.radioGroup);
        EdtEmailID = v.findViewById(R.id.EdtEmailID);
        txt_Mobile_Number = v.findViewById(R.id.txt_Mobile_Number);
        txt_Country = v.findViewById(R.id.txt_Country);
        txt_About = v.findViewById(R.id.txt_About);
        txt_ArtistType = v.findViewById(R.id.txt_ArtistType);
        txt_Skills = v.findViewById(R.id.txt_Skills);
        textLanguages = v.findViewById(R.id.textLanguages);
        txt_Ethenicity = v.findViewById(R.id.txt_Ethenicity);
        txt_Interest = v.findViewById(R.id.txt_Interest);
        txtEmailVerified = v.findViewById(R.id.txtEmailVerified);
        // The chip fields get the bundled font from assets. getActivity must be non-null here,
        // which holds while the view is being created.
        tf = Typeface.createFromAsset(Objects.requireNonNull(getActivity()).getAssets(), "roboto-regular.ttf");
        txt_ArtistType.setTypeface(tf);
        txt_Skills.setTypeface(tf);
        txt_Ethenicity.setTypeface(tf);
        textLanguages.setTypeface(tf);
        txt_Interest.setTypeface(tf);
        txt_Location = v.findViewById(R.id.txt_Location);
        rdoOthers = v.findViewById(R.id.rdoOthers);
        rdoFemale = v.findViewById(R.id.rdoFemale);
        rdoMale = v.findViewById(R.id.rdoMale);
        txt_Weight = v.findViewById(R.id.txt_Weight);
        txt_Height = v.findViewById(R.id.txt_Height);
        txt_Waist = v.findViewById(R.id.txt_Waist);
        txt_Chest = v.findViewById(R.id.txt_Chest);
        txt_Bust = v.findViewById(R.id.txt_Bust);
        txt_SkinColor = v.findViewById(R.id.txt_SkinColor);
        txt_EyeColor = v.findViewById(R.id.txt_EyeColor);
        txt_hairColor = v.findViewById(R.id.txt_hairColor);
        txt_city = v.findViewById(R.id.txt_city);
        INWaist = v.findViewById(R.id.INWaist);
        INWeight = v.findViewById(R.id.INWeight);
        INheight = v.findViewById(R.id.INheight);
        INChest = v.findViewById(R.id.INChest);
        INBust = v.findViewById(R.id.INBust);
        RL_Main = v.findViewById(R.id.RL_Main);
        ll_Physical = v.findViewById(R.id.ll_Physical);
        ll_About_Update = v.findViewById(R.id.ll_About_Update);
        ll_Update_Fresher = v.findViewById(R.id.ll_Update_Fresher);
        ll_Update_Experience = v.findViewById(R.id.ll_Update_Experience);
        videoImagePlayButton = v.findViewById(R.id.videoImagePlayButton);
        frameLayoutVideo = v.findViewById(R.id.frameLayoutVideo);
        radioGroupExperience = v.findViewById(R.id.radioGroupExperience);


        // Photos and video use two-column grids, experience a vertical list and write-ups a
        // one-column grid. Every list gets the same zero-spacing decoration.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        RecyclerView.setLayoutManager(mGridLayoutManager);
        RecyclerView.setHasFixedSize(true);
        RecyclerView.addItemDecoration(new SpacesItemDecoration(ROW_RIGHT_SPACING, ROW_LEFT_SPACING, ROW_BOTTOM_SPACING));
        RecyclerView.setNestedScrollingEnabled(true);

        GridLayoutManager mGridLayoutManagerVideo = new GridLayoutManager(getActivity(), 2);
        Video_RecyclerView.setLayoutManager(mGridLayoutManagerVideo);
        Video_RecyclerView.setHasFixedSize(true);
        Video_RecyclerView.addItemDecoration(new SpacesItemDecoration(ROW_RIGHT_SPACING, ROW_LEFT_SPACING, ROW_BOTTOM_SPACING));
        Video_RecyclerView.setNestedScrollingEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        Experience_RecyclerView.setLayoutManager(layoutManager);
        Experience_RecyclerView.setHasFixedSize(true);
        Experience_RecyclerView.addItemDecoration(new SpacesItemDecoration(ROW_RIGHT_SPACING, ROW_LEFT_SPACING, ROW_BOTTOM_SPACING));
        Experience_RecyclerView.setNestedScrollingEnabled(true);

        GridLayoutManager mGridLayoutManagerWrite = new GridLayoutManager(getActivity(), 1);
        WriteUp_RecyclerView.setLayoutManager(mGridLayoutManagerWrite);
        WriteUp_RecyclerView.setHasFixedSize(true);
        WriteUp_RecyclerView.addItemDecoration(new SpacesItemDecoration(ROW_RIGHT_SPACING, ROW_LEFT_SPACING, ROW_BOTTOM_SPACING));
        WriteUp_RecyclerView.setNestedScrollingEnabled(true);

        // Only these five labels get a tab.
        strCat = new String[]{AboutMe, PhysicalDetails, Photos, Video, Experience};
        // The TextViews are kept in an array so each click handler can restyle both the previously
        // selected tab and the new one by index.
        final TextView[] txtCat = new TextView[strCat.length];
        for (int i = 0; i < strCat.length; i++) {

            // Each tab is inflated from row_header_cat and added to llCategory in loop order, so
            // position i in the strip, strCat[i] and txtCat[i] always refer to the same tab.
            final View view = Objects.requireNonNull((LayoutInflater) Objects.requireNonNull(getActivity())
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_header_cat, null);
            txtCat[i] = view.findViewById(R.id.txtCat);

            // The first tab is styled as selected and its data is requested during creation.
            // lastSelectedIndex starts at 0 to match, so the first click elsewhere unstyles this
            // tab.
            if (i == 0) {
                id = strCat[i];
                txtCat[i].setBackgroundResource(R.drawable.selected_bg_my_profile);
                txtCat[i].setTextColor(getResources().getColor(R.color.white));
                ll_AboutMe.setVisibility(View.VISIBLE);
                ll_upload.setVisibility(View.GONE);
                ll_Video.setVisibility(View.GONE);
                ll_Photo.setVisibility(View.GONE);
                imageArrow.setVisibility(View.GONE);
                getAboutData();
                SelectedTab = "about";
                VideoPlayStatus = false;
            }
            txtCat[i].setText(strCat[i]);
            llCategory.addView(view);
            // A final copy of the loop index, so each anonymous listener remembers its own tab.
            final int selectedIndex = i;
            txtCat[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Unstyles the tab recorded as last selected, then styles this one and records
                    // it. A click on the tab that is already selected restyles it twice but leaves
                    // it selected.
                    txtCat[lastSelectedIndex].setBackgroundResource(R.drawable.unselected_bg_my_profile);
                    txtCat[lastSelectedIndex].setTextColor(getResources().getColor(R.color.UnselectedColor));
                    txtCat[selectedIndex].setBackgroundResource(R.drawable.selected_bg_my_profile);
                    txtCat[selectedIndex].setTextColor(getResources().getColor(R.color.white));
                    lastSelectedIndex = selectedIndex;

                    // Branching is on the label text rather than the index.
                    TabselectedTex = strCat[selectedIndex];

                    // Each branch shows only its own section, hides the others and starts that
                    // section's load. The activity's tick is shown only for About and Physical.
                    if (TabselectedTex.equalsIgnoreCase(AboutMe)) {
                        MyDashBoardProfileActivity.ll_tick.setVisibility(View.VISIBLE);
                        ll_AboutMe.setVisibility(View.VISIBLE);
                        ll_physical_details.setVisibility(View.GONE);
                        ll_Photo.setVisibility(View.GONE);
                        ll_Video.setVisibility(View.GONE);
                        ll_upload.setVisibility(View.GONE);
                        ll_Experience.setVisibility(View.GONE);
                        ll_WriteUp.setVisibility(View.GONE);
                        ll_WriteUps.setVisibility(View.GONE);
                        imageArrow.setVisibility(View.GONE);
                        getAboutData();
                        SelectedTab = "about";
                        txtError.setText("");
                        VideoPlayStatus = false;
                        // Leaving the Experience tab for any other tab saves the experience
                        // choices first, through checkExperience.
                        if (isExperienceSelected) {
                            checkExperience();
                        }
                    } else if (TabselectedTex.equalsIgnoreCase(PhysicalDetails)) {
                        MyDashBoardProfileActivity.ll_tick.setVisibility(View.VISIBLE);
                        ll_AboutMe.setVisibility(View.GONE);
                        ll_physical_details.setVisibility(View.VISIBLE);
                        ll_Photo.setVisibility(View.GONE);
                        ll_Video.setVisibility(View.GONE);
                        ll_upload.setVisibility(View.GONE);
                        ll_Experience.setVisibility(View.GONE);
                        ll_WriteUp.setVisibility(View.GONE);
                        ll_WriteUps.setVisibility(View.GONE);
                        imageArrow.setVisibility(View.GONE);
                        getPhysicalData();
                        SelectedTab = "physical";
                        txtError.setText("");
                        VideoPlayStatus = false;
                        if (isExperienceSelected) {
                            checkExperience();
                        }
                    } else if (TabselectedTex.equalsIgnoreCase(Photos)) {
                        // The Photos branch clears the grid's adapter and refreshes the five tiles
                        // from the server.
                        MyDashBoardProfileActivity.ll_tick.setVisibility(View.GONE);
                        selected = "Photos";
                        SelectedTab = "Photos";
                        ll_AboutMe.setVisibility(View.GONE);
                        ll_physical_details.setVisibility(View.GONE);
                        ll_Experience.setVisibility(View.GONE);
                        ll_Video.setVisibility(View.GONE);
                        ll_WriteUp.setVisibility(View.GONE);
                        ll_Photo.setVisibility(View.VISIBLE);
                        ll_upload.setVisibility(View.GONE);
                        img_Upload.setBackgroundResource(R.drawable.camera_icon);
                        img_Upload.setVisibility(View.VISIBLE);
                        ll_WriteUps.setVisibility(View.GONE);
                        imageArrow.setVisibility(View.GONE);
                        RecyclerView.setAdapter(null);
                        getPhotoData();
                        VideoPlayStatus = false;
                        txtError.setText("");
                        if (isExperienceSelected) {
                            checkExperience();
                        }
                    } else if (TabselectedTex.equalsIgnoreCase(Video)) {

                        // The Video branch starts getVideoCatData and then sets VideoPlayStatus.
                        // Volley answers later on the main thread, so the flag is already true by
                        // the time the response reads it.
                        MyDashBoardProfileActivity.ll_tick.setVisibility(View.GONE);
                        txtError.setText("");
                        selected = "Video";
                        ll_AboutMe.setVisibility(View.GONE);
                        ll_physical_details.setVisibility(View.GONE);
                        ll_Photo.setVisibility(View.GONE);
                        ll_Experience.setVisibility(View.GONE);
                        ll_WriteUp.setVisibility(View.GONE);
                        ll_Video.setVisibility(View.VISIBLE);
                        ll_upload.setVisibility(View.VISIBLE);
                        img_Upload.setVisibility(View.VISIBLE);
                        ll_WriteUps.setVisibility(View.GONE);
                        imageArrow.setVisibility(View.GONE);
                        txt_Upload_Title.setText("Upload New Video");
                        img_Upload.setBackgroundResource(R.drawable.cloud_computing_upload_img);
                        getVideoCatData();
                        VideoPlayStatus = true;
                        if (isExperienceSelected) {
                            checkExperience();
                        }
                    } else if (TabselectedTex.equalsIgnoreCase(Experience)) {

                        // Opening Experience loads it and sets isExperienceSelected, so the next
                        // tab switch runs checkExperience and saves.
                        MyDashBoardProfileActivity.ll_tick.setVisibility(View.GONE);
                        txtError.setText("");
                        selected = "Experience";
                        ll_AboutMe.setVisibility(View.GONE);
                        ll_physical_details.setVisibility(View.GONE);
                        ll_Photo.setVisibility(View.GONE);
                        ll_Video.setVisibility(View.GONE);
                        ll_WriteUp.setVisibility(View.GONE);
                        ll_Experience.setVisibility(View.VISIBLE);
                        ll_upload.setVisibility(View.GONE);
                        img_Upload.setVisibility(View.GONE);
                        ll_WriteUps.setVisibility(View.GONE);
                        imageArrow.setVisibility(View.GONE);
                        txt_Upload_Title.setText("Add New Experience");
                        getExperience();
                        VideoPlayStatus = false;
                        isExperienceSelected = true;

                    } else if (TabselectedTex.equalsIgnoreCase(WriteUps)) {

                        // The Write Ups branch shows the upload row without the image and loads
                        // the write-ups list.
                        MyDashBoardProfileActivity.ll_tick.setVisibility(View.GONE);
                        selected = "Write Ups";
                        ll_AboutMe.setVisibility(View.GONE);
                        ll_physical_details.setVisibility(View.GONE);
                        ll_Photo.setVisibility(View.GONE);
                        ll_Video.setVisibility(View.GONE);
                        ll_Experience.setVisibility(View.GONE);
                        ll_WriteUp.setVisibility(View.VISIBLE);
                        ll_WriteUps.setVisibility(View.GONE);
                        txt_Upload_Title.setText("Add New Write Ups");
                        ll_upload.setVisibility(View.VISIBLE);
                        img_Upload.setVisibility(View.GONE);
                        imageArrow.setVisibility(View.GONE);
                        getWriteUpData();
                        if (isExperienceSelected) {
                            checkExperience();
                        }
                    }

                }
            });
        }

        // From is set by the activity that opened this screen. Null, empty and any other value
        // mean the signed-in artist's own profile. Only "GalleryListing" switches to viewing
        // another artist's profile.
        if (MyDashBoardProfileActivity.From == null) {
            Log.e("FromTo", "null");
        } else if (MyDashBoardProfileActivity.From.equalsIgnoreCase("")) {
            Log.e("FromTo", "its A Blank");
        } else if (MyDashBoardProfileActivity.From.equalsIgnoreCase("GalleryListing")) {
            Log.e("FromTo", MyDashBoardProfileActivity.From);
            // Disabled views do not fire their click listeners, so these containers and fields no
            // longer open pickers, seek bars or the date dialog. The chip text fields themselves
            // are not disabled here.
            EdtName.setEnabled(false);
            EdtEmailID.setEnabled(false);
            txt_Weight.setEnabled(false);
            txt_Height.setEnabled(false);
            ll_DOB.setEnabled(false);
            txt_DoB.setEnabled(false);
            ll_Country.setEnabled(false);
            ll_Location.setEnabled(false);
            ll_City.setEnabled(false);
            ll_Interest.setEnabled(false);
            ll_Ethenicity.setEnabled(false);
            ll_Skills.setEnabled(false);
            llLanguages.setEnabled(false);
            ll_Artist_Type.setEnabled(false);
            ll_About.setEnabled(false);
            ll_HairColor.setEnabled(false);
            ll_EyeColor.setEnabled(false);
            ll_SkinColor.setEnabled(false);
            ll_Waist.setEnabled(false);
            ll_Chest.setEnabled(false);
            ll_Bust.setEnabled(false);
        } else {
            Log.e("FromTo", "FromOtherSide");
        }

        // Most views share onClick, which switches on the view id. A view listed here and given
        // its own listener later keeps only the later one, because setOnClickListener replaces the
        // earlier listener.
        ll_video_view.setOnClickListener(this);
        videoImagePlayButton.setOnClickListener(this);
        ll_DOB.setOnClickListener(this);
        txt_DoB.setOnClickListener(this);
        ll_Email.setOnClickListener(this);
        ll_Country.setOnClickListener(this);
        txt_Country.setOnClickListener(this);
        ll_Location.setOnClickListener(this);
        txt_Location.setOnClickListener(this);
        ll_City.setOnClickListener(this);
        txt_city.setOnClickListener(this);
        ll_Interest.setOnClickListener(this);
        txt_Interest.setOnClickListener(this);
        ll_Ethenicity.setOnClickListener(this);
        txt_Ethenicity.setOnClickListener(this);
        ll_Skills.setOnClickListener(this);
        txt_Skills.setOnClickListener(this);
        llLanguages.setOnClickListener(this);
        textLanguages.setOnClickListener(this);
        ll_Artist_Type.setOnClickListener(this);
        txt_ArtistType.setOnClickListener(this);
        ll_About.setOnClickListener(this);
        ll_upload.setOnClickListener(this);
        ll_HairColor.setOnClickListener(this);
        txt_hairColor.setOnClickListener(this);
        ll_EyeColor.setOnClickListener(this);
        txt_EyeColor.setOnClickListener(this);
        ll_SkinColor.setOnClickListener(this);
        txt_SkinColor.setOnClickListener(this);
        ll_Waist.setOnClickListener(this);
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        image5.setOnClickListener(this);
        imgVideo.setOnClickListener(this);
        txtKeepClick.setOnClickListener(this);
        txtKeep.setOnClickListener(this);
        ll_Remove1.setOnClickListener(this);
        ll_Remove2.setOnClickListener(this);
        ll_Remove3.setOnClickListener(this);
        ll_Remove4.setOnClickListener(this);
        ll_Remove5.setOnClickListener(this);
        PhoneVerified.setOnClickListener(this);
        ll_height.setOnClickListener(this);
        txt_Height.setOnClickListener(this);
        INheight.setOnClickListener(this);
        ll_Weight.setOnClickListener(this);
        txt_Weight.setOnClickListener(this);
        INWeight.setOnClickListener(this);
        ll_Chest.setOnClickListener(this);
        txt_Chest.setOnClickListener(this);
        INChest.setOnClickListener(this);
        ll_Bust.setOnClickListener(this);
        txt_Bust.setOnClickListener(this);
        INBust.setOnClickListener(this);
        ll_Waist.setOnClickListener(this);
        txt_Waist.setOnClickListener(this);
        INWaist.setOnClickListener(this);
        ll_Physical.setOnClickListener(this);
        ll_About_Update.setOnClickListener(this);
        txtEmailVerified.setOnClickListener(this);


        // Captures the gender button checked by the layout before any server data arrives. With
        // nothing checked, the id is -1 and findViewById returns null, which UpdateAboutMe treats
        // as an empty gender.
        int selectedId = radioGroup.getCheckedRadioButtonId();
        // find the radiobutton by returned id
        radioButton = v.findViewById(selectedId);

        // Prefill the about-me fields from saved preferences

        if (PrefrenceServices.getInstance().getName() != null) {
            // Saved preference values fill the fields at once. getAboutData overwrites them when
            // its response arrives.
            EdtName.setText(PrefrenceServices.getInstance().getName());
        }
        if (PrefrenceServices.getInstance().getEmail() != null) {
            EdtEmailID.setText(PrefrenceServices.getInstance().getEmail());
        }
        if (PrefrenceServices.getInstance().getMobile() != null) {
            txt_Mobile_Number.setText(PrefrenceServices.getInstance().getMobile());
        }


        // Keeps the height entry within feet-and-inches bounds by deleting the last typed digit.
        // When the field holds a whole number of 11 or 12 and weight is filled, it also moves the
        // height range bar to the matching centimetre value. Each setText here fires this watcher
        // again on the new text, so a trim is checked once more.
        txt_Height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint({"SetTextI18n", "NewApi"})
            @Override
            public void afterTextChanged(Editable s) {
                // Dotted input is read as feet.inches. "5.13" splits into "5" and "13"; 13 is over
                // 11, so the inches lose their last digit and the text becomes "5.1". "11.5" has
                // feet over 10, so the feet lose a digit and the text becomes "1.5".
                if (!txt_Height.getText().toString().equalsIgnoreCase("")) {
                    String height = txt_Height.getText().toString();
                    try {
                        if (height.equalsIgnoreCase(".") ||
                                height.contains(".")) {
                            if (height.contains(".")) {
                                String[] heightSeparated = height.split("\\.");
                                if (heightSeparated.length > 1) {
                                    // If a part will not parse, such as the empty left side of
                                    // ".5", an exception is thrown here. The catch then lets
                                    // control fall through to the whole-number check below instead
                                    // of returning.
                                    int heightCheck = Integer.parseInt(heightSeparated[1]);
                                    if (Integer.parseInt(heightSeparated[0]) > 10) {
                                        txt_Height.setText(heightSeparated[0].substring(0, heightSeparated[0].length() - 1) + "."
                                                + heightSeparated[1]);
                                        Objects.requireNonNull(txt_Height).setSelection(txt_Height.getText().toString().length());
                                    } else if (heightCheck > 11) {
                                        txt_Height.setText(heightSeparated[0] + "."
                                                + heightSeparated[1].substring(0, heightSeparated[1].length() - 1));
                                        Objects.requireNonNull(txt_Height).setSelection(txt_Height.getText().toString().length());
                                    }
                                }
                            }
                            // Any dotted text ends processing here, so the centimetre update below
                            // runs only for text without a dot.
                            return;
                        }
                    } catch (NumberFormatException e) {
                        // incomplete input, nothing to correct yet
                    }

                    // A whole number over 16 loses its last digit: "17" becomes "1". The watcher
                    // then runs again on "1", which passes.
                    if (Constant.isNumeric(height)) {
                        if (Double.parseDouble(height) > 16) {
                            txt_Height.setText(height.substring(0, height.length() - 1));
                            Objects.requireNonNull(txt_Height).setSelection(txt_Height.getText().toString().length());
                        }
                    }
                }
                // Only when weight is filled and height is a whole number between 11 and 12 is the
                // range bar moved. 11 × 30.48 = 335.28, truncated to 335; 12 gives 365.
                if (!txt_Weight.getText().toString().equalsIgnoreCase("")) {
                    if (!txt_Height.getText().toString().equalsIgnoreCase("")) {
                        String height = txt_Height.getText().toString();
                        if (!height.equalsIgnoreCase("")) {
                            if (Constant.isNumeric(height)) {
                                if (Double.parseDouble(height) > 10) {
                                    if (Double.parseDouble(height) <= 12) {
                                        int heightToCm = (int) (Double.parseDouble(height) * 30.48);
                                        rangeSeekbarHeight.setMaxStartValue(heightToCm);
                                        rangeSeekbarHeight.apply();
                                        rangeSeekbarHeight.invalidate();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Waist values over 17 lose their last digit, so "18" becomes "1". Text that is empty,
        // "NaN" or not numeric is left alone.
        txt_Waist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("NewApi")
            @Override
            public void afterTextChanged(Editable s) {
                if (!txt_Waist.getText().toString().equalsIgnoreCase("NaN")) {
                    if (!txt_Waist.getText().toString().equalsIgnoreCase("") &&
                            Constant.isNumeric(txt_Waist.getText().toString())) {
                        String waist = txt_Waist.getText().toString();
                        try {
                            // The setText below fires this watcher again with the shorter text,
                            // which then passes the check.
                            if (Double.parseDouble(waist) > 17) {
                                txt_Waist.setText(waist.substring(0, waist.length() - 1));
                                Objects.requireNonNull(txt_Waist).setSelection(txt_Waist.getText().toString().length());
                            }
                        } catch (NumberFormatException e) {
                            // incomplete input, nothing to correct yet
                        }
                    }
                }
            }
        });

        // The same clamp as waist with a limit of 30, so "32" becomes "3".
        txt_Chest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("NewApi")
            @Override
            public void afterTextChanged(Editable s) {
                if (!txt_Chest.getText().toString().equalsIgnoreCase("NaN")) {
                    if (!txt_Chest.getText().toString().equalsIgnoreCase("") &&
                            Constant.isNumeric(txt_Chest.getText().toString())) {
                        String chest = txt_Chest.getText().toString();

                        try {
                            if (Double.parseDouble(chest) > 30) {
                                txt_Chest.setText(chest.substring(0, chest.length() - 1));
                                Objects.requireNonNull(txt_Chest).setSelection(txt_Chest.getText().toString().length());
                            }
                        } catch (NumberFormatException e) {
                            // incomplete input, nothing to correct yet
                        }
                    }
                }
            }
        });

        // The same clamp with a limit of 45, so "46" becomes "4".
        txt_Bust.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("NewApi")
            @Override
            public void afterTextChanged(Editable s) {
                if (!txt_Bust.getText().toString().equalsIgnoreCase("NaN")) {
                    if (!txt_Bust.getText().toString().equalsIgnoreCase("") &&
                            Constant.isNumeric(txt_Bust.getText().toString())) {
                        String bust = txt_Bust.getText().toString();
                        try {
                            if (Double.parseDouble(bust) > 45) {
                                txt_Bust.setText(bust.substring(0, bust.length() - 1));
                                Objects.requireNonNull(txt_Bust).setSelection(txt_Bust.getText().toString().length());
                            }
                        } catch (NumberFormatException e) {
                            // incomplete input, nothing to correct yet
                        }
                    }
                }
            }
        });
        // These watchers are added after the inline ones above, and TextView calls its watchers in
        // the order they were added, so they see text the inline clamps may already have trimmed.
        txt_Height.addTextChangedListener(new HeightTextWatcher(this));
        txt_Waist.addTextChangedListener(new WaistTextWatcher(this));
        txt_Chest.addTextChangedListener(new ChestTextWatcher(this));
        txt_Bust.addTextChangedListener(new BustTextWatcher(this));

        // When a drag ends, the final value is stored and the bar hides itself. The bar is shown
        // again only by a tap on the matching field in onClick.
        rangeSeekbarHeight.setOnSeekbarFinalValueListener(new OnSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number value) {
                minHeight = String.valueOf(value);
                rangeSeekbarHeight.setVisibility(View.GONE);
            }
        });
        // The bar's value is read as total inches.
        rangeSeekbarHeight.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void valueChanged(Number value) {
                // The value must print as a whole number, or parseInt throws. For 70, 70 / 12 = 5
                // and 70 % 12 = 10, giving "5.10", which the height watcher accepts because 10 is
                // not over 11.
                int feet = (Integer.parseInt(String.valueOf(value))) / 12;
                int inch = (Integer.parseInt(String.valueOf(value))) % 12;
                txt_Height.setText(String.valueOf(feet) + "." + String.valueOf(inch));
            }
        });


        // Weight, waist, chest and bust bars copy their raw value into the field and hide on
        // release. Their final values land in the min fields named in each listener.
        rangeSeekbarWeight.setOnSeekbarFinalValueListener(new OnSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number value) {
                minWeight = String.valueOf(value);
                rangeSeekbarWeight.setVisibility(View.GONE);
            }
        });
        rangeSeekbarWeight.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void valueChanged(Number value) {
                txt_Weight.setText(String.valueOf(value));
            }
        });


        rangeSeekbarWaist.setOnSeekbarFinalValueListener(new OnSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number value) {
                minChest = String.valueOf(value);
                rangeSeekbarWaist.setVisibility(View.GONE);
            }
        });
        rangeSeekbarWaist.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void valueChanged(Number value) {
                txt_Waist.setText(String.valueOf(value));
            }
        });

        rangeSeekbarChest.setOnSeekbarFinalValueListener(new OnSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number value) {
                minWaist = String.valueOf(value);
                rangeSeekbarChest.setVisibility(View.GONE);
            }
        });
        rangeSeekbarChest.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void valueChanged(Number value) {
                txt_Chest.setText(String.valueOf(value));
            }
        });

        rangeSeekbarBust.setOnSeekbarFinalValueListener(new OnSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number value) {
                minBust = String.valueOf(value);
                rangeSeekbarBust.setVisibility(View.GONE);
            }
        });
        rangeSeekbarBust.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void valueChanged(Number value) {
                txt_Bust.setText(String.valueOf(value));
            }
        });

        // The plain seek bar reports through this fragment's onProgressChanged, which writes
        // hundredths of its progress into the height field.
        sb_height.setOnSeekBarChangeListener(this);

        // This replaces the shared onClick registration made above. Both this view and the play
        // button open the player on VideoUrl, which is empty until a video response supplies one.
        ll_video_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ExoVideoPlayerActivity.class).putExtra("video_url", VideoUrl)
                        .putExtra("From", "Upload"));
            }
        });

        videoImagePlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ExoVideoPlayerActivity.class).putExtra("video_url", VideoUrl)
                        .putExtra("From", "Upload"));
            }
        });

        // The dd-MM-yyyy format that onDateSet uses first.
        simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Also fires when getExperience calls check on the group, which is what gives
        // radioCheckedExperience its value before checkExperience reads it. "Fresher" hides the
        // list with INVISIBLE, so its space stays reserved, and shows the Fresher save row.
        // "Experienced" does the reverse.
        radioGroupExperience.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                radioCheckedExperience = group.findViewById(checkedId);
                if (radioCheckedExperience.isChecked()) {
                    if (radioCheckedExperience.getText().toString().equalsIgnoreCase("Fresher")) {
                        ll_Update_Experience.setVisibility(View.GONE);
                        ll_Update_Fresher.setVisibility(View.VISIBLE);
                        Experience_RecyclerView.setVisibility(View.INVISIBLE);
                    } else if (radioCheckedExperience.getText().toString().equalsIgnoreCase("Experienced")) {
                        ll_Update_Experience.setVisibility(View.VISIBLE);
                        ll_Update_Fresher.setVisibility(View.GONE);
                        Experience_RecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The Fresher save row uses the same listener class that checkExperience calls directly
        // for a fresher.
        ll_Update_Fresher.setOnClickListener(new ExperienceClickListener(this));

        return v;
    }

    /**
     * True from opening the Experience tab until checkExperience runs on the next tab switch.
     */
    private boolean isExperienceSelected = false;
    SimpleDateFormat simpleDateFormat;
    /**
     * Index of the tab currently styled as selected; the tab click handlers read and update it.
     */
    private int lastSelectedIndex = 0;
    /**
     * Today's year, month (0-based) and day, captured when the fragment is constructed. The
     * birth-date dialog falls back to them when the stored date does not parse.
     */
    int year = Calendar.getInstance().get(Calendar.YEAR);
    int thisMonth = Calendar.getInstance().get(Calendar.MONTH);
    int DATE = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    /**
     * Opens the spinner-style date dialog. This fragment receives the pick in onDateSet. The month
     * is 0-based, as Calendar gives it.
     */
    @VisibleForTesting
    void showDate(int year, int month, int day) {
        new SpinnerDatePickerDialogBuilder()
                .context(getContext())
                .callback(this)
                .year(0)
                .spinnerTheme(R.style.DatePickerSpinner)
                .monthOfYear(month)
                .dayOfMonth(day)
                .year(year)
                .build()
                .show();
    }

    /**
     * Saves the experience section as if its save button had been pressed. The flag is cleared
     * first, so a second tab switch does not save again.
     */
    private void checkExperience() {
        isExperienceSelected = false;
        // Before the experience lists arrive there is nothing to save.
        if (RecyclerExperienceAdapter == null) {
            return;
        }

        // radioCheckedExperience must be set by now. It is, once getExperience has checked a
        // button and created the adapter, which the null check above ensures.
        Log.e("RADIO", radioCheckedExperience.getText().toString());
        // "experienced" runs the per-item save through the adapter. Any other label runs the
        // fresher save.
        if (radioCheckedExperience.getText().toString().equalsIgnoreCase("experienced")) {
            new SaveExperienceClickListener(RecyclerExperienceAdapter).onClick(ll_Update_Experience);
        } else {
            new ExperienceClickListener(this).onClick(ll_Update_Fresher);
        }
    }

    /**
     * Coming back to a Video tab, for instance after UploadVideoActivity closes, reloads the
     * video. No other tab reloads on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TabselectedTex.equalsIgnoreCase(Video)) {
            getVideoData();
        }
    }

    /**
     * Routes every picker, crop and video result by request code. Each block checks RESULT_OK for
     * itself, so a cancelled picker leaves its field as it was. The blocks read the extras without
     * a null check and expect "returnKey", plus "id" for location pickers.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // A new country makes the saved state and city stale, so both ids go to "" and both
            // texts are cleared. The user must then choose a state, then a city, again.
            if (requestCode == Country_RESULT) {
                Bundle bundle = data.getExtras();
                Country = bundle.getString("returnKey");
                txt_Country.setText(Country);
                countryId = bundle.getString("id");
                cityId = "";
                stateId = "";
                txt_city.setText("");
                txt_Location.setText("");
            }
        }
        if (resultCode == RESULT_OK) {
            // A new state clears only the city.
            if (requestCode == Location_RESULT) {
                Bundle bundle = data.getExtras();
                State = bundle.getString("returnKey");
                stateId = bundle.getString("id");
                txt_Location.setText(State);
                cityId = "";
                txt_city.setText("");
            }
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == City_Result) {
                Bundle bundle = data.getExtras();
                City = bundle.getString("returnKey");
                cityId = bundle.getString("id");
                txt_city.setText(City);
            }
        }

        // Setting Constant.isIntrestChange makes the next picker launch and UpdateAboutMe use
        // selectedMultipleDataInterest instead of AboutInterests. A later screen starts with this
        // flag as it was left.
        if (resultCode == RESULT_OK) {
            if (requestCode == Interest_RESULT) {
                Bundle bundle = data.getExtras();
                Constant.isIntrestChange = true;
                selectedMultipleDataInterest = bundle.getString("returnKey");
                // For "Acting,Dance", two chips "Acting" and "Dance" are shown. An empty result
                // keeps the old chips on screen, but the empty string is what UpdateAboutMe will
                // send.
                if (!selectedMultipleDataInterest.equalsIgnoreCase("")) {
                    String[] strCat = selectedMultipleDataInterest.split(",");
                    selectedList = new ArrayList<>();
                    for (int i = 0; i < strCat.length; i++) {
                        selectedList.add(strCat[i]);
                    }
                    txt_Interest.setText(selectedList);
                }
            }
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == Ethenicity_RESULT) {
                Bundle bundle = data.getExtras();
                Constant.isEthencityChange = true;
                selectedMultipleDataEthencity = bundle.getString("returnKey");
                if (!selectedMultipleDataEthencity.equalsIgnoreCase("")) {
                    String[] strCat = selectedMultipleDataEthencity.split(",");
                    selectedList = new ArrayList<>();
                    for (int i = 0; i < strCat.length; i++) {
                        selectedList.add(strCat[i]);
                    }
                    txt_Ethenicity.setText(selectedList);
                }
            }
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == Language_RESULT) {
                Bundle bundle = data.getExtras();
                Constant.isLanguageChange = true;
                selectedMultipleDataLanguages = bundle.getString("returnKey");
                if (!selectedMultipleDataLanguages.equalsIgnoreCase("")) {
                    String[] strCat = selectedMultipleDataLanguages.split(",");
                    selectedList = new ArrayList<>();
                    for (int i = 0; i < strCat.length; i++) {
                        selectedList.add(strCat[i]);
                    }
                    textLanguages.setText(selectedList);
                }
            }
        }


        if (resultCode == RESULT_OK) {
            if (requestCode == Skill_Result) {
                Bundle bundle = data.getExtras();
                Constant.isSkillChange = true;
                selectedMultipleDataSkill = bundle.getString("returnKey");
                if (!selectedMultipleDataSkill.equalsIgnoreCase("")) {
                    String[] strCat = selectedMultipleDataSkill.split(",");
                    selectedList = new ArrayList<>();
                    for (int i = 0; i < strCat.length; i++) {
                        selectedList.add(strCat[i]);
                    }
                    txt_Skills.setText(selectedList);
                }
            }
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == Artist_Type_RESULT) {
                Bundle bundle = data.getExtras();
                Constant.isArtistChange = true;
                selectedMultipleDataArtist = bundle.getString("returnKey");
                if (!selectedMultipleDataArtist.equalsIgnoreCase("")) {
                    String[] strCat = selectedMultipleDataArtist.split(",");
                    selectedList = new ArrayList<>();
                    for (int i = 0; i < strCat.length; i++) {
                        selectedList.add(strCat[i]);
                    }
                    txt_ArtistType.setText(selectedList);
                }
            }
        }

        // The colour pickers return only a name, which becomes the field text. UpdatePhysical
        // sends that text as it stands.
        if (resultCode == RESULT_OK) {
            if (requestCode == HairColor_RESULT) {
                Bundle bundle = data.getExtras();
                String colorName = Objects.requireNonNull(bundle).getString("returnKey");
                txt_hairColor.setText(colorName);
            }
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == EyeColor_RESULT) {
                Bundle bundle = data.getExtras();
                String colorName = Objects.requireNonNull(bundle).getString("returnKey");
                txt_EyeColor.setText(colorName);
            }
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == SkinColor_RESULT) {
                Bundle bundle = data.getExtras();
                String colorName = Objects.requireNonNull(bundle).getString("returnKey");
                txt_SkinColor.setText(colorName);
            }
        }
        // Waist, chest, bust and about results are written into their fields. The waist, chest and
        // bust watchers then clamp the new text.
        if (resultCode == RESULT_OK) {
            if (requestCode == Waist_RESULT) {
                Bundle bundle = data.getExtras();
                String value = bundle.getString("returnKey");
                txt_Waist.setText(value);
            }
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == Chest_RESULT) {
                Bundle bundle = data.getExtras();
                String value = bundle.getString("returnKey");
                txt_Chest.setText(value);
            }
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == Buste_RESULT) {
                Bundle bundle = data.getExtras();
                String value = bundle.getString("returnKey");
                txt_Bust.setText(value);
            }
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == About_RESULT) {
                Bundle bundle = data.getExtras();
                String value = bundle.getString("returnKey");
                txt_About.setText(value);
            }
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {

                // The returned Uri's path is used directly as a file path.
                String selectedVideoPath = Objects.requireNonNull(data.getData()).getPath();
                onVideoSelected(selectedVideoPath);
            }
        }

        // Cropped image result
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before resultCode is checked. The tile it belongs to comes
            // from selectedImage, which the tile tap set before the crop screen opened.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                // Add Image
                if (selectedImage.equalsIgnoreCase("1")) {
                    // The cropped picture is shown at once from its local Uri. The tile is
                    // replaced by the server's copy when UpdatePhotoData's success triggers
                    // getPhotoData.
                    image1.setImageURI(result.getUri());
                    Uri imageUri = result.getUri();
                    // If the Uri cannot be opened, the stream stays null and the exception is only
                    // logged.
                    InputStream imageStream = null;
                    try {
                        imageStream = Objects.requireNonNull(getActivity()).getContentResolver().openInputStream(imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The whole picture is decoded into memory. On OutOfMemoryError the upload
                        // is skipped, but the preview set above remains.
                        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                        imagePath1 = encodeImage(bitmap);
                        UpdatePhotoData();
                    } catch (OutOfMemoryError oom) {
                        oom.printStackTrace();
                    }
                } else if (selectedImage.equalsIgnoreCase("2")) {
                    image2.setImageURI(result.getUri());
                    Uri imageUri = result.getUri();
                    InputStream imageStream = null;
                    try {
                        imageStream = Objects.requireNonNull(getActivity()).getContentResolver().openInputStream(imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                        imagePath2 = encodeImage(bitmap);
                        UpdatePhotoData();
                    } catch (OutOfMemoryError oom) {
                        oom.printStackTrace();
                    }
                } else if (selectedImage.equalsIgnoreCase("3")) {

                    image3.setImageURI(result.getUri());
                    Uri imageUri = result.getUri();
                    InputStream imageStream = null;
                    try {
                        imageStream = Objects.requireNonNull(getActivity()).getContentResolver().openInputStream(imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                        imagePath3 = encodeImage(bitmap);
                        UpdatePhotoData();
                    } catch (OutOfMemoryError oom) {
                        oom.printStackTrace();
                    }
                } else if (selectedImage.equalsIgnoreCase("4")) {

                    image4.setImageURI(result.getUri());
                    Uri imageUri = result.getUri();
                    InputStream imageStream = null;
                    try {
                        imageStream = Objects.requireNonNull(getActivity()).getContentResolver().openInputStream(imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                        imagePath4 = encodeImage(bitmap);
                        UpdatePhotoData();
                    } catch (OutOfMemoryError oom) {
                        oom.printStackTrace();
                    }
                } else if (selectedImage.equalsIgnoreCase("5")) {

                    image5.setImageURI(result.getUri());
                    Uri imageUri = result.getUri();
                    InputStream imageStream = null;
                    try {
                        imageStream = Objects.requireNonNull(getActivity()).getContentResolver().openInputStream(imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                        imagePath5 = encodeImage(bitmap);
                        UpdatePhotoData();
                    } catch (OutOfMemoryError oom) {
                        oom.printStackTrace();
                    }
                }

            }
        }
    }

    List<String> selectedList;
    private int REQUEST_CAMERA = 0;
    private int SELECT_FILE = 1;

    /**
     * Dispatches taps by view id. Photo tiles ask for permissions first, then either zoom into an
     * existing picture or crop a new one. Picker fields launch ProfileListDataActivity with a
     * "Header" naming the list and, where needed, the current "text". Measurement fields show one
     * range bar and hide the other four. The update rows validate and then send.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                // Camera and storage permissions are requested before any tile action. A denial
                // does nothing, so the tap has no visible effect.
                askCompactPermissions(new String[]{"android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionResult() {
                    @Override
                    public void permissionGranted() {
                        // A tile whose image came from the server opens the zoom screen with the
                        // URL and a "remove" tag matching RemovePhotoData's position names. An
                        // empty tile records its number and opens the crop picker.
                        if (imageZoom1.equalsIgnoreCase("Update")) {
                            Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
                            intent.putExtra("zoomimage", Zoom1);
                            intent.putExtra("remove", "img1");
                            // NEW_TASK is added because the start goes through the activity
                            // obtained from getActivity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Objects.requireNonNull(getActivity()).startActivity(intent);
                        } else {
                            selectedImage = "1";
                            selectImage();
                        }
                    }

                    @Override
                    public void permissionDenied() {
                    }
                });
                break;

            case R.id.image2:
                askCompactPermissions(new String[]{"android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionResult() {
                    @Override
                    public void permissionGranted() {
                        if (imageZoom2.equalsIgnoreCase("Update")) {
                            Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
                            intent.putExtra("zoomimage", Zoom2);
                            intent.putExtra("remove", "img2");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Objects.requireNonNull(getActivity()).startActivity(intent);
                        } else {
                            selectedImage = "2";
                            selectImage();
                        }
                    }

                    @Override
                    public void permissionDenied() {
                    }
                });
                break;

            case R.id.image3:
                askCompactPermissions(new String[]{"android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionResult() {
                    @Override
                    public void permissionGranted() {
                        if (imageZoom3.equalsIgnoreCase("Update")) {
                            Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
                            intent.putExtra("zoomimage", Zoom3);
                            intent.putExtra("remove", "img3");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Objects.requireNonNull(getActivity()).startActivity(intent);
                        } else {
                            selectedImage = "3";
                            selectImage();
                        }
                    }

                    @Override
                    public void permissionDenied() {
                    }
                });
                break;

            case R.id.image4:
                askCompactPermissions(new String[]{"android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionResult() {
                    @Override
                    public void permissionGranted() {
                        if (imageZoom4.equalsIgnoreCase("Update")) {
                            Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
                            intent.putExtra("zoomimage", Zoom4);
                            intent.putExtra("remove", "img4");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Objects.requireNonNull(getActivity()).startActivity(intent);
                        } else {
                            selectedImage = "4";
                            selectImage();
                        }
                    }

                    @Override
                    public void permissionDenied() {
                    }
                });
                break;

            case R.id.image5:
                askCompactPermissions(new String[]{"android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionResult() {
                    @Override
                    public void permissionGranted() {
                        if (imageZoom5.equalsIgnoreCase("Update")) {
                            Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
                            intent.putExtra("zoomimage", Zoom5);
                            intent.putExtra("remove", "img5");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Objects.requireNonNull(getActivity()).startActivity(intent);
                        } else {
                            selectedImage = "5";
                            selectImage();
                        }
                    }

                    @Override
                    public void permissionDenied() {
                    }
                });
                break;

            case R.id.llLanguages:
            case R.id.textLanguages:
                i = new Intent(getActivity(), ProfileListDataActivity.class);
                i.putExtra("Header", "Languages");
                // The picker is given the user's latest choice if one was made this session,
                // otherwise the list loaded from the server.
                if (Constant.isLanguageChange) {
                    i.putExtra("text", selectedMultipleDataLanguages);
                } else {
                    i.putExtra("text", AboutLanguages);
                }
                startActivityForResult(i, Language_RESULT);
                break;

            // Changing the number goes through a confirmation and then EditPhoneNumber. This
            // fragment does not reload the number when that screen closes.
            case R.id.PhoneVerified:
                AlertDialog.Builder Mobilebuilder = new AlertDialog.Builder(getActivity());
                Mobilebuilder.setTitle("Change Mobile Number");
                Mobilebuilder.setMessage("Are you sure you want to change the Mobile Number ?");
                Mobilebuilder.setPositiveButton("OK", (dialog, which) -> {
                    startActivity(new Intent(getActivity(), EditPhoneNumber.class));
                });
                Mobilebuilder.setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss());
                Mobilebuilder.setIcon(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.ic_not_varified));
                Mobilebuilder.show();
                break;

            // The thumbnail and its containers open the player with "From" set to "Upload".
            case R.id.imgVideo:
            case R.id.frameLayoutVideo:
            case R.id.ll_video_view:
                startActivity(new Intent(getActivity(), ExoVideoPlayerActivity.class).putExtra("video_url", VideoUrl)
                        .putExtra("From", "Upload"));
                break;

            case R.id.txtKeep:
            case R.id.txtKeepClick:
                startActivity(new Intent(getActivity(), TipAndHelpActivity.class));
                break;

            // Each remove button sends its position name, img1 to img5, and the photo list is
            // reloaded after a successful removal.
            case R.id.ll_Remove1:
                removeImg = "img1";
                RemovePhotoData(removeImg);
                break;

            case R.id.ll_Remove2:
                removeImg = "img2";
                RemovePhotoData(removeImg);
                break;

            case R.id.ll_Remove3:
                removeImg = "img3";
                RemovePhotoData(removeImg);
                break;

            case R.id.ll_Remove4:
                removeImg = "img4";
                RemovePhotoData(removeImg);
                break;

            case R.id.ll_Remove5:
                removeImg = "img5";
                RemovePhotoData(removeImg);
                break;

            // On the Video tab, upload opens UploadVideoActivity once storage permission is
            // granted. Every other tab opens the text popup.
            case R.id.ll_upload:
                if (selected.equalsIgnoreCase("Video")) {
                    askCompactPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionResult() {
                        @Override
                        public void permissionGranted() {
                            startActivity(new Intent(getActivity(), UploadVideoActivity.class).putExtra("From", "selfProfile"));
                        }

                        @Override
                        public void permissionDenied() {
                        }
                    });
                } else {
                    showPopup();
                }
                break;
            case R.id.ll_DOB:
            case R.id.txt_DoB:
                // With AboutDOB "1995-03-05", the parse gives March, which Calendar reports as
                // month 2, so the dialog opens on 5 March 1995. An empty or malformed AboutDOB
                // throws, and the catch opens the dialog on today's date instead.
                String dt = AboutDOB;
                try {
                    // Parses with the device's default locale.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    java.util.Date date = format.parse(dt);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    int mm = cal.get(Calendar.MONTH);
                    int dd = cal.get(Calendar.DAY_OF_MONTH);
                    // Formatting to "%02d" and parsing back returns the same int, so month 2 stays
                    // 2 and stays 0-based as the dialog expects.
                    showDate(cal.get(Calendar.YEAR),
                            Integer.parseInt(String.format("%02d", mm)),
                            Integer.parseInt(String.format("%02d", dd)));
                } catch (Exception e) {
                    e.printStackTrace();
                    showDate(year, thisMonth, DATE);
                }
                break;

            case R.id.txtEmailVerified:
                // The email is checked before the dialog appears, so a malformed address never
                // reaches verifyEmailData.
                if (!Constant.isValidEmail(EdtEmailID.getText().toString().trim())) {
                    Toast.makeText(getContext(), R.string.valid_email, Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("verify email address");
                    builder.setMessage("A verification email will be sent on your email id.");
                    // Only "Send email" starts the request. Cancel just closes the dialog.
                    builder.setPositiveButton("Send email", (dialog, which) -> verifyEmailData());
                    builder.setNegativeButton("Cancel", (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.setIcon(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.ic_not_varified));
                    builder.show();
                }
                break;

            case R.id.ll_Country:
            case R.id.txt_Country:
                i = new Intent(getActivity(), ProfileListDataActivity.class);
                i.putExtra("Header", "Country");
                // The picker is given the country currently shown, so it can mark it as the
                // current choice.
                i.putExtra("text", txt_Country.getText().toString());
                startActivityForResult(i, Country_RESULT);
                break;

            case R.id.ll_Location:
            case R.id.txt_Location:
                String countryName = txt_Country.getText().toString();
                // A state can be picked only after a country: the placeholder "Country" and empty
                // text both count as unset. The city check below applies the same rule to the
                // state.
                if (countryName.equalsIgnoreCase("Country")) {
                    Toast.makeText(getActivity(), "Please Select Country", Toast.LENGTH_SHORT).show();
                } else if (countryName.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Select Country", Toast.LENGTH_SHORT).show();
                } else {
                    i = new Intent(getActivity(), ProfileListDataActivity.class);
                    i.putExtra("Header", "State");
                    i.putExtra("text", txt_Location.getText().toString());
                    startActivityForResult(i, Location_RESULT);
                }
                break;

            case R.id.ll_City:
            case R.id.txt_city:
                String stateName = txt_Location.getText().toString();
                if (stateName.equalsIgnoreCase("State")) {
                    Toast.makeText(getActivity(), "Please Select State", Toast.LENGTH_SHORT).show();
                } else if (stateName.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Select State", Toast.LENGTH_SHORT).show();
                } else {
                    i = new Intent(getActivity(), ProfileListDataActivity.class);
                    i.putExtra("Header", "City");
                    i.putExtra("text", txt_city.getText().toString());
                    startActivityForResult(i, City_Result);
                }
                break;

            // Interest, ethnicity, skills and artist type all follow the pattern used for
            // languages: the changed-flag decides whether the new or the loaded list is passed as
            // the current selection.
            case R.id.ll_Interest:
            case R.id.txt_Interest:
                i = new Intent(getActivity(), ProfileListDataActivity.class);
                i.putExtra("Header", "Interest");
                if (Constant.isIntrestChange) {
                    i.putExtra("text", selectedMultipleDataInterest);
                } else {
                    i.putExtra("text", AboutInterests);
                }
                startActivityForResult(i, Interest_RESULT);
                break;

            case R.id.ll_Ethenicity:
            case R.id.txt_Ethenicity:
                i = new Intent(getActivity(), ProfileListDataActivity.class);
                i.putExtra("Header", "Ethnicity");
                if (Constant.isEthencityChange) {
                    i.putExtra("text", selectedMultipleDataEthencity);
                } else {
                    i.putExtra("text", AboutEthenicity);
                }
                startActivityForResult(i, Ethenicity_RESULT);
                break;

            case R.id.ll_Skills:
            case R.id.txt_Skills:
                i = new Intent(getActivity(), ProfileListDataActivity.class);
                i.putExtra("Header", "Skills");
                if (Constant.isSkillChange) {
                    i.putExtra("text", selectedMultipleDataSkill);
                } else {
                    i.putExtra("text", AboutSkills);
                }
                startActivityForResult(i, Skill_Result);
                break;

            case R.id.ll_Artist_Type:
            case R.id.txt_ArtistType:

                i = new Intent(getActivity(), ProfileListDataActivity.class);
                i.putExtra("Header", "Artist Type");
                if (Constant.isArtistChange) {
                    i.putExtra("text", selectedMultipleDataArtist);
                } else {
                    i.putExtra("text", AboutArtistCategories);
                }
                startActivityForResult(i, Artist_Type_RESULT);
                break;

            // Colour pickers are opened with no current value.
            case R.id.ll_HairColor:
            case R.id.txt_hairColor:
                i = new Intent(getActivity(), ProfileListDataActivity.class);
                i.putExtra("Header", "Hair Color");
                startActivityForResult(i, HairColor_RESULT);
                break;

            case R.id.ll_EyeColor:
            case R.id.txt_EyeColor:
                i = new Intent(getActivity(), ProfileListDataActivity.class);
                i.putExtra("Header", "Eye Color");
                startActivityForResult(i, EyeColor_RESULT);
                break;

            case R.id.ll_SkinColor:
            case R.id.txt_SkinColor:
                i = new Intent(getActivity(), ProfileListDataActivity.class);
                i.putExtra("Header", "Skin Color");
                startActivityForResult(i, SkinColor_RESULT);
                break;

            // Each measurement tap shows its own range bar and hides the other four, so at most
            // one bar is visible. The bar hides itself again when a drag ends.
            case R.id.INWaist:
            case R.id.txt_Waist:
            case R.id.ll_Waist:
                rangeSeekbarWaist.setVisibility(View.VISIBLE);
                rangeSeekbarWeight.setVisibility(View.GONE);
                rangeSeekbarHeight.setVisibility(View.GONE);
                rangeSeekbarChest.setVisibility(View.GONE);
                rangeSeekbarBust.setVisibility(View.GONE);
                break;

            case R.id.ll_Chest:
            case R.id.INChest:
            case R.id.txt_Chest:
                rangeSeekbarChest.setVisibility(View.VISIBLE);
                rangeSeekbarHeight.setVisibility(View.GONE);
                rangeSeekbarWeight.setVisibility(View.GONE);
                rangeSeekbarWaist.setVisibility(View.GONE);
                rangeSeekbarBust.setVisibility(View.GONE);
                break;

            case R.id.ll_Bust:
            case R.id.txt_Bust:
            case R.id.INBust:
                rangeSeekbarBust.setVisibility(View.VISIBLE);
                rangeSeekbarChest.setVisibility(View.GONE);
                rangeSeekbarHeight.setVisibility(View.GONE);
                rangeSeekbarWeight.setVisibility(View.GONE);
                rangeSeekbarWaist.setVisibility(View.GONE);
                break;

            case R.id.ll_height:
            case R.id.txt_Height:
            case R.id.INheight:
                rangeSeekbarHeight.setVisibility(View.VISIBLE);
                rangeSeekbarWeight.setVisibility(View.GONE);
                rangeSeekbarWaist.setVisibility(View.GONE);
                rangeSeekbarChest.setVisibility(View.GONE);
                rangeSeekbarBust.setVisibility(View.GONE);
                break;

            case R.id.ll_Weight:
            case R.id.txt_Weight:
            case R.id.INWeight:
                rangeSeekbarWeight.setVisibility(View.VISIBLE);
                rangeSeekbarHeight.setVisibility(View.GONE);
                rangeSeekbarWaist.setVisibility(View.GONE);
                rangeSeekbarChest.setVisibility(View.GONE);
                rangeSeekbarBust.setVisibility(View.GONE);
                break;

            // Saves physical details from the current field text, without validating it.
            case R.id.ll_Physical:
                UpdatePhysical();
                break;
            case R.id.ll_About_Update:
                // The gender button is read again at tap time, so UpdateAboutMe sends the choice
                // as it is now, not the one from onCreateView.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = v.findViewById(selectedId);
                // An empty name or invalid email shows a toast and sends nothing.
                if (EdtName.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), R.string.valid_name, Toast.LENGTH_SHORT).show();
                } else if (!Constant.isValidEmail(EdtEmailID.getText().toString().trim())) {
                    Toast.makeText(getActivity(), R.string.valid_email, Toast.LENGTH_SHORT).show();
                } else {
                    UpdateAboutMe();
                }
                break;
        }
    }

    /**
     * Loads the about-me record and fills the About section. It then starts three more requests to
     * turn the stored country, state and city ids into the names shown in their fields.
     */
    private void getAboutData() {
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/getabout",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // After the fragment has left its activity, getActivity is null, so the
                        // answer is dropped before any view or Toast is touched.
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        try {
                            Log.e("getAboutData", response);
                            JSONObject obj = new JSONObject(response);
                            // The fields are copied first and shown in a second step. A missing
                            // key throws JSONException out of the copy and skips the whole display
                            // step; the dialog is still hidden because hidepDialog follows the
                            // catch.
                            if (obj.getString("status").equals("true")) {
                                MyDashBoardProfileActivity.isAbout = true;
                                RL_Main.setFocusableInTouchMode(true);
                                JSONObject jData = obj.getJSONObject("data");
                                AboutName = jData.getString("artist_name");
                                AboutContactNumber = jData.getString("contact_number");
                                AboutEmail = jData.getString("email");
                                AboutCountryName = jData.getString("country_name");
                                AboutLocation = jData.getString("city_name");
                                AboutGender = jData.getString("artist_gender");
                                AboutDOB = jData.getString("dob");
                                AboutState = jData.getString("state_id");
                                AboutArtistCategories = jData.getString("artist_categories");
                                AboutInterests = jData.getString("interests");
                                AboutEthenicity = jData.getString("ethenicity");
                                AboutLanguages = jData.getString("language_name");
                                AboutSkills = jData.getString("skills");
                                AboutArtistDetails = jData.getString("artist_about");
                                Email_Verified = jData.getString("email_verified");
                            }
                            if (obj.getString("status").equals("true")) {
                                if (!AboutName.equalsIgnoreCase("")) {
                                    EdtName.setText(AboutName);
                                    // The name is also saved to preferences, so the next visit
                                    // shows it before this request returns.
                                    PrefrenceServices.getInstance().setName(AboutName);
                                }

                                if (!AboutContactNumber.equalsIgnoreCase("")) {
                                    txt_Mobile_Number.setText(AboutContactNumber);
                                }
                                if (!AboutEmail.equalsIgnoreCase("")) {
                                    EdtEmailID.setText(AboutEmail);
                                }
                                // "1995-03-05" is shown as "05-Mar-1995", with the month name in
                                // the device's default language. If parsing fails, the field keeps
                                // its old text, but SelectedDate still takes the raw value.
                                if (!AboutDOB.equalsIgnoreCase("")) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                                    SimpleDateFormat apiSdf = new SimpleDateFormat("yyyy-MM-dd");
                                    Date d = null;
                                    try {
                                        d = apiSdf.parse(AboutDOB);
                                        String date = sdf.format(d);
                                        txt_DoB.setText(date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    SelectedDate = AboutDOB;
                                }
                                // Empty gender unchecks all three buttons. An unknown value leaves
                                // the previous check as it was.
                                if (AboutGender.equalsIgnoreCase("")) {
                                    rdoMale.setChecked(false);
                                    rdoFemale.setChecked(false);
                                    rdoOthers.setChecked(false);
                                } else if (AboutGender.equalsIgnoreCase("Male")) {
                                    rdoMale.setChecked(true);
                                } else if (AboutGender.equalsIgnoreCase("Female")) {
                                    rdoFemale.setChecked(true);
                                } else if (AboutGender.equalsIgnoreCase("Others")) {
                                    rdoOthers.setChecked(true);
                                }

                                // The country_name field is used as the country id: it becomes
                                // countryId and is matched against ids in getCountry's list.
                                if (!AboutCountryName.equalsIgnoreCase("")) {
                                    countryId = AboutCountryName;
                                    getCountry(AboutCountryName);
                                }

                                // The state and city lookups run in parallel with the country
                                // lookup. Each one fills its own field when its matching id turns
                                // up.
                                if (!AboutState.equalsIgnoreCase("")) {
                                    stateId = AboutState;
                                    getState(AboutCountryName, AboutState);
                                }

                                if (!AboutLocation.equalsIgnoreCase("")) {
                                    cityId = AboutLocation;
                                    getCity(AboutState, AboutLocation);
                                }

                                // Each list string is split on commas into chips. The picker
                                // results use the same format.
                                if (!AboutArtistCategories.equalsIgnoreCase("")) {
                                    String[] strCat = AboutArtistCategories.split(",");
                                    selectedList = new ArrayList<>();
                                    for (int i = 0; i < strCat.length; i++) {
                                        selectedList.add(strCat[i]);
                                    }
                                    txt_ArtistType.setText(selectedList);
                                }

                                if (!AboutInterests.equalsIgnoreCase("")) {

                                    String[] strCat = AboutInterests.split(",");
                                    selectedList = new ArrayList<>();
                                    for (int i = 0; i < strCat.length; i++) {
                                        selectedList.add(strCat[i]);
                                    }
                                    txt_Interest.setText(selectedList);
                                }
                                if (!AboutEthenicity.equalsIgnoreCase("")) {
                                    String[] strCat = AboutEthenicity.split(",");
                                    selectedList = new ArrayList<>();
                                    for (int i = 0; i < strCat.length; i++) {
                                        selectedList.add(strCat[i]);
                                    }
                                    txt_Ethenicity.setText(selectedList);
                                }

                                if (!AboutLanguages.equalsIgnoreCase("")) {
                                    String[] strCat = AboutLanguages.split(",");
                                    selectedList = new ArrayList<>();
                                    for (int i = 0; i < strCat.length; i++) {
                                        selectedList.add(strCat[i]);
                                    }
                                    textLanguages.setText(selectedList);
                                }
                                if (!AboutSkills.equalsIgnoreCase("")) {
                                    String[] strCat = AboutSkills.split(",");
                                    selectedList = new ArrayList<>();
                                    for (int i = 0; i < strCat.length; i++) {
                                        selectedList.add(strCat[i]);
                                    }
                                    txt_Skills.setText(selectedList);
                                }

                                if (!AboutArtistDetails.equalsIgnoreCase("")) {
                                    txt_About.setText(AboutArtistDetails);
                                }

                                // "1" shows Verified. "0" or any other non-empty value shows the
                                // prompt. An empty value leaves the text unchanged.
                                if (!Email_Verified.equalsIgnoreCase("")) {
                                    if (Email_Verified.equalsIgnoreCase("1")) {
                                        txtEmailVerified.setText("Verified");
                                    } else if (Email_Verified.equalsIgnoreCase("0")) {
                                        txtEmailVerified.setText("Verify Now");
                                    } else {
                                        txtEmailVerified.setText("Verify Now");
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog is hidden whether or not parsing succeeded. The country,
                        // state and city requests started above have already shown it again, so
                        // this call may hide it while they are still pending.
                        hidepDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error
                        hidepDialog();
                        // Known Volley error types get a readable message. Any other error shows
                        // its toString.
                        String message = error.toString();
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "AuthFailureError...Please try again after some time!!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Gallery viewers load the artist whose id the activity holds. Null, empty or any
                // other From value loads the signed-in user.
                if (MyDashBoardProfileActivity.From == null) {
                    params.put("id", PrefrenceServices.getInstance().getUserId());
                } else if (MyDashBoardProfileActivity.From.equalsIgnoreCase("")) {
                    params.put("id", PrefrenceServices.getInstance().getUserId());
                } else if (MyDashBoardProfileActivity.From.equalsIgnoreCase("GalleryListing")) {
                    params.put("id", MyDashBoardProfileActivity.ID);
                } else {
                    params.put("id", PrefrenceServices.getInstance().getUserId());
                }
                // "user" is always the signed-in user, even when "id" names another artist.
                params.put("user", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };
        // Each request waits up to 30 seconds per attempt and uses Volley's default retry count
        // and backoff multiplier. The same policy is repeated for every request in this fragment.
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        // Requests go to the queue that eAuditionApplication provides rather than one owned by
        // this fragment.
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * Photos are fetched on every start, whichever tab is showing, so the tiles are already filled
     * when the Photos tab is opened.
     */
    @Override
    public void onStart() {
        super.onStart();
        getPhotoData();
    }

    /**
     * Fetches the city list for a state and shows the name of the city whose id matches cityID.
     */
    private void getCity(String sid, String cityID) {
        // A new list for each call, so a second lookup does not append to the first.
        listProductCity = new ArrayList<>();
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/getcities",
                new Response.Listener<String>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("true")) {
                                JSONArray data = new JSONArray(obj.getString("data"));
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jData = data.getJSONObject(i);
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", jData.getString("id"));
                                    map.put("name", jData.getString("name"));
                                    listProductCity.add(map);
                                    // The loop stops at the first id match, so the list holds only
                                    // the entries up to the match. With no match, every city is
                                    // collected and the field is left unchanged.
                                    if (listProductCity.get(i).get("id").equalsIgnoreCase(cityID)) {
                                        txt_city.setText(listProductCity.get(i).get("name"));
                                        break;
                                    }
                                }
                            } else {
                                // A false status shows the server's "msg" text.
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                        }
                        hidepDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error
                        hidepDialog();
                        String message = "";
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The form field stateid is taken from AboutState, the value getAboutData last
                // stored.
                params.put("stateid", AboutState);
                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * Fetches the states of country cid and shows the name of the state whose id matches sID,
     * stopping at the first match just as getCity does.
     */
    private void getState(String cid, String sID) {
        listProductState = new ArrayList<>();
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/getstates",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("true")) {
                                JSONArray data = new JSONArray(obj.getString("data"));
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jData = data.getJSONObject(i);
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", jData.getString("id"));
                                    map.put("name", jData.getString("name"));
                                    listProductState.add(map);
                                    // requireNonNull turns an entry with no id into an immediate
                                    // exception.
                                    if (Objects.requireNonNull(listProductState.get(i).get("id")).equalsIgnoreCase(sID)) {
                                        txt_Location.setText(listProductState.get(i).get("name"));
                                        break;
                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                        }

                        hidepDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error
                        hidepDialog();
                        String message = error.toString();
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The state list is chosen by country id.
                params.put("country_id", cid);
                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * Fetches the whole country list, with no form fields, and shows the name of the country whose
     * id matches cID.
     */
    private void getCountry(final String cID) {
        listProductCountry = new ArrayList<>();
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/getcountries",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("true")) {
                                JSONArray data = new JSONArray(obj.getString("data"));
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jData = data.getJSONObject(i);
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", jData.getString("id"));
                                    map.put("sortname", jData.getString("sortname"));
                                    map.put("name", jData.getString("name"));
                                    map.put("phonecode", jData.getString("phonecode"));
                                    listProductCountry.add(map);
                                    // Matching ignores case, and only the first match is shown.
                                    if (Objects.requireNonNull(listProductCountry.get(i).get("id")).equalsIgnoreCase(cID)) {
                                        txt_Country.setText(listProductCountry.get(i).get("name"));
                                        break;
                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                        }

                        hidepDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error
                        hidepDialog();
                        String message = "";
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * Loads the physical details into their fields. While
     * Constant.isBackPressedOnMyProfileDashboard is true, the progress dialog is neither shown nor
     * hidden. The two checks read the same flag, so they stay paired unless it changes while the
     * request is pending.
     */
    private void getPhysicalData() {
        if (!Constant.isBackPressedOnMyProfileDashboard) {
            showpDialog();
        }
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/getphysical",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("true")) {
                                // Tells the activity that physical data arrived. The flag was
                                // cleared in onCreateView.
                                MyDashBoardProfileActivity.isPhysical = true;
                                JSONObject jData = obj.getJSONObject("data");
                                PhysicalHeight = jData.getString("height");
                                PhysicalWeight = jData.getString("weight");
                                PhysicalHairColor = jData.getString("haircolor");
                                PhysicalEyeColor = jData.getString("eyecolor");
                                PhysicalWaist = jData.getString("waist");
                                PhysicalChest = jData.getString("chest");
                                PhysicalSkinColor = jData.getString("skincolor");
                                PhysicalBust = jData.getString("bust");

                            }
                            if (obj.getString("status").equals("true")) {
                                // Android's JSONObject.getString returns the text "null" for a
                                // JSON null, so that text is treated the same as empty and the
                                // field keeps its current value.
                                if ((!PhysicalHeight.equalsIgnoreCase("")) && (!PhysicalHeight.equalsIgnoreCase("null"))) {
                                    txt_Height.setText(PhysicalHeight);
                                }

                                if ((!PhysicalWeight.equalsIgnoreCase("")) && (!PhysicalWeight.equalsIgnoreCase("null"))) {
                                    txt_Weight.setText(PhysicalWeight);
                                }

                                if ((!PhysicalHairColor.equalsIgnoreCase("")) && (!PhysicalHairColor.equalsIgnoreCase("null"))) {
                                    txt_hairColor.setText(PhysicalHairColor);
                                }

                                if ((!PhysicalEyeColor.equalsIgnoreCase("")) && (!PhysicalEyeColor.equalsIgnoreCase("null"))) {
                                    txt_EyeColor.setText(PhysicalEyeColor);
                                }

                                if ((!PhysicalWaist.equalsIgnoreCase("")) && (!PhysicalWaist.equalsIgnoreCase("null"))) {
                                    txt_Waist.setText(PhysicalWaist);
                                }

                                if ((!PhysicalChest.equalsIgnoreCase("")) && (!PhysicalChest.equalsIgnoreCase("null"))) {
                                    txt_Chest.setText(PhysicalChest);
                                }

                                if ((!PhysicalBust.equalsIgnoreCase("")) && (!PhysicalBust.equalsIgnoreCase("null"))) {
                                    txt_Bust.setText(PhysicalBust);
                                }

                                if ((!PhysicalSkinColor.equalsIgnoreCase("")) && (!PhysicalSkinColor.equalsIgnoreCase("null"))) {
                                    txt_SkinColor.setText(PhysicalSkinColor);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog is hidden only if this load showed it, using the same flag as
                        // the start of the method.
                        if (!Constant.isBackPressedOnMyProfileDashboard) {
                            hidepDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error
                        if (!Constant.isBackPressedOnMyProfileDashboard) {
                            hidepDialog();
                        }
                        String message = error.toString();
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "AuthFailureError...Please try again after some time!!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (MyDashBoardProfileActivity.From == null) {
                    params.put("id", PrefrenceServices.getInstance().getUserId());
                } else if (MyDashBoardProfileActivity.From.equalsIgnoreCase("")) {
                    params.put("id", PrefrenceServices.getInstance().getUserId());
                } else if (MyDashBoardProfileActivity.From.equalsIgnoreCase("GalleryListing")) {
                    params.put("id", MyDashBoardProfileActivity.ID);
                } else {
                    params.put("id", PrefrenceServices.getInstance().getUserId());
                }
                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * Loads the five photo slots. Each one gets a server image with a remove button, or a numbered
     * placeholder that opens the crop picker when tapped.
     */
    private void getPhotoData() {
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/getphotos",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        try {
                            Log.e("getPhotoData response", response);
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("true")) {
                                JSONArray data = new JSONArray(obj.getString("data"));
                                // the five tiles are the photos in order; the missing ones are empty
                                while (data.length() < 5) data.put(new JSONObject().put("img", ""));
                                // Every pass reads slots 0 to 4 and refreshes all five tiles. The
                                // padding above guarantees those five slots exist, so a short list
                                // cannot make getJSONObject throw.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jData = data.getJSONObject(0);

                                    // An empty slot shows its numbered placeholder. Its remove
                                    // button goes INVISIBLE so the layout keeps its size, and
                                    // "NotUpdate" sends a tap on the tile to the crop picker.
                                    if (jData.getString("img").equalsIgnoreCase("")) {
                                        ll_Remove1.setVisibility(View.INVISIBLE);
                                        image1.setImageResource(R.drawable.image_upload_one);
                                        imageZoom1 = "NotUpdate";
                                    } else {
                                        // A filled slot records "Update" and its URL, so a tap
                                        // opens the zoom screen on that URL.
                                        imageZoom1 = "Update";
                                        ll_Remove1.setVisibility(View.VISIBLE);
                                        Glide.with(Objects.requireNonNull(getActivity()))
                                                .load(jData.getString("img")).into(image1);
                                        Zoom1 = jData.getString("img");
                                    }

                                    JSONObject jData2 = data.getJSONObject(1);
                                    if (jData2.getString("img").equalsIgnoreCase("")) {
                                        ll_Remove2.setVisibility(View.INVISIBLE);
                                        image2.setImageResource(R.drawable.image_upload_two);
                                        imageZoom2 = "NotUpdate";
                                    } else {
                                        imageZoom2 = "Update";
                                        ll_Remove2.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity())
                                                .load(jData2.getString("img")).into(image2);
                                        Zoom2 = jData2.getString("img");
                                    }

                                    JSONObject jData3 = data.getJSONObject(2);
                                    if (jData3.getString("img").equalsIgnoreCase("")) {
                                        ll_Remove3.setVisibility(View.INVISIBLE);
                                        image3.setImageResource(R.drawable.image_upload_three);
                                        imageZoom3 = "NotUpdate";
                                    } else {
                                        imageZoom3 = "Update";
                                        ll_Remove3.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity())
                                                .load(jData3.getString("img")).into(image3);
                                        Zoom3 = jData3.getString("img");
                                    }

                                    JSONObject jData4 = data.getJSONObject(3);
                                    if (jData4.getString("img").equalsIgnoreCase("")) {
                                        ll_Remove4.setVisibility(View.INVISIBLE);
                                        image4.setImageResource(R.drawable.image_upload_four);
                                        imageZoom4 = "NotUpdate";
                                    } else {
                                        imageZoom4 = "Update";
                                        ll_Remove4.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity())
                                                .load(jData4.getString("img")).into(image4);
                                        Zoom4 = jData4.getString("img");
                                    }

                                    JSONObject jData5 = data.getJSONObject(4);
                                    if (jData5.getString("img").equalsIgnoreCase("")) {
                                        ll_Remove5.setVisibility(View.INVISIBLE);
                                        image5.setImageResource(R.drawable.image_upload_five);
                                        imageZoom5 = "NotUpdate";
                                    } else {
                                        imageZoom5 = "Update";
                                        ll_Remove5.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity())
                                                .load(jData5.getString("img")).into(image5);
                                        Zoom5 = jData5.getString("img");
                                    }
                                }
                            }

                            // Hidden on both the success path and the JSON error path.
                            hidepDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hidepDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error

                        hidepDialog();

                        String message = error.toString();
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (MyDashBoardProfileActivity.From == null) {
                    params.put("id", PrefrenceServices.getInstance().getUserId());
                } else if (MyDashBoardProfileActivity.From.equalsIgnoreCase("")) {
                    params.put("id", PrefrenceServices.getInstance().getUserId());
                } else if (MyDashBoardProfileActivity.From.equalsIgnoreCase("GalleryListing")) {
                    params.put("id", MyDashBoardProfileActivity.ID);
                } else {
                    params.put("id", PrefrenceServices.getInstance().getUserId());
                }
                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * Loads the intro video for the Video tab, shows its thumbnail or an upload prompt, and
     * reveals the upload controls only while VideoPlayStatus says the tab is still current.
     */
    private void getVideoCatData() {
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/getvideo",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        try {
                            JSONObject obj = new JSONObject(response);
                            // A false status keeps the previous VideoUrl. The check below then
                            // decides by that old value.
                            if (obj.getString("status").equals("true")) {

                                JSONObject jData = obj.getJSONObject("data");
                                VideoUrl = jData.getString("vid1");
                                txtError.setText("");
                                ll_video_view.setVisibility(View.VISIBLE);
                                ll_Video.setVisibility(View.VISIBLE);
                                if (VideoPlayStatus) {
                                    img_Upload.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // The prompt and a pointing arrow replace the player row until a
                                // video exists.
                                txtError.setText("Upload Your Introduction Video. \n(No TikTok) \nDo Not Mention Your Phone Number. \n\n\nScroll down to upload your intro video.");
                                imageArrow.setVisibility(View.VISIBLE);
                                ll_video_view.setVisibility(View.GONE);
                                if (VideoPlayStatus) {
                                    ll_Video.setVisibility(View.VISIBLE);
                                    img_Upload.setVisibility(View.VISIBLE);
                                }
                            }

                            // This second check also covers a true status with an empty "vid1". A
                            // non-empty URL shows the thumbnail.
                            if (VideoUrl.equalsIgnoreCase("")) {
                                txtError.setText("Upload Your Introduction Video. \n(No TikTok) \nDo Not Mention Your Phone Number. \n\n\nScroll down to upload your intro video.");
                                imageArrow.setVisibility(View.VISIBLE);
                                ll_video_view.setVisibility(View.GONE);
                                if (VideoPlayStatus) {
                                    ll_Video.setVisibility(View.VISIBLE);
                                    img_Upload.setVisibility(View.VISIBLE);
                                }
                            } else {
                                txtError.setText("");
                                imgVideo.setVisibility(View.VISIBLE);
                                // Glide is scoped to this fragment, so the load stops when the
                                // fragment does. The frame decoded from the video URL goes to
                                // VideoImageTarget.
                                Glide.with(MyProfileDashboardFragment.this)
                                        .asBitmap()
                                        .load(VideoUrl).into(new VideoImageTarget(MyProfileDashboardFragment.this));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidepDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error
                        hidepDialog();
                        String message = error.toString();
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "AuthFailureError...Please try again after some time!!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * The reload used by onResume. It differs from getVideoCatData in that it also hides the arrow
     * when a video exists and loads the frame straight into imgVideo.
     */
    private void getVideoData() {
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/getvideo",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        try {
                            JSONObject obj = new JSONObject(response);
                            // A true status with a URL clears the prompt. The player row becomes
                            // visible only while the Video tab is current.
                            if (obj.getString("status").equals("true")) {
                                JSONObject jData = obj.getJSONObject("data");
                                VideoUrl = jData.getString("vid1");
                                txtError.setText("");

                                if (VideoPlayStatus) {
                                    ll_Video.setVisibility(View.VISIBLE);
                                    ll_video_view.setVisibility(View.VISIBLE);
                                    img_Upload.setVisibility(View.VISIBLE);
                                }

                            } else {
                                ll_video_view.setVisibility(View.GONE);
                                if (VideoPlayStatus) {
                                    ll_Video.setVisibility(View.VISIBLE);
                                    img_Upload.setVisibility(View.VISIBLE);
                                }
                            }

                            // An empty URL shows the upload prompt. Otherwise the prompt and arrow
                            // go away and the thumbnail is loaded.
                            if (VideoUrl.equalsIgnoreCase("")) {
                                txtError.setText("Upload Your Introduction Video. \n(No TikTok) \nDo Not Mention Your Phone Number. \n\n\nScroll down to upload your intro video.");
                                imageArrow.setVisibility(View.VISIBLE);
                                ll_video_view.setVisibility(View.GONE);
                                if (VideoPlayStatus) {
                                    ll_Video.setVisibility(View.VISIBLE);
                                    img_Upload.setVisibility(View.VISIBLE);
                                }
                            } else {
                                txtError.setText("");
                                imageArrow.setVisibility(View.GONE);
                                imgVideo.setVisibility(View.VISIBLE);
                                Glide.with(MyProfileDashboardFragment.this)
                                        .asBitmap()
                                        .load(VideoUrl).into(imgVideo);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidepDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error
                        hidepDialog();
                        String message = error.toString();
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "AuthFailureError...Please try again after some time!!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * Shows every catalogue experience as a checkbox with a description box. Checks and text edits
     * write straight into the Experience objects of the list it was given. That is the same list
     * getExperienceData kept in listProduct, so a later save sees the edits.
     */
    @SuppressLint("SetTextI18n")
    public class DashboardExperienceRecyclerAdapter extends RecyclerView.Adapter<DashboardExperienceRecyclerAdapter.MyViewHolder> {
        private LinearLayout ll_Experience_Update;
        /**
         * Kept for code that needs the enclosing fragment.
         */
        MyProfileDashboardFragment fragment = MyProfileDashboardFragment.this;
        List<Experience> mItems;
        private ProgressDialog pDialog;
        Context context;

        /**
         * ll_Experience_Update is the fragment's save row. The adapter attaches its own save
         * listener there when binding rows, because the save works from this adapter.
         */
        DashboardExperienceRecyclerAdapter(Context context, List<Experience> items, LinearLayout ll_Experience_Update) {
            mItems = items;
            this.context = context;
            this.ll_Experience_Update = ll_Experience_Update;
            this.pDialog = new ProgressDialog(context);
            this.pDialog.setCancelable(false);
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_dashboard_experience_cat, parent, false);
            return new MyViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The description is shown only when it is non-empty, so the hint stays visible for
            // items without one.
            holder.checkBoxExperienceName.setText(mItems.get(position).getExperience());

            if (!mItems.get(position).getDescription().equalsIgnoreCase("")) {
                holder.textDescription.setText(mItems.get(position).getDescription());
            }

            // Only selected items are checked at bind time.
            if (mItems.get(position).getSelected().equalsIgnoreCase("1")) {
                holder.checkBoxExperienceName.setChecked(true);
            }

            // Each item's selected field becomes "1" or "0" as the box is toggled. This is the
            // state the save reads back from the list.
            holder.checkBoxExperienceName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked == true) {
                        mItems.get(position).setSelected("1");
                        Log.e("mItems Checked", mItems.toString());
                    } else {
                        mItems.get(position).setSelected("0");
                        Log.e("mItems Unchecked", mItems.toString());
                    }
                }
            });

            holder.textDescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit copies the text into the item. Linkify then adds link spans for
                    // any web addresses in the text being edited.
                    mItems.get(position).setDescription(holder.textDescription.getText().toString());
                    Linkify.addLinks(s, Linkify.WEB_URLS);
                }
            });

            // Each bind sets a new save listener on the same row, and each new one replaces the
            // last.
            ll_Experience_Update.setOnClickListener(new SaveExperienceClickListener(this));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            CheckBox checkBoxExperienceName;
            EditText textDescription;

            /**
             * The description box turns web addresses into tappable links through
             * MyMovementMethod. Its hint ends with a red asterisk to mark the field as required.
             */
            public MyViewHolder(View view) {
                super(view);
                checkBoxExperienceName = view.findViewById(R.id.checkBoxExperienceName);
                textDescription = view.findViewById(R.id.textDescription);
                textDescription.setLinksClickable(true);
                textDescription.setAutoLinkMask(Linkify.WEB_URLS);
                textDescription.setMovementMethod(MyMovementMethod.getInstance());
                Linkify.addLinks(textDescription, Linkify.WEB_URLS);
                textDescription.setHint(Html.fromHtml("<font color='#b8b2ac'>Enter work link OR Describe the work </font><font color='#FF0000'>*</font>"));
            }
        }
    }

    /**
     * Compresses the bitmap as JPEG at quality 70 and returns it as Base64, which also becomes the
     * encodeImage field. NO_WRAP keeps the result on one line for the form field. Every 3 bytes
     * become 4 characters, so a 300 000-byte JPEG becomes 400 000 characters.
     */
    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] b = baos.toByteArray();
        encodeImage = Base64.encodeToString(b, Base64.NO_WRAP);
        return encodeImage;
    }

    /**
     * Asks the server to send a verification email to the address in the field, shows the server's
     * "msg" either way, and shows no progress dialog. Network errors produce no message at all.
     */
    private void verifyEmailData() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/verify_email",
                new Response.Listener<String>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("true")) {
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // errors are ignored here
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                // Name and email are read from the live fields when the request is built, not from
                // the loaded values.
                params.put("name", MyProfileDashboardFragment.EdtName.getText().toString());
                params.put("email", MyProfileDashboardFragment.EdtEmailID.getText().toString());
                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * Loads the write-ups into a new list each time. A true status with an empty array still
     * counts as success and shows an empty list.
     */
    private void getWriteUpData() {
        // This local list shadows the static listProduct. Only the response callback fills it.
        ArrayList<HashMap<String, String>> listProduct = new ArrayList<>();
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/getwriteups",
                new Response.Listener<String>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        boolean success = false;
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("true")) {
                                JSONArray data = new JSONArray(obj.getString("data"));
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jData = data.getJSONObject(i);
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", jData.getString("id"));
                                    map.put("writeup_details", jData.getString("writeup_details"));
                                    listProduct.add(map);
                                }
                                // Set only after the whole array parsed. A JSON error in the
                                // middle leaves it false, and the "No Write Found" text is shown.
                                success = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A new adapter is built on each success, which replaces whatever the list
                        // showed.
                        if (success) {
                            txtError.setText("");
                            RecyclerWriteUpAdapter = new DashboardWriteUpRecyclerAdapter(getActivity(), listProduct);
                            WriteUp_RecyclerView.setAdapter(RecyclerWriteUpAdapter);
                        } else {
                            txtError.setText("No Write Found");
                        }
                        hidepDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error
                        hidepDialog();
                        String message = error.toString();
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (MyDashBoardProfileActivity.From == null) {
                    params.put("id", PrefrenceServices.getInstance().getUserId());
                } else if (MyDashBoardProfileActivity.From.equalsIgnoreCase("")) {
                    params.put("id", PrefrenceServices.getInstance().getUserId());
                } else if (MyDashBoardProfileActivity.From.equalsIgnoreCase("GalleryListing")) {
                    params.put("id", MyDashBoardProfileActivity.ID);
                } else {
                    params.put("id", PrefrenceServices.getInstance().getUserId());
                }
                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * Lists write-ups with a delete icon on each row. A successful delete reloads the whole list
     * from the server.
     */
    @SuppressLint("NewApi")
    public class DashboardWriteUpRecyclerAdapter extends RecyclerView.Adapter<DashboardWriteUpRecyclerAdapter.MyViewHolder> {
        private Context context;
        private ArrayList<HashMap<String, String>> mItems;
        private ProgressDialog pDialog;

        /**
         * The context is used for the delete toasts and the request queue.
         */
        DashboardWriteUpRecyclerAdapter(Context context, ArrayList<HashMap<String, String>> items) {
            this.context = context;
            this.mItems = items;
            this.pDialog = new ProgressDialog(context);
            this.pDialog.setCancelable(false);
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_dashboard_write_up_cat, parent, false);
            return new MyViewHolder(view);

        }

        /**
         * Binding captures the row's id into the holder, and a later delete tap uses that stored
         * id.
         */
        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            HashMap<String, String> map = mItems.get(position);
            holder.txt_WireUps.setText(map.get("writeup_details"));
            holder.Id = map.get("id");
            holder.img_delIcon.setOnClickListener(v -> {
                Toast.makeText(context, "delete", Toast.LENGTH_SHORT).show();
                RemoveWriteUps(holder.Id);
            });
        }

        /**
         * Deletes one write-up by its id, sent as "wid". On success the list is cleared and
         * reloaded through getWriteUpData, which installs a new adapter.
         */
        private void RemoveWriteUps(String id) {
            showpDialog();
            StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/deletewriteups",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (!isAdded()) {
                                return;
                            }
                            // response
                            String resultMsg = "";
                            try {
                                JSONObject obj = new JSONObject(response);
                                if (obj.getString("status").equalsIgnoreCase("true")) {
                                    // The list goes blank at once, before the reload answers.
                                    WriteUp_RecyclerView.setAdapter(null);
                                    getWriteUpData();
                                }
                                hidepDialog();
                                resultMsg = obj.getString("msg");
                                // Refreshes this adapter's own rows. After a successful delete the
                                // list already holds a new adapter.
                                notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                resultMsg = e.toString();
                            }
                            // Shows the server's message, or the parse error's text when the JSON
                            // is bad.
                            Toast.makeText(context, resultMsg, Toast.LENGTH_LONG).show();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // error
                            hidepDialog();
                            String errorMsg = error.toString();
                            if (error instanceof NetworkError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ServerError) {
                                errorMsg = "The server could not be found. Please try again after some time!!";
                            } else if (error instanceof AuthFailureError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ParseError) {
                                errorMsg = "Parsing error! Please try again after some time!!";
                            } else if (error instanceof TimeoutError) {
                                errorMsg = "Connection TimeOut! Please check your internet connection.";
                            }
                            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("wid", id);
                    return params;
                }
            };
            int socketTimeout = 30000; // 30 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            postRequest.setRetryPolicy(policy);
            RequestQueue requestQueue = eAuditionApplication.requestQueue(context);
            requestQueue.add(postRequest);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        /**
         * Id holds the write-up's server id for the delete tap.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txt_WireUps;
            RelativeLayout main;
            ImageView img_delIcon;
            String Id;

            public MyViewHolder(View view) {
                super(view);
                txt_WireUps = view.findViewById(R.id.txt_WireUps);
                main = view.findViewById(R.id.main);
                img_delIcon = view.findViewById(R.id.img_delIcon);
            }
        }
    }

    /**
     * Reads the artist's own experience record. It sets the Fresher or Experienced radio button,
     * which also triggers the group's listener, and collects names and descriptions to merge with
     * the catalogue in getExperienceData.
     */
    final void getExperience() {
        // Filled only on the experienced path. A fresher passes empty lists, so every catalogue
        // item starts unchecked.
        ArrayList<String> experienceName = new ArrayList<>();
        ArrayList<String> experienceDescription = new ArrayList<>();
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/artist",
                new Response.Listener<String>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        try {
                            JSONObject obj = new JSONObject(response);
                            Log.e("getExperience", response);
                            if (obj.getString("status").equals("true")) {
                                // "0" means fresher. Any other value selects Experienced.
                                if (obj.getString("experience").equalsIgnoreCase("0")) {
                                    radioGroupExperience.check(R.id.radioFresher);
                                    ll_Update_Fresher.setVisibility(View.VISIBLE);
                                    ll_Update_Experience.setVisibility(View.GONE);
                                } else {
                                    radioGroupExperience.check(R.id.radioExperience);
                                    ll_Update_Fresher.setVisibility(View.GONE);
                                    ll_Update_Experience.setVisibility(View.VISIBLE);
                                    JSONArray data = new JSONArray(obj.getString("data"));
                                    if (data.length() > 0) {
                                        for (int i = 0; i < data.length(); i++) {
                                            JSONObject jObj = data.getJSONObject(i);
                                            experienceName.add(jObj.getString("experience"));
                                            experienceDescription.add(jObj.getString("description"));
                                        }
                                    }
                                }
                                // Called on both paths, so the adapter, which checkExperience
                                // needs, exists after any successful load.
                                getExperienceData(experienceName, experienceDescription, obj.getString("experience"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidepDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error
                        hidepDialog();
                        String errorMsg = error.toString();
                        if (error instanceof NetworkError) {
                            errorMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            errorMsg = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            errorMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            errorMsg = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            errorMsg = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The artist is always the signed-in user, even in gallery mode.
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getActivity());
        requestQueue.add(postRequest);
    }

    /**
     * Fetches the experience catalogue with a GET that has no parameters and merges it with the
     * artist's own entries. Each catalogue item becomes one Experience that is marked selected,
     * with the artist's description, when its name matches one of theirs.
     */
    private void getExperienceData(final ArrayList<String> experienceName,
                                   final ArrayList<String> experienceDescription,
                                   final String selectedValue) {
        // Reset here and again on a good answer. The adapter is built only on success, so an old
        // adapter is never handed a half-filled list.
        listProduct = new ArrayList<>();
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.GET, "https://api.example/public/index.php/api/experience_data",
                new Response.Listener<String>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        boolean success = false;
                        try {
                            Log.e("getExperienceData", response);
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("true")) {
                                success = true;
                                // a fresh list for each answer: two loads at once filled one list twice
                                listProduct = new ArrayList<>();
                                // In this answer the array arrives under "msg", not "data".
                                JSONArray data = new JSONArray(obj.getString("msg"));
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jData = data.getJSONObject(i);
                                    Experience experience = new Experience();
                                    boolean flag = false;
                                    // Names match ignoring case. With the artist's names
                                    // ["Theatre"] and descriptions ["Lead role"], and a catalogue
                                    // of "Film" and "Theatre", Film comes out unchecked with ""
                                    // and Theatre checked with "Lead role". If a name appears
                                    // twice in the artist's list, the later description wins.
                                    if (!experienceName.isEmpty()) {
                                        for (int j = 0; j < experienceName.size(); j++) {
                                            if (experienceName.get(j).equalsIgnoreCase(jData.getString("experience"))) {
                                                experience.setExperience(jData.getString("experience"));
                                                experience.setDescription(experienceDescription.get(j));
                                                experience.setSelected("1");
                                                flag = true;
                                            }
                                        }
                                    }

                                    // Unmatched catalogue items start unchecked with an empty
                                    // description.
                                    if (!flag) {
                                        experience.setExperience(jData.getString("experience"));
                                        experience.setDescription("");
                                        experience.setSelected("0");
                                    }
                                    listProduct.add(experience);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            success = false;
                        }

                        if (success) {
                            txtError.setText("");
                            // The adapter is given the save row, so that binding a row attaches
                            // its save listener there.
                            RecyclerExperienceAdapter = new DashboardExperienceRecyclerAdapter(getActivity(), listProduct, ll_Update_Experience);
                            Experience_RecyclerView.setAdapter(RecyclerExperienceAdapter);
                            // Only "1" shows the list. Every other value hides it with INVISIBLE,
                            // matching the Fresher choice.
                            if (selectedValue.equalsIgnoreCase("1")) {
                                Experience_RecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                Experience_RecyclerView.setVisibility(View.INVISIBLE);
                            }
                        }
                        hidepDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error
                        hidepDialog();
                        String message = error.toString();
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * Sends the eight physical fields exactly as typed or as set by the range bars, then shows the
     * server's message. Nothing is reloaded afterwards.
     */
    private void UpdatePhysical() {
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/updatephysical",
                new Response.Listener<String>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("true")) {
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                        }
                        hidepDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error
                        hidepDialog();
                        String message = "";
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                // The static fields are read when Volley builds the body, so edits made after the
                // tap but before sending are included.
                params.put("height", MyProfileDashboardFragment.txt_Height.getText().toString());
                params.put("weight", MyProfileDashboardFragment.txt_Weight.getText().toString());
                params.put("haircolor", MyProfileDashboardFragment.txt_hairColor.getText().toString());
                params.put("eyecolor", MyProfileDashboardFragment.txt_EyeColor.getText().toString());
                params.put("skincolor", MyProfileDashboardFragment.txt_SkinColor.getText().toString());
                params.put("waist", MyProfileDashboardFragment.txt_Waist.getText().toString());
                params.put("chest", MyProfileDashboardFragment.txt_Chest.getText().toString());
                params.put("bust", MyProfileDashboardFragment.txt_Bust.getText().toString());
                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getActivity());
        requestQueue.add(postRequest);
    }

    /**
     * Sends the About section. Multi-select lists go as either the user's new picks or the loaded
     * values, depending on each Constant changed-flag. The location goes as the three ids plus the
     * city text, and the birth date as SelectedDate in yyyy-MM-dd.
     */
    public void UpdateAboutMe() {
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/updateaboutme",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("true")) {
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                        }
                        hidepDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error
                        hidepDialog();
                        String message = "";

                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                params.put("name", MyProfileDashboardFragment.EdtName.getText().toString());
                params.put("email", MyProfileDashboardFragment.EdtEmailID.getText().toString().trim());
                // radioButton is null when no gender was checked at tap time, and an empty gender
                // is sent.
                if (MyProfileDashboardFragment.radioButton == null) {
                    params.put("gender", "");
                } else {
                    params.put("gender", MyProfileDashboardFragment.radioButton.getText().toString());
                }
                // After a new country or state with no city picked, these hold "" rather than an
                // id.
                params.put("country", countryId);
                params.put("city_id", cityId);
                // Each list is chosen separately by its own flag. A user who changed only skills
                // sends new skills and the loaded value for everything else.
                if (Constant.isEthencityChange) {
                    params.put("ethinicity", selectedMultipleDataEthencity);
                } else {
                    params.put("ethinicity", AboutEthenicity);
                }
                if (Constant.isSkillChange) {
                    params.put("skills", selectedMultipleDataSkill);
                } else {
                    params.put("skills", AboutSkills);
                }
                params.put("about", MyProfileDashboardFragment.txt_About.getText().toString());
                params.put("dob", SelectedDate);
                if (Constant.isIntrestChange) {
                    params.put("interest", selectedMultipleDataInterest);
                } else {
                    params.put("interest", AboutInterests);
                }
                if (Constant.isArtistChange) {
                    params.put("categories", selectedMultipleDataArtist);
                } else {
                    params.put("categories", AboutArtistCategories);
                }
                if (Constant.isLanguageChange) {
                    params.put("language", selectedMultipleDataLanguages);
                } else {
                    params.put("language", AboutLanguages);
                }
                // The city is sent both as an id and as the text currently shown.
                params.put("state_id", stateId);
                params.put("city_name", txt_city.getText().toString());
                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * Builds a centred popup with a transparent background and a text box whose hint depends on
     * selected. OK saves only when selected is "Experience". Close dismisses the popup, and so
     * does a tap outside.
     */
    public void showPopup() {

        popupDialog = new Dialog(Objects.requireNonNull(getActivity()));

        final View view = Objects.requireNonNull((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_get_expe, null);

        final EditText txt_PopupHead = view.findViewById(R.id.txt_popupHeading);
        final TextView txt_Ok = view.findViewById(R.id.txt_ok);
        final ImageView img_close = view.findViewById(R.id.img_edit);
        // The title bar must be removed before setContentView, because Dialog rejects window
        // features after content is set.
        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final RelativeLayout bundle = view.findViewById(R.id.popup_bundle);
        // The popup's root is sized to wrap its content with no margins.
        final LinearLayout.LayoutParams bundleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bundleParams.setMargins(0, 0, 0, 0);
        bundle.setLayoutParams(bundleParams);
        popupDialog.setContentView(view);
        Objects.requireNonNull(popupDialog.getWindow()).setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams layoutParams = popupDialog.getWindow().getAttributes();
        popupDialog.getWindow().setAttributes(layoutParams);
        // A transparent window background leaves only the layout's own shape visible.
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (selected.equalsIgnoreCase("Experience")) {
            txt_PopupHead.setHint("Enter your Experience");
        } else if (selected.equalsIgnoreCase("Write Ups")) {
            txt_PopupHead.setHint("Write up about yourself");
        }

        popupDialog.show();
        // The popup stays open while UpdateExpData runs, and a successful save dismisses it. Text
        // is sent as typed, even when empty.
        txt_Ok.setOnClickListener(v -> {
            String data = txt_PopupHead.getText().toString();
            if (selected.equalsIgnoreCase("Experience")) {
                UpdateExpData(data);
            }
        });
        img_close.setOnClickListener(v -> popupDialog.dismiss());
    }

    /**
     * Opens the crop screen with a square frame. Its result comes back to this fragment's
     * onActivityResult under CropImage's request code.
     */
    private void selectImage() {
        CropImage.activity()
                .setAspectRatio(1, 1)
                .start(Objects.requireNonNull(getActivity()), this);
    }

    /**
     * Reads the whole video file into memory in 1024-byte chunks, Base64-encodes it and uploads
     * it. A missing file shows the exception text. A read error mid-file is only logged, and the
     * bytes read so far are still encoded and sent.
     */
    private void onVideoSelected(final String selectedVideoPath) {

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(selectedVideoPath);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

            int len = 0;
            try {
                while ((len = inputStream.read(buffer)) != -1) {
                    byteBuffer.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // DEFAULT flags insert a line break every 76 output characters, unlike the NO_WRAP
            // used for photos.
            encodedFile = Base64.encodeToString(byteBuffer.toByteArray(), Base64.DEFAULT);
            UpdateVideoData(encodedFile);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), String.valueOf(e), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the encoded video with a fixed type of "mp4". On success it shows the message and
     * opens UploadVideoActivity.
     */
    private void UpdateVideoData(String encodedFile) {
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/updatevideo",
                new Response.Listener<String>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("true")) {
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(getActivity(), UploadVideoActivity.class));
                            } else {
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidepDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }
                        // error
                        hidepDialog();
                        String message = error.toString();
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                // This reads the encodedFile field that onVideoSelected set.
                params.put("vid", encodedFile);
                params.put("type", "mp4");
                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * Uploads the five photo slots in one request. Only slots just cropped carry data; the rest go
     * as "". On success the slots are cleared and the tiles reload from the server.
     */
    private void UpdatePhotoData() {
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/updatephoto",
                new Response.Listener<String>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("true")) {
                                // The slots are cleared before the reload, so the next upload does
                                // not send this picture again. After a failure they are kept.
                                imagePath1 = imagePath2 = imagePath3 = imagePath4 = imagePath5 = "";
                                getPhotoData();
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidepDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error
                        hidepDialog();
                        String message = error.toString();
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        // Toast.makeText is wrapped in a catch, so a NullPointerException it
                        // throws is only logged.
                        try {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                params.put("img1", imagePath1);
                params.put("img2", imagePath2);
                params.put("img3", imagePath3);
                params.put("img4", imagePath4);
                params.put("img5", imagePath5);
                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * Sends one experience text. On success it clears the error text and closes the popup; on
     * failure it asks the user to add work experience and links.
     */
    private void UpdateExpData(String experience) {
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/updateexp",
                new Response.Listener<String>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        boolean success = false;
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("true")) {
                                success = true;
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        hidepDialog();

                        if (success) {
                            txtError.setText("");
                            // popupDialog is the dialog showPopup created, so this request must
                            // only start from its OK button.
                            popupDialog.dismiss();
                        } else {
                            txtError.setText("Add your work experience and links");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error
                        hidepDialog();
                        String message = error.toString();
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                params.put("exp", experience);
                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * Removes one photo by its position name, img1 to img5. On success the tiles reload from the
     * server.
     */
    private void RemovePhotoData(String removeImg) {
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/removephoto",
                new Response.Listener<String>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        // response
                        boolean success = false;
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("true")) {
                                success = true;
                                // The reload runs before this method's own hidepDialog. Both
                                // requests share the one dialog, so this hide can dismiss it while
                                // the reload is still pending.
                                getPhotoData();
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (success) {
                            txtError.setText("");
                        }
                        hidepDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }

                        // error
                        hidepDialog();
                        String message = error.toString();
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                params.put("pos", removeImg);
                return params;
            }
        };
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(postRequest);
    }

    /**
     * Shows the shared dialog only if it is hidden, so nested loads do not stack dialogs. The
     * custom layout is set after show(), because the dialog builds its default content on first
     * show and would replace a layout set earlier.
     */
    final void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Dismisses only if showing, so calling it from several responses or from onDestroyView is
     * harmless.
     */
    final void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The view may go, the screen left or turned, while a request is pending: its dialog goes with it.
        hidepDialog();
        super.onDestroyView();
    }

    /**
     * Adds fixed left, right and bottom gaps, converted from dp, to each row except the last,
     * which gets no bottom gap. With the zero values used here, every gap is zero.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int leftSpaceing, rightSpaceing, bottomSpacing;

        /**
         * dpToPx needs a live activity, so a decoration can be built only while the fragment is
         * attached.
         */
        SpacesItemDecoration(int left, int right, int bottom) {
            leftSpaceing = UtilMethods.dpToPx(Objects.requireNonNull(getActivity()), left);
            rightSpaceing = UtilMethods.dpToPx(getActivity(), right);
            bottomSpacing = UtilMethods.dpToPx(getActivity(), bottom);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            // The last item's position equals itemCount − 1, and it alone skips the bottom gap.
            outRect.left = leftSpaceing;
            outRect.right = rightSpaceing;
            // no bottom spacing after the last item
            if (parent.getChildAdapterPosition(view) != Objects.requireNonNull(parent.getAdapter()).getItemCount() - 1) {
                outRect.bottom = bottomSpacing;
            }

        }
    }

    /**
     * Makes the main layout focusable in touch mode when the screen is left. getAboutData does the
     * same after a successful load.
     */
    @Override
    public void onPause() {
        super.onPause();
        RL_Main.setFocusableInTouchMode(true);
    }

    /**
     * Turns the bar's progress into hundredths: 550 becomes "5.5". The height watcher then applies
     * its feet-and-inches clamps to that text.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        txt_Height.setText("" + (double) progress / 100.0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The dd-MM-yyyy text written here is overwritten below whenever textBox is this same
        // view.
        Calendar myCal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        txt_DoB.setText(simpleDateFormat.format(myCal.getTime()));
        // The field is looked up again through the activity by the same id, and the remaining
        // writes go to the view that lookup returns.
        TextView textBox = Objects.requireNonNull(getActivity()).findViewById(R.id.txt_DoB);
        // monthOfYear is 0-based, so one is added: year 1995, month 2, day 5 gives "1995-03-05".
        int month = monthOfYear + 1;

        // Numbers below 10 get a leading zero, so month 3 becomes "03" and day 12 stays "12".
        String formattedMonth = month > 9 ? month + "" : "0" + month;
        String formattedDay = dayOfMonth > 9 ? dayOfMonth + "" : "0" + dayOfMonth;
        textBox.setText(year + "-" + formattedMonth + "-" + formattedDay);
        // This is the dob value UpdateAboutMe sends.
        SelectedDate = year + "-" + formattedMonth + "-" + formattedDay;

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        SimpleDateFormat apiSdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date d = null;
        try {
            // SelectedDate was built just above in the pattern apiSdf parses.
            d = apiSdf.parse(SelectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The stored "1995-03-05" is shown as "05-Mar-1995", with the month name in the device's
        // default language.
        String date = sdf.format(d);
        textBox.setText(date);
    }
}
