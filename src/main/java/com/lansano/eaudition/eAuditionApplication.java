package com.lansano.eaudition;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.branch.referral.Branch;

import java.util.HashMap;
import java.util.Map;

public class eAuditionApplication extends Application {
    String version;
    private RequestQueue requestQueue;

    /**
     * The app's one Volley queue, made on first use and shared by every screen, so its dispatcher
     * threads start once instead of with each request.
     */
    public static synchronized RequestQueue requestQueue(Context context) {
        eAuditionApplication app = (eAuditionApplication) context.getApplicationContext();
        if (app.requestQueue == null) {
            app.requestQueue = Volley.newRequestQueue(app);
        }
        return app.requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PrefrenceServices.init(this);
        // Sets up the Branch SDK with this application.
        Branch.getAutoInstance(this);
        // Initialize Firebase Remote Config.

        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        try {
            // The version is read first because the defaults map below needs it.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Map<String, Object> firebaseDefaultMap = new HashMap<>();
        // Until a fetch is activated, these local defaults answer every Remote Config read, so an
        // update is required by default.
        firebaseDefaultMap.put("force_update_required", true);
        firebaseDefaultMap.put("force_update_current_version", version);
        firebaseDefaultMap.put("force_update_store_url", "https://play.google.com/store/apps/details?id=YOUR_APP_ID");

        mFirebaseRemoteConfig.setDefaults(firebaseDefaultMap);

        // Cached values younger than this many seconds are reused instead of fetching again.
        long cacheExpiration = 60; // 1 minute in seconds.
        // cacheExpirationSeconds is set to cacheExpiration here, indicating the next fetch request
        // will use fetch data from the Remote Config service, rather than cached parameter values,
        // if cached parameter values are more than cacheExpiration seconds old.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // A failed fetch activates nothing, so earlier values or the defaults stay
                        // in effect.
                        if (task.isSuccessful()) {
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mFirebaseRemoteConfig.activateFetched();
                        }

                    }
                });
    }
}
