/*
 * Shows an artist's profile as a strip of header tabs. Each tab reveals one panel and fetches that
 * panel's data through Volley string requests on the application's shared queue. onCreateView
 * binds every view, builds the strip from strCat, preselects the first tab and loads photos at
 * once; later taps swap panel visibility and call the matching loader. The profile loaders post
 * the artist id from GalleryDetailsActivity.ID and accept a reply only when its "status" reads
 * "true". Each loader stores parsed values in fields and views and shows and hides the one shared
 * pDialog around the call. Some loads chain: getExperience must answer before getExperienceData
 * runs, and getAboutData starts the country, state and city lookups that turn stored ids into
 * names.
 */
package com.lansano.eaudition.Fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.adapter.DashboardMyVideoRecyclerAdapter;
import com.lansano.eaudition.customView.UtilMethods;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.marshmallowpermissions.FragmentManagePermission;
import com.lansano.eaudition.model.Experience;
import com.lansano.eaudition.ui.ExoVideoPlayerActivity;
import com.lansano.eaudition.ui.GalleryDetailsActivity;
import com.lansano.eaudition.ui.ImageGallerySwipScrollActivity;
import com.hootsuite.nachos.NachoTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryFragment extends FragmentManagePermission implements View.OnClickListener{

    public FrameLayout frameLayoutVideo;
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 1;
    public static Context context;
    /**
     * The one progress dialog shared by every loader. showpDialog and VideoshowpDialog show it
     * only when it is not already up, and hidepDialog and VideohidepDialog dismiss it only when it
     * is. Overlapping requests, such as the three location lookups started by getAboutData,
     * therefore reuse one dialog instead of stacking several. It is created in onCreateView, so no
     * loader may run before that.
     */
    public ProgressDialog pDialog;
    /**
     * The five fixed photo tiles. Each is filled from the matching entry of the photos reply
     * (image1 from entry 0 through image5 from entry 4) and hidden when that entry has no URL. A
     * tap opens the swipe gallery at the same index.
     */
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    ImageView image5;
    /**
     * Scratch list, rebuilt for each comma-separated About field just before that field is handed
     * to its chip view.
     */
    List<String> selectedList;
    /**
     * Adapter for the Experience list, replaced on every successful getExperienceData reply.
     */
    private DashboardExperienceRecyclerAdapter RecyclerAdapter;
    private DashboardMyVideoRecyclerAdapter RecyclerVideoAdapter;
    Intent i;
    /**
     * Static handle on the gender group's checked button, looked up once in onCreateView. When no
     * button is checked the group reports -1, which matches no view, so this is then null.
     */
    public static RadioButton radioButton;
    boolean check = false;
    /**
     * Static marker of the editable section opened last, set to "about" or "physical" by the tab
     * handler.
     */
    public static String SelectedTab="about";
    String id = "0";
    LinearLayout llCategory;
    public static EditText EdtName;
    public static String SelectedDate = "";
    EditText txt_Country,EdtEmailID;
    /**
     * Labels of the header tabs in display order. The tab listeners look up their label here by
     * index, so reordering this array reorders both the strip and the loader each position runs.
     */
    String []strCat;
    /**
     * Index of the highlighted tab. It starts at 0 to match the first tab, which onCreateView
     * highlights before any tap, so the first tap can restyle that tab back to unselected.
     */
    private int lastSelectedIndex = 0;
    ImageView imageFresher,imageCheckFresher;
    View viewFresher;

    /**
     * Label of the most recently tapped tab. The tab handler compares it, ignoring case, with the
     * label fields below to choose which panel to show.
     */
    String TabselectedTex = "About me";



    RecyclerView RecyclerView,Video_RecyclerView,Experience_RecyclerView,WriteUp_RecyclerView;
    LinearLayout ll_Photo,ll_Video,ll_Experience,ll_WriteUp,ll_video_view;

    /**
     * Name of the media panel in view ("Photos", "Video" or "Experience"). onCreateView sets it
     * for the preselected tab and each tap sets it again.
     */
    String selected="";
    /**
     * Status line shared by all panels. Each tab tap clears it and each loader writes its own
     * empty-state text into it, so one panel's message does not stay when another panel is chosen.
     */
    TextView txtError;

    String selectVideoPath = "";

    String encodedFile = "";
    String removeImg = "";
    String AboutState="";



    LinearLayout ll_AboutMe,ll_physical_details;
    String AboutMe = "About me";
    String PhysicalDetails = "Physical Details";
    /**
     * Photos, Video and Experience fill strCat and so become the visible strip text. The tab
     * handler compares all five label fields with the tapped label, so renaming one changes both
     * what is shown and which branch runs.
     */
    String Photos = "Photos";
    String Video = "Video";
    String Experience = "Experience";
    LinearLayout ll_Bust,ll_Chest,ll_Waist,ll_SkinColor,ll_EyeColor,ll_HairColor,ll_Weight,ll_height,ll_Country,ll_DOB,ll_MobileNumber,ll_Email;
    TextView txt_Mobile_Number;
    LinearLayout ll_name,ll_Location,ll_About,ll_Artist_Type,ll_Skills,ll_Ethenicity,ll_Interest;


    public static EditText txt_About;
    /**
     * URL last shown in each photo tile, written only when getPhotoData finds a non-empty image
     * for that slot. When all five are empty the panel shows the no-image message.
     */
    String imageZoom1="";
    String imageZoom2="";
    String imageZoom3="";
    String imageZoom4="";
    String imageZoom5="";

    /**
     * Video address taken from the "vid1" field of the video reply. An empty value hides the
     * preview tile. The preview's click handler reads this field at tap time, so the player gets
     * the value held at that moment.
     */
    String VideoUrl="";


    /**
     * Profile values copied from the "data" object of the about reply by getAboutData. An empty
     * string means the matching view keeps its current text.
     */
    String AboutName="";
    String AboutContactNumber="";
    String AboutGender="";
    String AboutDOB="";
    String AboutArtistCategories="";
    String AboutInterests="";
    String AboutEthenicity="";
    String AboutSkills="";
    String AboutEmail="";
    String AboutCountryName="";
    String AboutLocation="";
    String AboutArtistDetails="";
    String AboutLanguages="";



    /**
     * Measurements and colours copied from the physical reply. A value that is empty, or the text
     * "null" that org.json's getString yields for a JSON null, leaves its field untouched.
     */
    String PhysicalHeight="";
    String PhysicalWeight="";
    String PhysicalHairColor="";
    String PhysicalEyeColor="";
    String PhysicalWaist="";
    String PhysicalChest="";
    String PhysicalBust="";
    String PhysicalSkinColor="";

    /**
     * Item gaps in dp, which SpacesItemDecoration converts to pixels. At 0 the lists draw with no
     * space between rows or at the sides.
     */
    private static final int ROW_LEFT_SPACING= 0;
    private static final int ROW_RIGHT_SPACING = 0;
    private static final int ROW_BOTTOM_SPACING = 0;
    /**
     * The full experience catalog, each entry marked selected or not for this artist. It is
     * rebuilt at the start of every getExperienceData call.
     */
    private List<Experience> listProduct;

    /**
     * Static chip and text views, bound in onCreateView and filled by getAboutData and
     * getPhysicalData. Because they are static, they point at the views of the most recently
     * created fragment view.
     */
    public static NachoTextView txt_ArtistType,txt_Skills,txt_Ethenicity,txt_Interest,textLanguages;
    public static  EditText txt_Weight,txt_Height,txt_Waist,txt_Chest,txt_Bust, txt_DoB,txt_SkinColor,txt_EyeColor,txt_hairColor;
    public static RadioGroup radioGroup, radioGroupExperience;
    public static RadioButton rdoOthers, rdoFemale, rdoMale, radioCheckedExperience;
    LinearLayout ll_City;
    TextView txt_city ;
    /**
     * Lookup lists filled by getCountry, getState and getCity. Each list is replaced when its
     * lookup starts. The parse loop stops at the first id match, so a list holds only the entries
     * up to and including that match.
     */
    ArrayList<HashMap<String, String>> listProductCountry = new ArrayList<>();
    ArrayList<HashMap<String, String>> listProductState = new ArrayList<>();
    ArrayList<HashMap<String, String>> listProductCity = new ArrayList<>();
    /**
     * Static location ids. getAboutData overwrites stateId and cityId with the values from the
     * about reply before it starts the state and city lookups.
     */
    public static String countryId = "0";
    public static String stateId = "0";
    public static String cityId = "0";
    public static String LocationID="";
    public static String CountryId="1";
    /**
     * Photo entries passed to the swipe gallery: one map per reply item, holding the URL under the
     * key "image", in reply order, so tile n matches entry n-1. Replaced at the start of each
     * getPhotoData call.
     */
    private List<HashMap<String, String>> imageList;
    EditText txt_Location,txt_Gender_text;
    TextView txt_Experience;

    /**
     * The arguments bundle is empty. The artist shown comes from GalleryDetailsActivity.ID, and
     * edit mode from GalleryDetailsActivity.From, both read when loading.
     */
    public static GalleryFragment newInstance() {
        Bundle args = new Bundle();
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog must exist before the strip loop below, because preselecting the first tab
        // calls getPhotoData, which shows it. Non-cancelable keeps it up until a reply or an error
        // dismisses it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        //Views
        View view;
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_gallery_dashboard, container, false);

        ll_physical_details = view.findViewById(R.id.ll_physical_details);
        ll_AboutMe = view.findViewById(R.id.ll_AboutMe);
        llCategory = view.findViewById(R.id.llCategory);
        hsv = view.findViewById(R.id.hsv);
        RecyclerView = view.findViewById(R.id.RecyclerView);
        txtError = view.findViewById(R.id.txtError);

        ll_Photo = view.findViewById(R.id.ll_Photo);
        ll_Video = view.findViewById(R.id.ll_Video);
        Video_RecyclerView = view.findViewById(R.id.Video_RecyclerView);
        Experience_RecyclerView = view.findViewById(R.id.Experience_RecyclerView);
        ll_Experience = view.findViewById(R.id.ll_Experience);
        WriteUp_RecyclerView = view.findViewById(R.id.WriteUp_RecyclerView);
        ll_WriteUp = view.findViewById(R.id.ll_WriteUp);

        image1 = view.findViewById(R.id.image1);
        image2 = view.findViewById(R.id.image2);
        image3 = view.findViewById(R.id.image3);
        image4 = view.findViewById(R.id.image4);
        image5 = view.findViewById(R.id.image5);
        imgVideo = view.findViewById(R.id.imgVideo);
        videoImagePlayButton = view.findViewById(R.id.videoImagePlayButton);
        ll_video_view = view.findViewById(R.id.ll_video_view);

        ll_City = view.findViewById(R.id.ll_City);
        txt_city = view.findViewById(R.id.txt_city);

        // Tile taps go to this fragment's onClick, which opens the gallery. The listener set here
        // on ll_video_view is replaced further down.
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        image5.setOnClickListener(this);
        ll_video_view.setOnClickListener(this);


        txt_DoB = view.findViewById(R.id.txt_DoB);
        ll_Bust = view.findViewById(R.id.ll_Bust);
        ll_Chest = view.findViewById(R.id.ll_Chest);
        ll_Waist = view.findViewById(R.id.ll_Waist);
        ll_SkinColor = view.findViewById(R.id.ll_SkinColor);
        ll_EyeColor = view.findViewById(R.id.ll_EyeColor);
        ll_HairColor = view.findViewById(R.id.ll_HairColor);
        ll_Weight = view.findViewById(R.id.ll_Weight);
        ll_height = view.findViewById(R.id.ll_height);
        ll_About = view.findViewById(R.id.ll_About);
        ll_Artist_Type = view.findViewById(R.id.ll_Artist_Type);
        ll_Skills = view.findViewById(R.id.ll_Skills);
        ll_Ethenicity = view.findViewById(R.id.ll_Ethenicity);
        ll_Interest = view.findViewById(R.id.ll_Interest);
        ll_Location = view.findViewById(R.id.ll_Location);
        ll_Country = view.findViewById(R.id.ll_Country);
        ll_DOB = view.findViewById(R.id.ll_DOB);
        ll_MobileNumber = view.findViewById(R.id.ll_MobileNumber);
        ll_Email = view.findViewById(R.id.ll_Email);
        ll_name = view.findViewById(R.id.ll_name);
        EdtName = view.findViewById(R.id.EdtName);
        radioGroup = view.findViewById(R.id.radioGroup);
        EdtEmailID = view.findViewById(R.id.EdtEmailID);
        txt_Mobile_Number = view.findViewById(R.id.txt_Mobile_Number);
        txt_Country = view.findViewById(R.id.txt_Country);
        txt_About = view.findViewById(R.id.txt_About);
        txt_ArtistType = view.findViewById(R.id.txt_ArtistType);
        txt_Skills = (NachoTextView)view.findViewById(R.id.txt_Skills);
        txt_Ethenicity = view.findViewById(R.id.txt_Ethenicity);
        textLanguages  = view.findViewById(R.id.textLanguages);
        txt_Interest = view.findViewById(R.id.txt_Interest);
        txt_Location = view.findViewById(R.id.txt_Location);
        rdoOthers = view.findViewById(R.id.rdoOthers);
        rdoFemale = view.findViewById(R.id.rdoFemale);
        rdoMale = view.findViewById(R.id.rdoMale);
        txt_Gender_text = view.findViewById(R.id.txt_Gender_text);
        txt_Weight = view.findViewById(R.id.txt_Weight);
        txt_Height = view.findViewById(R.id.txt_Height);
        txt_Waist = view.findViewById(R.id.txt_Waist);
        txt_Chest = view.findViewById(R.id.txt_Chest);
        txt_Bust = view.findViewById(R.id.txt_Bust);
        txt_SkinColor = view.findViewById(R.id.txt_SkinColor);
        txt_EyeColor = view.findViewById(R.id.txt_EyeColor);
        txt_hairColor = view.findViewById(R.id.txt_hairColor);
        frameLayoutVideo = view.findViewById(R.id.frameLayoutVideo);

        radioGroupExperience = view.findViewById(R.id.radioGroupExperience);
        txt_Experience = view.findViewById(R.id.txt_Experience);
        imageFresher = view.findViewById(R.id.imageFresher);
        imageCheckFresher = view.findViewById(R.id.imageCheckFresher);
        viewFresher = view.findViewById(R.id.viewFresher);



        // Photo list as a two-column grid. Each of the four lists gets its own layout manager,
        // because a manager can belong to only one RecyclerView, and each gets the same
        // zero-spacing decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        RecyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout on each change.
        RecyclerView.setHasFixedSize(true);
        RecyclerView.addItemDecoration(new SpacesItemDecoration(ROW_LEFT_SPACING, ROW_RIGHT_SPACING, ROW_BOTTOM_SPACING));
        RecyclerView.setNestedScrollingEnabled(true);

        // Video list, also laid out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        Video_RecyclerView.setLayoutManager(gridLayoutManager);
        Video_RecyclerView.setHasFixedSize(true);
        Video_RecyclerView.addItemDecoration(new SpacesItemDecoration(ROW_LEFT_SPACING, ROW_RIGHT_SPACING, ROW_BOTTOM_SPACING));
        Video_RecyclerView.setNestedScrollingEnabled(true);

        // Experience rows, one per line; getExperienceData fills this list.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 1);
        Experience_RecyclerView.setLayoutManager(gridLayoutManager1);
        Experience_RecyclerView.setHasFixedSize(true);
        Experience_RecyclerView.addItemDecoration(new SpacesItemDecoration(ROW_LEFT_SPACING, ROW_RIGHT_SPACING, ROW_BOTTOM_SPACING));
        Experience_RecyclerView.setNestedScrollingEnabled(true);


        // Write-up list, also one column.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 1);
        WriteUp_RecyclerView.setLayoutManager(gridLayoutManager2);
        WriteUp_RecyclerView.setHasFixedSize(true);
        WriteUp_RecyclerView.addItemDecoration(new SpacesItemDecoration(ROW_LEFT_SPACING, ROW_RIGHT_SPACING, ROW_BOTTOM_SPACING));
        WriteUp_RecyclerView.setNestedScrollingEnabled(true);


        // loading header categories
        strCat = new String[]{ Photos, Video ,Experience};

        // The tab labels' TextViews. Every tab listener captures this array, so a tap can restyle
        // the previously selected tab as well as its own.
        TextView[] views = new TextView[strCat.length];

        // Inflates one header row per label and appends it to llCategory in strCat order. The
        // first pass also runs the Photos setup, so the fragment opens on that panel without a
        // tap.
        for (int i = 0; i < strCat.length; i++) {
            LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and attached by addView below, so the row gets
            // llCategory's default layout parameters rather than the root attributes of its layout
            // file.
            View cat_view = inflater1.inflate(R.layout.row_header_cat, null);
            views[i] = cat_view.findViewById(R.id.txtCat);
            // Preselects tab 0: highlights it, shows only the photo panel and loads photos now.
            // This mirrors the Photos branch of the listener below and matches lastSelectedIndex's
            // starting value of 0.
            if (i == 0) {
                views[i].setBackgroundResource(R.drawable.selected_bg_my_profile);
                views[i].setTextColor(getResources().getColor(R.color.white));
                selected = "Photos";
                ll_AboutMe.setVisibility(View.GONE);
                ll_physical_details.setVisibility(View.GONE);
                ll_Experience.setVisibility(View.GONE);
                ll_Video.setVisibility(View.GONE);
                ll_WriteUp.setVisibility(View.GONE);
                ll_Photo.setVisibility(View.VISIBLE);
                // Detaching the adapter before reloading drops any rows left from the previous
                // load.
                RecyclerView.setAdapter(null);
                getPhotoData();

            }

            views[i].setText(strCat[i]);
            llCategory.addView(cat_view);

            // A final copy of i, because the anonymous listener cannot capture the changing loop
            // variable; each listener keeps its own index.
            final int selectedIndex = i;
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Restyles the previous tab first, then the tapped one. Example: going from
                    // Photos (0) to Experience (2) resets views[0] and highlights views[2].
                    // Tapping the same tab twice resets it and then highlights it again, so it
                    // stays selected.
                    views[lastSelectedIndex].setBackgroundResource(R.drawable.unselected_bg_my_profile);
                    views[lastSelectedIndex].setTextColor(getResources().getColor(R.color.UnselectedColor));
                    views[selectedIndex].setBackgroundResource(R.drawable.selected_bg_my_profile);
                    views[selectedIndex].setTextColor(getResources().getColor(R.color.white));
                    lastSelectedIndex = selectedIndex;

                    // The label, not the index, picks the panel, so the branches below work
                    // wherever a label sits in strCat.
                    TabselectedTex =strCat[selectedIndex];
                    // Clears the previous panel's message, such as the no-image text, before the
                    // new loader sets its own.
                    txtError.setText("");

                    // Each branch hides every other panel container before showing its own, so
                    // exactly one of the six containers is visible whatever was shown before.
                    if(TabselectedTex.equalsIgnoreCase(AboutMe)){
                        ll_AboutMe.setVisibility(View.VISIBLE);
                        ll_physical_details.setVisibility(View.GONE);
                        ll_Photo.setVisibility(View.GONE);
                        ll_Video.setVisibility(View.GONE);
                        ll_Experience.setVisibility(View.GONE);
                        ll_WriteUp.setVisibility(View.GONE);

                        // Loads and fills the About fields; SelectedTab then records the section.
                        getAboutData();
                        SelectedTab="about";
                    }else if(TabselectedTex.equalsIgnoreCase(PhysicalDetails)){
                        ll_AboutMe.setVisibility(View.GONE);
                        ll_physical_details.setVisibility(View.VISIBLE);
                        ll_Photo.setVisibility(View.GONE);
                        ll_Video.setVisibility(View.GONE);
                        ll_Experience.setVisibility(View.GONE);
                        ll_WriteUp.setVisibility(View.GONE);
                        getPhysicalData();
                        SelectedTab="physical";
                    }else if(TabselectedTex.equalsIgnoreCase(Photos)){
                        selected ="Photos";
                        ll_AboutMe.setVisibility(View.GONE);
                        ll_physical_details.setVisibility(View.GONE);
                        ll_Experience.setVisibility(View.GONE);
                        ll_Video.setVisibility(View.GONE);
                        ll_WriteUp.setVisibility(View.GONE);
                        ll_Photo.setVisibility(View.VISIBLE);
                        RecyclerView.setAdapter(null);
                        // Reloads on every tap, so returning to Photos shows the server's current
                        // images.
                        getPhotoData();

                    }else if(TabselectedTex.equalsIgnoreCase(Video)){
                        selected ="Video";
                        ll_AboutMe.setVisibility(View.GONE);
                        ll_physical_details.setVisibility(View.GONE);
                        ll_Photo.setVisibility(View.GONE);
                        ll_Experience.setVisibility(View.GONE);
                        ll_WriteUp.setVisibility(View.GONE);
                        ll_Video.setVisibility(View.VISIBLE);

                        // Uses the video dialog helpers, which show a text message rather than the
                        // custom progress layout.
                        getVideoCatData();



                    }else if(TabselectedTex.equalsIgnoreCase(Experience)){
                        selected ="Experience";
                        ll_AboutMe.setVisibility(View.GONE);
                        ll_physical_details.setVisibility(View.GONE);
                        ll_Photo.setVisibility(View.GONE);
                        ll_Video.setVisibility(View.GONE);
                        ll_WriteUp.setVisibility(View.GONE);
                        ll_Experience.setVisibility(View.VISIBLE);
                        // Starts the two-step experience load: the artist's own entries first,
                        // then the catalog.
                        getExperience();
                    }
                }
            });
        }


        // Mode flag set by the host. A null or empty value, or any value other than
        // "GalleryListing", only logs. "GalleryListing" disables the profile inputs and their
        // containers. The flag is read once here, so a later change on the host does not reach a
        // view that is already built.
        if(GalleryDetailsActivity.From==null){
            Log.e("FromTo","null");
        }else  if(GalleryDetailsActivity.From.equalsIgnoreCase("")){
            Log.e("FromTo","its A Blank");

        }else  if(GalleryDetailsActivity.From.equalsIgnoreCase("GalleryListing")){
            Log.e("FromTo",GalleryDetailsActivity.From);

            EdtName.setEnabled(false);
            EdtEmailID.setEnabled(false);
            txt_Weight.setEnabled(false);
            txt_Height.setEnabled(false);
            ll_DOB.setEnabled(false);
            ll_Country.setEnabled(false);
            ll_Location.setEnabled(false);
            ll_Interest.setEnabled(false);
            ll_Ethenicity.setEnabled(false);
            ll_Skills.setEnabled(false);
            ll_Artist_Type.setEnabled(false);
            ll_About.setEnabled(false);
            ll_HairColor.setEnabled(false);
            ll_EyeColor.setEnabled(false);
            ll_SkinColor.setEnabled(false);
            ll_Waist.setEnabled(false);
            ll_Chest.setEnabled(false);
            ll_Bust.setEnabled(false);


        }else{
            Log.e("FromTo","FromOtherSide");
        }


        // Read right after inflation, so it reflects the layout's default checked button, not the
        // gender that getAboutData sets later.
        int selectedID = radioGroup.getCheckedRadioButtonId();
        radioButton = view.findViewById(selectedID);

        // Replaces the fragment-level listener set earlier on ll_video_view, since a view holds
        // only one click listener; video taps therefore go straight to the player.
        ll_video_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "video_url" extra is the address loaded by getVideoCatData; before any load
                // it is the empty string. "From" is sent empty.
                startActivity(new Intent(getActivity(), ExoVideoPlayerActivity.class).putExtra("video_url",VideoUrl).putExtra("From",""));
            }
        });


        return view;



    }


    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Posts the artist id and the signed-in user's id to the about service, copies the "data"
     * object into the About fields, then fills the profile views and starts the location lookups.
     * The two success blocks run in order: the first stores values and the second shows them, so a
     * missing key throws before the second block runs.
     */
    private void getAboutData() {
        showpDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/public/index.php/api/getabout", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // A reply can arrive after the fragment has been removed, when getActivity() is
                // null and the views are gone, so the callback returns without touching them.
                if (!isAdded()) {
                    return;
                }
                try {
                    JSONObject jObj = new JSONObject(response);
                    // Status is compared as text. org.json's getString turns a JSON true into
                    // "true", so both true and "true" pass, while "false", 1 or anything else
                    // counts as failure. A missing status key throws and lands in the catch.
                    boolean Succes = jObj.getString("status").equals("true") ? true : false;
                    if (Succes) {
                        // Every key below is required. getString throws on the first absent key,
                        // and the fields after it keep their previous values.
                        JSONObject jsonObject = jObj.getJSONObject("data");
                        AboutName=jsonObject.getString("artist_name");
                        AboutContactNumber=jsonObject.getString("contact_number");
                        AboutEmail=jsonObject.getString("email");
                        AboutCountryName=jsonObject.getString("country_name");
                        AboutLocation=jsonObject.getString("city_name");
                        AboutGender=jsonObject.getString("artist_gender");

                        AboutDOB=jsonObject.getString("dob");
                        AboutState=jsonObject.getString("state_id");

                        AboutArtistCategories=jsonObject.getString("artist_categories");
                        AboutInterests=jsonObject.getString("interests");
                        AboutEthenicity=jsonObject.getString("ethenicity");
                        AboutLanguages=jsonObject.getString("language_name");
                        AboutSkills=jsonObject.getString("skills");
                        AboutArtistDetails=jsonObject.getString("artist_about");
                        // The age value goes into the date-of-birth field; the dob string itself
                        // is kept only in AboutDOB.
                        txt_DoB.setText(jsonObject.getString("age"));


                    }

                    if (Succes) {
                        txtError.setText("");
                        // Text fields are overwritten only with non-empty values, so an empty
                        // server value leaves whatever the field already shows.
                        if(!AboutName.equalsIgnoreCase("")){
                            EdtName.setText(AboutName);

                        }
                        if(!AboutContactNumber.equalsIgnoreCase("")){
                            txt_Mobile_Number.setText(AboutContactNumber);

                        }
                        if(!AboutEmail.equalsIgnoreCase("")){
                            EdtEmailID.setText(AboutEmail);

                        }
                        // Gender is shown only as text, because all three radio buttons are hidden
                        // in every recognised case. An empty gender checks Male internally and
                        // blanks the text. A value other than Male, Female or Others (compared
                        // ignoring case) changes nothing.
                        if(AboutGender.equalsIgnoreCase("")){
                            rdoMale.setChecked(true);
                            rdoFemale.setChecked(false);
                            rdoOthers.setChecked(false);
                            rdoMale.setVisibility(View.GONE);
                            rdoFemale.setVisibility(View.GONE);
                            rdoOthers.setVisibility(View.GONE);
                            txt_Gender_text.setText("");
                        }else{
                            if(AboutGender.equalsIgnoreCase("Male")){
                                txt_Gender_text.setText("Male");
                                rdoMale.setVisibility(View.GONE);
                                rdoFemale.setVisibility(View.GONE);
                                rdoOthers.setVisibility(View.GONE);

                            }else if(AboutGender.equalsIgnoreCase("Female")){
                                txt_Gender_text.setText("Female");
                                rdoMale.setVisibility(View.GONE);
                                rdoFemale.setVisibility(View.GONE);
                                rdoOthers.setVisibility(View.GONE);

                            }else if(AboutGender.equalsIgnoreCase("Others")){
                                txt_Gender_text.setText("Others");

                                rdoMale.setVisibility(View.GONE);
                                rdoFemale.setVisibility(View.GONE);
                                rdoOthers.setVisibility(View.GONE);
                            }
                        }
                        // The lookups below are queued together and run concurrently. Each
                        // resolves one id into a name in its own view, so their replies may arrive
                        // in any order.
                        if(!AboutCountryName.equalsIgnoreCase("")){
                            // getCountry compares this value with the id of each country it
                            // receives.
                            getCountry(AboutCountryName);

                        }
                        if(!AboutState.equalsIgnoreCase("")){
                            // The static ids are updated before the lookups start, so other code
                            // sees the profile's state and city.
                            stateId = AboutState;
                            getState(AboutCountryName,AboutState);

                        }
                        if(!AboutLocation.equalsIgnoreCase("")){
                            cityId = AboutLocation;
                            getCity(AboutState,AboutLocation);

                        }
                        // Comma lists become chips: "Actor,Dancer,Singer" splits into three
                        // entries. split drops trailing empty pieces, so "Actor," gives one entry,
                        // but it keeps spaces, so "Actor, Dancer" yields " Dancer".
                        if(!AboutArtistCategories.equalsIgnoreCase("")){
                            String[] temp = AboutArtistCategories.split(",");
                            selectedList =new ArrayList<>();
                            for (int i = 0; i <temp.length ; i++) {
                                selectedList.add(temp[i]);
                            }


                            txt_ArtistType.setText(selectedList);

                        }
                        if(!AboutInterests.equalsIgnoreCase("")){
                            String[] temp = AboutInterests.split(",");
                            selectedList =new ArrayList<>();
                            for (int i = 0; i <temp.length ; i++) {
                                selectedList.add(temp[i]);
                            }


                            txt_Interest.setText(selectedList);

                        }
                        if(!AboutEthenicity.equalsIgnoreCase("")){
                            String[] temp = AboutEthenicity.split(",");
                            selectedList =new ArrayList<>();
                            for (int i = 0; i <temp.length ; i++) {
                                selectedList.add(temp[i]);
                            }


                            txt_Ethenicity.setText(selectedList);

                        }
                        if(!AboutLanguages.equalsIgnoreCase("")){
                            String[] temp = AboutLanguages.split(",");
                            selectedList =new ArrayList<>();
                            for (int i = 0; i <temp.length ; i++) {
                                selectedList.add(temp[i]);
                            }


                            textLanguages.setText(selectedList);

                        }
                        if(!AboutSkills.equalsIgnoreCase("")){
                            String[] temp = AboutSkills.split(",");
                            selectedList =new ArrayList<>();
                            for (int i = 0; i <temp.length ; i++) {
                                selectedList.add(temp[i]);
                            }


                            txt_Skills.setText(selectedList);

                        }
                        // The free-text about section is set as a whole, without splitting.
                        if(!AboutArtistDetails.equalsIgnoreCase("")){
                            txt_About.setText(AboutArtistDetails);

                        }


                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Placed after the catch, so the dialog closes on a parse failure as well as on
                // success.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                hidepDialog();
                String message;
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
                }else {
                    message = error.toString();
                }
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", GalleryDetailsActivity.ID);
                params.put("user", PrefrenceServices.getInstance().getUserId());
                return params;
            }

        };
        // 30 s first timeout, with Volley's default retry count and backoff multiplier. On each
        // retry the timeout grows by timeout × multiplier, for example 30000 + 30000 × 1 = 60000
        // ms with a multiplier of 1.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getActivity());
        requestQueue.add(strReq);
    }

    /**
     * Posts the artist id to the physical-details service and shows height, weight, colours and
     * body measurements in their fields. As in getAboutData, values are stored in the Physical
     * fields first and copied to the views in a second block.
     */
    private void getPhysicalData() {
        showpDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/public/index.php/api/getphysical", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean Succes = jObj.getString("status").equals("true") ? true : false;
                    if (Succes) {
                        JSONObject jsonObject = jObj.getJSONObject("data");
                        PhysicalHeight=jsonObject.getString("height");
                        PhysicalWeight=jsonObject.getString("weight");
                        PhysicalHairColor=jsonObject.getString("haircolor");
                        PhysicalEyeColor=jsonObject.getString("eyecolor");
                        PhysicalWaist=jsonObject.getString("waist");
                        PhysicalChest=jsonObject.getString("chest");
                        PhysicalSkinColor=jsonObject.getString("skincolor");
                        PhysicalBust=jsonObject.getString("bust");


                    }

                    if (Succes) {
                        txtError.setText("");
                        // Both "" and "null" are skipped; otherwise getString's "null" text for a
                        // JSON null would appear in the field.
                        if(!PhysicalHeight.equalsIgnoreCase("") && !PhysicalHeight.equalsIgnoreCase("null")){
                            txt_Height.setText(PhysicalHeight);

                        }
                        if(!PhysicalWeight.equalsIgnoreCase("") && !PhysicalWeight.equalsIgnoreCase("null")){
                            txt_Weight.setText(PhysicalWeight);

                        }
                        if(!PhysicalHairColor.equalsIgnoreCase("") && !PhysicalHairColor.equalsIgnoreCase("null")){
                            txt_hairColor.setText(PhysicalHairColor);

                        }
                        if(!PhysicalEyeColor.equalsIgnoreCase("") && !PhysicalEyeColor.equalsIgnoreCase("null")){
                            txt_EyeColor.setText(PhysicalEyeColor);

                        }
                        if(!PhysicalWaist.equalsIgnoreCase("") && !PhysicalWaist.equalsIgnoreCase("null")){
                            txt_Waist.setText(PhysicalWaist);

                        }
                        if(!PhysicalChest.equalsIgnoreCase("") && !PhysicalChest.equalsIgnoreCase("null")){
                            txt_Chest.setText(PhysicalChest);

                        }
                        if(!PhysicalBust.equalsIgnoreCase("") && !PhysicalBust.equalsIgnoreCase("null")){
                            txt_Bust.setText(PhysicalBust);

                        }
                        if(!PhysicalSkinColor.equalsIgnoreCase("") && !PhysicalSkinColor.equalsIgnoreCase("null")){
                            txt_SkinColor.setText(PhysicalSkinColor);
                        }




                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                hidepDialog();
                String message;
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
                }else {
                    message = error.toString();
                }
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", GalleryDetailsActivity.ID);
                return params;
            }

        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getActivity());
        requestQueue.add(strReq);
    }


    /**
     * Posts the artist id to the photos service, records every returned image in imageList for the
     * gallery, and fills the five tiles from the first five entries.
     */
    private void getPhotoData() {


        // The list is replaced before the request goes out, so a tile tap during loading opens the
        // gallery with no entries.
        imageList = new ArrayList<>();
        showpDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/public/index.php/api/getphotos", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (!isAdded()) {
                    return;
                }

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean status = jObj.getString("status").equals("true") ? true : false;

                    if (status) {

                        // data is read as text and parsed again, which accepts both a JSON array
                        // and a string holding one.
                        JSONArray jsonArray = new JSONArray(jObj.getString("data"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jso = jsonArray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();
                            // Stored under "image", the key sent to the gallery activity with the
                            // list. This loop runs before the padding below, so imageList holds
                            // only real entries: with 2 images returned it has 2 maps while the
                            // padded array has 5.
                            map.put("image",jso.getString("img"));
                            imageList.add(map);
                        }
                        // The five tiles are filled once, after the loop; missing slots count as empty.
                        while (jsonArray.length() < 5) jsonArray.put(new JSONObject().put("img", ""));

                            // Slot 1 of 5. With 7 images returned, the tiles show entries 0 to 4
                            // only, while imageList keeps all 7 for the gallery.
                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            // An empty URL, including a padded slot, hides the tile. Otherwise
                            // Glide loads the image and the URL is remembered in imageZoom1.
                            if(jsonObject1.getString("img").equalsIgnoreCase("")){
                                image1.setVisibility(View.GONE);
                            }else{
                                image1.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(jsonObject1.getString("img")).into(image1);
                                imageZoom1 = jsonObject1.getString("img");

                            }
                            JSONObject jsonObject2 = jsonArray.getJSONObject(1);
                            if(jsonObject2.getString("img").equalsIgnoreCase("")){
                                image2.setVisibility(View.GONE);
                            }else{
                                image2.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(jsonObject2.getString("img")).into(image2);
                                imageZoom2 = jsonObject2.getString("img");
                            }
                            JSONObject jsonObject3 = jsonArray.getJSONObject(2);
                            if(jsonObject3.getString("img").equalsIgnoreCase("")){
                                image3.setVisibility(View.GONE);
                            }else{
                                image3.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(jsonObject3.getString("img")).into(image3);
                                imageZoom3 = jsonObject3.getString("img");
                            }
                            JSONObject jsonObject4 = jsonArray.getJSONObject(3);
                            if(jsonObject4.getString("img").equalsIgnoreCase("")){
                                image4.setVisibility(View.GONE);
                            }else{
                                image4.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(jsonObject4.getString("img")).into(image4);
                                imageZoom4 = jsonObject4.getString("img");

                            }
                            JSONObject jsonObject5 = jsonArray.getJSONObject(4);
                            if(jsonObject5.getString("img").equalsIgnoreCase("")){
                                image5.setVisibility(View.GONE);
                            }else{
                                image5.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(jsonObject5.getString("img")).into(image5);
                                imageZoom5 = jsonObject5.getString("img");
                            }



                            // Checks the remembered URLs, not the reply, to choose between the
                            // no-image message and a clear status line.
                            if(imageZoom1.equalsIgnoreCase("") && imageZoom2.equalsIgnoreCase("")
                                    && imageZoom3.equalsIgnoreCase("") && imageZoom4.equalsIgnoreCase("") && imageZoom5.equalsIgnoreCase("")){
                                txtError.setText("No Image Upload By Artist");

                            }else{
                                txtError.setText("");

                            }


                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                hidepDialog();
                String message;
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
                }else {
                    message = error.toString();
                }
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", GalleryDetailsActivity.ID);
                return params;
            }

        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getActivity());
        requestQueue.add(strReq);
    }


    /**
     * Posts the artist id, under the "artist" field, to learn whether the artist is a fresher and,
     * if not, which experiences they listed with descriptions. The two local lists collect those
     * entries in matching order. They are handed to getExperienceData, even when empty, only after
     * this reply is in, which is why that call sits inside the listener.
     */
    private void getExperience() {
        ArrayList<String> listExperience = new ArrayList<>();
        ArrayList<String> listDescription = new ArrayList<>();
        showpDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/public/index.php/api/artist", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (!isAdded()) {
                    return;
                }
                try {



                    JSONObject jObj = new JSONObject(response);
                    Log.e("getExperience",response);
                    boolean status = jObj.getString("status").equals("true");
                    if (status) {

                        // The experience flag is compared as text. "0" marks a fresher and shows
                        // the fresher badge views; any other value, such as "1", takes the
                        // experienced branch and reads the data array.
                        if(jObj.getString("experience").equalsIgnoreCase("0")){
                            radioGroupExperience.check(R.id.radioFresher);
                            txt_Experience.setText("Fresher");
                            imageFresher.setVisibility(View.VISIBLE);
                            imageCheckFresher.setVisibility(View.VISIBLE);
                            viewFresher.setVisibility(View.VISIBLE);
                        }else{
                            radioGroupExperience.check(R.id.radioExperience);
                            txt_Experience.setText("Experienced in:");
                            imageFresher.setVisibility(View.GONE);
                            imageCheckFresher.setVisibility(View.GONE);
                            viewFresher.setVisibility(View.GONE);
                            // Each entry adds its name and its description at the same index, so
                            // listDescription.get(k) describes listExperience.get(k).
                            JSONArray jsonArray = new JSONArray(jObj.getString("data"));
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jso = jsonArray.getJSONObject(i);
                                    listExperience.add(jso.getString("experience"));
                                    listDescription.add(jso.getString("description"));
                                }
                            }
                        }
                        // Runs only when status is true. A fresher passes empty lists, so every
                        // catalog item comes back unselected.
                        getExperienceData(listExperience,listDescription,jObj.getString("experience"));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                hidepDialog();
                String message;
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
                }else {
                    message = error.toString();
                }
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("artist", GalleryDetailsActivity.ID);
                return params;
            }

        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getActivity());
        requestQueue.add(strReq);

    }

    /**
     * Fetches the full experience catalog by GET and marks each item for this artist. A catalog
     * name found in listExperience (ignoring case) becomes selected with the artist's description;
     * any other item is unselected with an empty description. Example: a catalog of Acting and
     * Modeling with an artist list of acting / "Stage work" gives Acting selected with "Stage
     * work" and Modeling unselected and blank.
     */
    private void getExperienceData(ArrayList<String> listExperience,ArrayList<String> listDescription,String experience) {
         listProduct = new ArrayList<>();
        showpDialog();
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://api.example/public/index.php/api/experience_data", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (!isAdded()) {
                    return;
                }
                boolean status = false;
                try {
                    Log.e("getExperienceData",response);
                    JSONObject jObj = new JSONObject(response);
                    status = jObj.getString("status").equals("true");
                    if (status) {

                        JSONArray jsonArray = new JSONArray(jObj.getString("msg"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jso = jsonArray.getJSONObject(i);

                            // Reset for each catalog item, so a match on an earlier item does not
                            // carry over.
                            boolean Selected=false;
                            Experience details = new Experience();


                            if (!listExperience.isEmpty()){
                                // The scan does not stop at a match. If the artist lists the same
                                // name twice, the later entry's description is the one kept.
                                for (int inn = 0; inn < listExperience.size(); inn++){
                                    if (listExperience.get(inn).equalsIgnoreCase(jso.getString("experience"))){
                                        details.setExperience(jso.getString("experience"));
                                        details.setDescription(listDescription.get(inn));
                                        details.setSelected("1");

                                        Selected=true;

                                    }

                                }
                            }
                            if (Selected==false){
                                details.setExperience(jso.getString("experience"));
                                details.setDescription("");
                                details.setSelected("0");

                            }


                            // Every catalog item is added, matched or not, so the list has one row
                            // per catalog item.
                            listProduct.add(details);

                        }
                    }


                } catch (JSONException e) {
                    // A parse failure part-way leaves listProduct partly built; clearing status
                    // keeps that partial list out of the adapter.
                    status = false;
                    e.printStackTrace();
                }

                if (status) {
                    txtError.setText("");
                    // A new adapter is built each time, so the list shows exactly this reply's
                    // catalog.
                    RecyclerAdapter = new DashboardExperienceRecyclerAdapter(getActivity(), listProduct);
                    Experience_RecyclerView.setAdapter(RecyclerAdapter);

                        // Only the text "1" shows the list. Any other flag, including "0" for a
                        // fresher, makes it INVISIBLE, which unlike GONE keeps its space in the
                        // layout.
                        if (experience.equalsIgnoreCase("1")){
                            Experience_RecyclerView.setVisibility(View.VISIBLE);
                        }else{
                            Experience_RecyclerView.setVisibility(View.INVISIBLE);
                        }

                }

                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                hidepDialog();
                String message;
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
                }else {
                    message = error.toString();
                }
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        RequestQueue requestQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        requestQueue.add(strReq);

    }


    /**
     * Adds fixed gaps around list items: left and right on every item, and bottom on all but the
     * last. Example with 4 items: positions 0 to 2 get the bottom gap and position 3 does not.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int leftSpaceing;
        private int rightSpaceing;
        private int bottomSpacing;

        /**
         * The dp values are converted to pixels once, using the fragment's activity, so an
         * instance must be created while the fragment is attached, as onCreateView does.
         */
        public SpacesItemDecoration(int leftSpaceing, int rightSpaceing, int bottomSpacing) {
            this.leftSpaceing = UtilMethods.dpToPx(getActivity(), leftSpaceing);
            this.rightSpaceing = UtilMethods.dpToPx(getActivity(), rightSpaceing);
            this.bottomSpacing = UtilMethods.dpToPx(getActivity(), bottomSpacing);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = leftSpaceing;
            outRect.right = rightSpaceing;
            // getChildAdapterPosition gives the item's adapter position; comparing it with count -
            // 1 leaves the last row flush with the bottom.
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = bottomSpacing;
            }
        }
    }

    /**
     * Posts the artist id to the video service and keeps the address from "vid1" in VideoUrl. It
     * shows a preview frame, or hides the preview and shows the no-video text when the address is
     * empty. The success path opens and closes the dialog with the video helpers; the error path
     * closes the same dialog through hidepDialog.
     */
    private void getVideoCatData() {
        VideoshowpDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/public/index.php/api/getvideo", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (!isAdded()) {
                    return;
                }

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean status = jObj.getString("status").equals("true") ? true : false;

                    if (status) {

                        JSONObject jsonObject = jObj.getJSONObject("data");
                        // Only "vid1" is read from the data object.
                        VideoUrl=jsonObject.getString("vid1");

                        txtError.setText("");

                    } else {
                        Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                        txtError.setText("No video uploaded by artist");

                    }

                    // The preview's visibility follows VideoUrl, whichever branch ran above.
                    if(VideoUrl.equalsIgnoreCase("")){
                        ll_video_view.setVisibility(View.GONE);
                        txtError.setText("No video uploaded by artist");

                    }else{
                        ll_video_view.setVisibility(View.VISIBLE);
                        imgVideo.setVisibility(View.VISIBLE);
                        // Glide, tied to this fragment's lifecycle, is asked for a Bitmap of the
                        // video address. The SimpleTarget puts the frame into imgVideo when it is
                        // ready, after this callback has returned.
                        Glide.with(GalleryFragment.this)
                                .asBitmap()
                                .load(VideoUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        imgVideo.setImageBitmap(resource);
                                    }
                                });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                VideohidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                hidepDialog();
                String message;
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
                }else {
                    message = error.toString();
                }
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", GalleryDetailsActivity.ID);
                return params;
            }

        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getActivity());
        requestQueue.add(strReq);
    }

    /**
     * Posts AboutState as the state id and writes the name of the city whose id equals CityId into
     * txt_city. The loop stops at the first match, so listProductCity ends with the matched city:
     * for ids 5, 7, 9 and CityId "7" it holds two maps. With no match every city is stored and
     * txt_city keeps its text. A false status shows the server's "msg" as a toast.
     */
    private void getCity(String StateId,String CityId) {

        listProductCity = new ArrayList<>();
        showpDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/public/index.php/api/getcities", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (!isAdded()) {
                    return;
                }


                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean status = jObj.getString("status").equals("true") ? true : false;

                    if (status) {
                        JSONArray jsonArray = new JSONArray(jObj.getString("data"));
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jso = jsonArray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", jso.getString("id"));
                            map.put("name", jso.getString("name"));
                            listProductCity.add(map);

                            // Ids are compared as text, ignoring case, and the first match wins.
                            if(listProductCity.get(i).get("id").equalsIgnoreCase(CityId)){
                                txt_city.setText(listProductCity.get(i).get("name"));
                                break;
                            }

                        }

                    } else {
                        Toast.makeText(getActivity(), jObj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors are shown to the user as well as logged.
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }

                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("stateid", AboutState);
                return params;
            }

        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getActivity());
        requestQueue.add(strReq);
    }

    /**
     * Posts CountryId as "country_id" and writes the name of the state whose id equals StateId
     * into txt_Location. The loop stops at the first match, so listProductState holds the states
     * up to that one. Without a match it holds all of them and the field is unchanged.
     */
    private void getState(String CountryId,String StateId) {

        listProductState = new ArrayList<>();
        showpDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/public/index.php/api/getstates", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (!isAdded()) {
                    return;
                }


                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean status = jObj.getString("status").equals("true") ? true : false;

                    if (status) {
                        JSONArray jsonArray = new JSONArray(jObj.getString("data"));
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jso = jsonArray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", jso.getString("id"));
                            map.put("name", jso.getString("name"));
                            listProductState.add(map);

                            if(listProductState.get(i).get("id").equalsIgnoreCase(StateId)){
                                txt_Location.setText(listProductState.get(i).get("name"));
                                break;
                            }

                        }

                    } else {
                        Toast.makeText(getActivity(), jObj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }

                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                hidepDialog();
                String message;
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
                }else {
                    message = error.toString();
                }
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("country_id", CountryId);
                return params;
            }

        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getActivity());
        requestQueue.add(strReq);
    }

    /**
     * Requests the country list and writes the name of the country whose id equals CountryId into
     * txt_Country. Each map also keeps the short name and phone code. The loop stops at the first
     * id match, so listProductCountry ends with that country.
     */
    private void getCountry(String CountryId) {

        listProductCountry = new ArrayList<>();
        showpDialog();
        // This request does not override getParams, so the POST carries no form fields.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/public/index.php/api/getcountries", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (!isAdded()) {
                    return;
                }


                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean status = jObj.getString("status").equals("true") ? true : false;

                    if (status) {
                        JSONArray jsonArray = new JSONArray(jObj.getString("data"));
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jso = jsonArray.getJSONObject(i);

                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", jso.getString("id"));
                            map.put("sortname", jso.getString("sortname"));
                            map.put("name", jso.getString("name"));
                            map.put("phonecode", jso.getString("phonecode"));
                            listProductCountry.add(map);
                            if(listProductCountry.get(i).get("id").equalsIgnoreCase(CountryId)){
                                txt_Country.setText(listProductCountry.get(i).get("name"));
                                break;
                            }
                        }

                    } else {
                        Toast.makeText(getActivity(), jObj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }

                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                hidepDialog();
                String message;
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
                }else {
                    message = error.toString();
                }
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getActivity());
        requestQueue.add(strReq);
    }

    private HorizontalScrollView hsv;


    /**
     * Preview frame and play overlay of the video tile; imgVideo receives the frame loaded in
     * getVideoCatData.
     */
    ImageView imgVideo,videoImagePlayButton;


    /**
     * Read-only adapter for the experience catalog: each row shows an item's name on a checkbox
     * and its description below. A row with an empty description hides its description, checkbox
     * and divider, so with data from getExperienceData only the artist's described experiences
     * show.
     */
    public class DashboardExperienceRecyclerAdapter extends RecyclerView.Adapter<DashboardExperienceRecyclerAdapter.MyViewHolder> {
        private Context context;
        private ProgressDialog pDialog;
        private List<Experience> mItems;



        DashboardExperienceRecyclerAdapter(Context context, List<Experience> items) {
            this.context = context;
            this.mItems = items;
            pDialog = new ProgressDialog(context);
            pDialog.setCancelable(false);

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_artist_dashboard_experience_cat, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.checkBoxExperienceName.setText(mItems.get(position).getExperience());
            // getExperienceData gives every unmatched catalog item an empty description, which
            // sends it to the else branch and hides its views.
            if (!mItems.get(position).getDescription().equalsIgnoreCase("")) {
                holder.textDescription.setText(mItems.get(position).getDescription());
            } else {
                holder.textDescription.setVisibility(View.GONE);
                holder.checkBoxExperienceName.setVisibility(View.GONE);
                holder.viewExperience.setVisibility(View.GONE);

            }
            // A "1" flag ticks the checkbox. The user cannot change it, because the holder makes
            // the checkbox non-clickable.
            if (mItems.get(position).getSelected().equalsIgnoreCase("1")) {
                holder.checkBoxExperienceName.setChecked(true);
            }



        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }


        /**
         * Holds one row's views, looked up once for each inflated row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            CheckBox checkBoxExperienceName;
            TextView textDescription;
            View viewExperience;


            //Init the views
            public MyViewHolder(View itemView) {
                super(itemView);

                checkBoxExperienceName = itemView.findViewById(R.id.checkBoxExperienceName);
                textDescription = itemView.findViewById(R.id.textDescription);
                viewExperience = itemView.findViewById(R.id.viewExperience);
                // Non-clickable, so the checkbox only reports the stored selection.
                checkBoxExperienceName.setClickable(false);
                // Coloured hint, rendered from an HTML font tag, shown whenever the description
                // text is empty.
                textDescription.setHint(Html.fromHtml("<font color='#b8b2ac'>No Experience Added </font>"));
            }
        }
    }


    /**
     * Handles taps on the five photo tiles, opening the swipe gallery with the whole imageList and
     * the tile's index as "Position": image1 opens at 0 and image5 at 4. The cast selects
     * putExtra's Serializable overload; the list is an ArrayList of HashMaps, and both types are
     * serializable.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.image1:

                Intent intent = new Intent(getActivity(), ImageGallerySwipScrollActivity.class);
                intent.putExtra("Position",0);
                intent.putExtra("ImagesList", (Serializable) imageList);
                getActivity().startActivity(intent);
                break;
            case R.id.image2:

                Intent intent1 = new Intent(getActivity(), ImageGallerySwipScrollActivity.class);
                intent1.putExtra("Position",1);
                intent1.putExtra("ImagesList", (Serializable) imageList);
                getActivity().startActivity(intent1);
                break;
            case R.id.image3:
                Intent intent2 = new Intent(getActivity(), ImageGallerySwipScrollActivity.class);
                intent2.putExtra("Position",2);
                intent2.putExtra("ImagesList", (Serializable) imageList);
                getActivity().startActivity(intent2);
                break;
            case R.id.image4:

                Intent intent3 = new Intent(getActivity(), ImageGallerySwipScrollActivity.class);
                intent3.putExtra("Position",3);
                intent3.putExtra("ImagesList", (Serializable) imageList);
                getActivity().startActivity(intent3);
                break;
            case R.id.image5:
                Intent intent4 = new Intent(getActivity(), ImageGallerySwipScrollActivity.class);
                intent4.putExtra("Position",4);
                intent4.putExtra("ImagesList", (Serializable) imageList);
                getActivity().startActivity(intent4);
                break;
        }
    }

    /**
     * Shows the shared dialog with the custom progress layout on a transparent window.
     * setContentView must come after show(), because ProgressDialog installs its own content the
     * first time it is shown, which would replace a layout set earlier.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent
            );
        }
    }

    /**
     * Dismisses only when the dialog is up, so a caller may call it whether or not its own show
     * took effect.
     */
    private void hidepDialog() {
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
     * Returns a frame from the video at videoPath using MediaMetadataRetriever. From API 14 it
     * uses the overload that takes request headers, which accepts network addresses; the header
     * map here is empty. Any failure is rethrown as a Throwable carrying the original message.
     */
    public Bitmap retriveVideoFrameFromVideo(String videoPath)
            throws Throwable
    {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try
        {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            // With no time given, getFrameAtTime picks a representative frame; the result can be
            // null when no frame can be produced.
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)"+ e.getMessage());

        }
        finally
        {
            // The retriever is released on both the success and the failure path, including when
            // setDataSource itself threw.
            if (mediaMetadataRetriever != null)
            {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    /**
     * Video variant: shows the same shared dialog with a text message in ProgressDialog's standard
     * layout instead of the custom one.
     */
    private void VideoshowpDialog() {
        if (!pDialog.isShowing()){
            // The message is set before show, so it is in place when the dialog first appears.
            pDialog.setMessage("Just hanging video is being loaded...");

            pDialog.show();
        }
    }

    /**
     * Same check as hidepDialog; getVideoCatData pairs it with VideoshowpDialog on its success
     * path.
     */
    private void VideohidepDialog() {
        if (pDialog.isShowing()){
            pDialog.dismiss();
        }
    }

}
