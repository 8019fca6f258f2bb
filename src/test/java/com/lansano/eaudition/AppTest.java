package com.lansano.eaudition;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the API stand-in, waiting for its answers, and walking the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public final ApiServer api = new ApiServer();

    /** Robolectric leaves out what the system does at an app's start: creating its content providers. */
    @Before
    public void startContentProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /** Runs the main looper, where the network answers arrive, until the condition holds. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Opens the screen and closes it before its answers (held back, as on a slow network), which
     * then come, or fail with the connection lost, once it has gone.
     */
    public void leaveBeforeTheAnswers(Class<? extends Activity> type, Intent intent, boolean connected) throws IOException {
        RequestQueue queue = eAuditionApplication.requestQueue(RuntimeEnvironment.getApplication());
        AtomicInteger pending = new AtomicInteger();
        RequestQueue.RequestEventListener counter = (request, event) -> pending.addAndGet(
                event == RequestQueue.RequestEvent.REQUEST_QUEUED ? 1 : event == RequestQueue.RequestEvent.REQUEST_FINISHED ? -1 : 0);
        queue.addRequestEventListener(counter);
        queue.stop();
        Robolectric.buildActivity(type, intent).setup().pause().stop().destroy();
        if (!connected) {
            api.stop();
        }
        queue.start();
        idleUntil("the answers", () -> pending.get() == 0);
        queue.removeRequestEventListener(counter);
        if (!connected) {
            api.start();
        }
    }

    /** The system closes the screen (the phone turned, or the user gone) before the request's answer, which then arrives. */
    public static void closeBeforeTheAnswer(Activity screen, String url) {
        Set<String> answered = new HashSet<>();
        eAuditionApplication.requestQueue(screen).addRequestFinishedListener(request -> answered.add(request.getUrl()));
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        system.callActivityOnDestroy(screen);
        idleUntil("the answer", () -> answered.contains(url));
    }

    /** Logged in as a user of the stand-in's seed data, as the one-time code screen leaves it. */
    public static void logInAs(String userId) {
        PrefrenceServices.getInstance().setUserId(userId);
        PrefrenceServices.getInstance().setLoginStatus(true);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity that an explicit intent names, as the system would. */
    public static Activity open(Intent intent) {
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that the given one started last. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing was started from " + from.getClass().getSimpleName());
        }
        return open(next);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types into the field; returns what it then holds (its watchers may change it). */
    public static String type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        return field.getText().toString();
    }

    /** Waits for the message that a request's failure shows once the stand-in is stopped. */
    public static void idleUntilTheConnectionFails() {
        idleUntil("the failure", () -> "Cannot connect to Internet...Please check your connection!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks, then waits for the toast that the answer (or the app's own check) shows. */
    public static String click(View view) {
        int toasts = ShadowToast.shownToastCount();
        view.performClick();
        idleUntil("a message", () -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the tab with that title in the screen's row of category tabs. */
    public static void tapTab(Activity screen, String title) {
        ViewGroup tabs = screen.findViewById(R.id.llCategory);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = tabs.getChildAt(i).findViewById(R.id.txtCat);
            if (tab.getText().toString().equals(title)) {
                tab.performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Measures and lays out the screen again, as its next frame would. */
    public static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    /** On a filter screen: scrolls to the category whose label starts so ("Age(") and opens it. */
    public static void pickCategory(Activity screen, String label) {
        ListView list = screen.findViewById(R.id.listCategory);
        layout(screen);
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            layout(screen);
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            if (((TextView) row.findViewById(R.id.txtCat)).getText().toString().startsWith(label)) {
                list.performItemClick(row, i, i);
                layout(screen);
                return;
            }
        }
        throw new AssertionError(label + " is not a filter category");
    }

    /** On a filter screen: opens the category and ticks just its value shown as "<value> (<count>)". */
    public static void tickOnly(Activity screen, String category, String value) {
        pickCategory(screen, category);
        ListView values = screen.findViewById(R.id.listSubCategory);
        for (int i = 0; i < values.getChildCount(); i++) {
            CheckBox box = values.getChildAt(i).findViewById(R.id.check);
            if (box.isChecked() != box.getText().toString().startsWith(value + " (")) {
                box.performClick();
            }
        }
    }

    /** Drags the thumbs of a range bar (0..max, thumbs 10dp wide): the upper from max to high, the lower from 0 to low. */
    public static void dragRange(CrystalRangeSeekbar bar, int max, int low, int high) {
        float thumb = 10 * bar.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + thumb;
        float span = bar.getWidth() - bar.getPaddingRight() - thumb - left;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int[] drag : new int[][]{{max, high}, {0, low}}) {
            long now = SystemClock.uptimeMillis();
            for (int i = 0; i < actions.length; i++) {
                float x = left + (i == 0 ? drag[0] : drag[1]) / (float) max * span;
                bar.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], x, bar.getHeight() / 2f, 0));
            }
        }
    }

    /** The text of every visible text view under the view, one per line. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
