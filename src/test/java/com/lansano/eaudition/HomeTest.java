/*
 * Checks the logged-in home screen: the competition tab's category list fills from the server, and
 * each Follow Us row opens an outside page through a view intent. The home() helper logs in as
 * user "1" before launching MainActivity, and selectTab picks a tab by its title and then waits
 * for one of that tab's views to exist.
 */
package com.lansano.eaudition;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.lansano.eaudition.ui.MainActivity;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private static MainActivity home() {
        logInAs("1");
        return launch(MainActivity.class, new Intent());
    }

    /** Selects the home tab with that title and waits until the view with the id shows. */
    static void selectTab(MainActivity home, String title, int viewId) {
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tab text is a CharSequence, so it is compared with contentEquals; every tab with a
            // matching title is selected, since the loop has no break.
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        idleUntil("the " + title + " tab", () -> home.findViewById(viewId) != null);
    }

    @Test
    public void competitionTabListsTheCategories() throws IOException {
        // home left before its first answers, which then fail: nothing breaks
        logInAs("1");
        // The first launch is left before its answers arrive, and only a fresh launch is then
        // expected to show the 3 categories.
        leaveBeforeTheAnswers(MainActivity.class, new Intent(), false);

        MainActivity home = home();
        RecyclerView grid = home.findViewById(R.id.RecyclerView);
        idleUntil("the competition categories", () -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void followUsLinksOpenTheAppsPages() {
        MainActivity home = home();
        selectTab(home, "Follow Us", R.id.ll_FaceBookLike);
        int[] links = {R.id.ll_FaceBookLike, R.id.ll_Like_to_twitter, R.id.ll_instagram_button, R.id.ll_youtube_button, R.id.ll_playStore_button};
        // The two arrays run in parallel: the link at index i must open the page at the same
        // index, so a new link needs an entry in both.
        String[] pages = {"https://www.facebook.com/democasting", "https://twitter.com/democastingin/", "http://instagram.com/democasting",
                "https://www.youtube.com/channel/YOUR_YOUTUBE_CHANNEL_ID", "market://details?id=com.example.castingapp"};
        for (int i = 0; i < links.length; i++) {
            home.findViewById(links[i]).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(pages[i], opened.getDataString());
        }
        // Each getNextStartedActivity call consumes one started intent, so a null here shows the
        // five clicks started nothing beyond the five checked.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
