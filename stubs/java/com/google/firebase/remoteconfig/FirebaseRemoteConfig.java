// Stand-in for Firebase Remote Config, which the registry does not serve and which needs Google's
// remote service: it keeps the defaults it is given, and a fetch finds no remote values (there is no
// service to ask), so activateFetched leaves the defaults in force.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setDefaults(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
    }

    /** No remote service answers here: the fetch completes with no values. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forResult(null);
    }

    /** Makes the fetched values active; a fetch here brings none, so the defaults stay. */
    public boolean activateFetched() {
        return false;
    }
}
