package com.lansano.eaudition;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The activities a TaskStackBuilder starts (the rate prompt's store page over the dashboard): the
 * framework starts them through Instrumentation.execStartActivitiesAsUser, which Robolectric does
 * not record. This records them as started, as Robolectric does for startActivities.
 */
@Implements(Instrumentation.class)
public class ShadowStackStarts extends ShadowInstrumentation {
    @Implementation
    protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target,
                                            Intent[] intents, Bundle options, int userId) {
        execStartActivities(who, contextThread, token, target, intents, options);
        return 0;
    }
}
