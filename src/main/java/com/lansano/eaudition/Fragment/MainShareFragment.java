/*
 * Shows a screen of social and store links and turns each tap into an ACTION_VIEW intent for the
 * matching service. onCreateView inflates the layout, looks up the image and row views, and makes
 * the fragment itself their single click listener, so onClick switches on the view id and groups
 * three ids per destination. For the page link, onClick asks isAppInstalled first and prefers an
 * app-specific URI, falling back to a web address. For the photo service, it builds a
 * package-restricted intent and lets isIntentAvailable decide between it and a plain web intent.
 */
package com.lansano.eaudition.Fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansano.eaudition.R;

import java.util.List;
import java.util.Objects;

public class MainShareFragment extends Fragment implements View.OnClickListener {


    /**
     * Appended to the app page URI in onClick; being public static and not final, any class can
     * change it before the next tap.
     */
    public static String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";
    public static String FACEBOOK_URL = "https://www.facebook.com/democasting/";
    ImageView imgFacebook;
    LinearLayout ll_FaceBook;
    ImageView imgTwitter;
    LinearLayout ll_Twitter;
    ImageView imgPlayStore;
    LinearLayout ll_playStore_button;
    LinearLayout ll_Like_to_twitter;
    ImageView imgInsta;
    LinearLayout ll_Instagram;
    ImageView img_youtube;
    LinearLayout ll_youtube;
    TextView txtError;
    private ProgressDialog pDialog;
    LinearLayout ll_playStore;
    LinearLayout ll_FaceBookLike;
    LinearLayout ll_instagram_button;
    LinearLayout ll_youtube_button;


    /*
     * returns a new instance of this fragment
     * */
    public static MainShareFragment newInstance() {

        // Attaching an empty Bundle means getArguments() returns it rather than null; nothing is
        // stored in it.
        Bundle args = new Bundle();

        MainShareFragment fragment = new MainShareFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would give the view two parents.
        View view = inflater.inflate(R.layout.fragment_main_share, container, false);
        txtError = (TextView) view.findViewById(R.id.txtError);
        imgFacebook = view.findViewById(R.id.imgFacebook);
        ll_FaceBook = (LinearLayout) view.findViewById(R.id.ll_FaceBook);
        imgTwitter = view.findViewById(R.id.imgTwitter);
        ll_Twitter = (LinearLayout) view.findViewById(R.id.ll_Twitter);
        imgPlayStore = view.findViewById(R.id.imgPlayStore);
        ll_playStore_button = (LinearLayout) view.findViewById(R.id.ll_playStore_button);
        ll_Like_to_twitter = (LinearLayout) view.findViewById(R.id.ll_Like_to_twitter);
        imgInsta = view.findViewById(R.id.imgInsta);
        ll_Instagram = (LinearLayout) view.findViewById(R.id.ll_Instagram);
        img_youtube = view.findViewById(R.id.img_youtube);
        ll_youtube = (LinearLayout) view.findViewById(R.id.ll_youtube);
        ll_playStore = (LinearLayout) view.findViewById(R.id.ll_playStore);
        ll_FaceBookLike = (LinearLayout) view.findViewById(R.id.ll_FaceBookLike);
        ll_instagram_button = (LinearLayout) view.findViewById(R.id.ll_instagram_button);
        ll_youtube_button = (LinearLayout) view.findViewById(R.id.ll_youtube_button);

        // Every image and row is routed to this fragment's onClick, so a new tappable view needs
        // both a registration here and a case for its id in the switch.
        imgFacebook.setOnClickListener(this);
        ll_FaceBook.setOnClickListener(this);
        imgTwitter.setOnClickListener(this);
        ll_Twitter.setOnClickListener(this);
        imgPlayStore.setOnClickListener(this);
        ll_playStore_button.setOnClickListener(this);
        imgInsta.setOnClickListener(this);
        ll_Instagram.setOnClickListener(this);
        img_youtube.setOnClickListener(this);
        ll_youtube.setOnClickListener(this);
        ll_playStore.setOnClickListener(this);
        ll_Like_to_twitter.setOnClickListener(this);
        ll_FaceBookLike.setOnClickListener(this);
        ll_instagram_button.setOnClickListener(this);
        ll_youtube_button.setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View v) {
        // Switching on R.id constants compiles only while those ids are compile-time constants, as
        // they are in an application module.
        switch (v.getId()) {
            case R.id.imgFacebook:
            case R.id.ll_FaceBook:
            case R.id.ll_FaceBookLike:
                // With the package present, the app-specific URI is tried first, and
                // ActivityNotFoundException from an app that can't take it drops to the web page;
                // with the package absent, the web page is opened directly.
                if (isAppInstalled())
                {
                    try {
                        String url = "fb://page/" + FACEBOOK_PAGE_ID;
                        Intent facebookintent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(facebookintent);
                    } catch (ActivityNotFoundException e) {
                        Intent facebookintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/democasting"));
                        startActivity(facebookintent);
                    }
                }
                else
                {
                    Intent facebookintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/democasting"));
                    startActivity(facebookintent);
                }

                break;
            case R.id.imgTwitter:
            case R.id.ll_Twitter:
            case R.id.ll_Like_to_twitter:
                Intent twitterIntent = null;
                try {
                    twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/democastingin/"));
                } catch (Exception e) {
                    twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/democastingin/"));
                }
                // The system picks whichever activity handles ACTION_VIEW for this web URL, which
                // may be a browser or an installed app.
                startActivity(twitterIntent);
                break;
            case R.id.imgPlayStore:
            case R.id.ll_playStore:
            case R.id.ll_playStore_button:
                // The market scheme is handled by the installed store app, which opens the listing
                // for the given application id.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.castingapp")));
                break;
            case R.id.imgInsta:
            case R.id.ll_Instagram:
            case R.id.ll_instagram_button:
                // The /_u/ path together with setPackage targets the app's profile handler; if
                // isIntentAvailable finds no match, the plain profile URL goes to whatever can
                // view it.
                Uri uri = Uri.parse("http://instagram.com/_u/" + "democasting");
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

                instagramIntent.setPackage("com.instagram.android");

                // requireNonNull throws if the tap arrives while the fragment is detached from its
                // activity.
                if (isIntentAvailable(Objects.requireNonNull(getActivity()), instagramIntent)) {
                    startActivity(instagramIntent);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + "democasting")));
                }
                break;
            case R.id.img_youtube:
            case R.id.ll_youtube:
            case R.id.ll_youtube_button:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.youtube.com/channel/YOUR_YOUTUBE_CHANNEL_ID"));
                // setPackage limits resolution to that one package, so only that app is offered
                // the channel URL.
                intent.setPackage("com.google.android.youtube");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when at least one activity matches the intent and declares CATEGORY_DEFAULT
     * (MATCH_DEFAULT_ONLY); these are the activities startActivity can reach for an implicit
     * intent, and an empty list gives false.
     */
    private boolean isIntentAvailable(Context ctx, Intent intent) {
        final PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> resolveInfo =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the named package is absent, so
     * reaching return true proves it is installed; flags 0 request no extra data. getActivity() is
     * dereferenced directly, so this must run while attached.
     */
    public boolean isAppInstalled() {
        try {
            getActivity().getApplicationContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
