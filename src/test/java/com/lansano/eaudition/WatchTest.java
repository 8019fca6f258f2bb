/*
 * Robolectric tests that drive the Watch & Rate screen on a 360x640 dp screen, and the Watch &
 * Rate tab on the home screen. Most tests call openWatch first, which logs in as user "1", opens
 * home, taps Watch & Rate and follows to the WatchActivity. The helpers read the grid's drawn
 * cells as lines of text, find a cell by its name, open the sort dialog, or read which drawable a
 * bookmark shows. The tests act through clicks, search queries and dialogs, and wait with
 * idleUntil for the asynchronous answers. Some tests also change the backing rows with api.sql, or
 * stop and start api so that a load fails.
 */
package com.lansano.eaudition;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.eaudition.ui.MainActivity;
import com.lansano.eaudition.ui.WatchActivity;

import java.io.IOException;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watch & Rate, as user 1 reaches it from home: browse, categories, paging, search, sort, rating,
 * the ratings list and a video's details; and the home's Watch & Rate tab.
 */
@Config(qualifiers = "w360dp-h640dp")
public class WatchTest extends AppTest {
    /**
     * Set by openWatch. Every helper except the static imageOf reads these fields, so openWatch
     * must run before those helpers. The last test never calls openWatch and uses none of them.
     */
    private WatchActivity watch;
    private GridView grid;

    /** Home, then Watch & Rate, once its two pages (the second loads as the first is shown) are in. */
    private void openWatch() {
        logInAs("1");
        MainActivity home = launch(MainActivity.class, new Intent());
        home.findViewById(R.id.txtWatchRate).performClick();
        watch = (WatchActivity) follow(home);
        grid = watch.findViewById(R.id.gridView);
        // The wait needs both conditions: the count of 13 covers the two loaded pages, and the
        // child check ensures cells() has laid-out views to read. On this screen only four of the
        // 13 are drawn.
        idleUntil("the first two pages", () -> grid.getCount() == 13 && grid.getChildCount() > 0);
    }

    /** The cells on screen, in order: "name rating views". */
    private String cells() {
        StringBuilder out = new StringBuilder();
        // The loop reads only the child views laid out on screen, not all of the adapter's items,
        // so the result has one line per visible cell, such as "Street Play Scene 0 45 Views".
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            out.append(((TextView) cell.findViewById(R.id.txtName)).getText()).append(' ')
                    .append(((TextView) cell.findViewById(R.id.txt_point_rating)).getText()).append(' ')
                    .append(((TextView) cell.findViewById(R.id.txt_Views)).getText()).append('\n');
        }
        return out.toString();
    }

    private View cell(String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (((TextView) cell.findViewById(R.id.txtName)).getText().toString().equals(name)) {
                return cell;
            }
        }
        // The message lists what is on screen, so a missing name shows what was there instead.
        throw new AssertionError(name + " is not on screen:\n" + cells());
    }

    private void sortBy(int choice) {
        watch.findViewById(R.id.fab).performClick();
        // The latest dialog is the sort dialog that the fab click just opened; choice is the view
        // id of one option in it, such as R.id.txt_mostView.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    private static int imageOf(View cell) {
        // getCreatedFromResId gives the resource id the bookmark's drawable was loaded from, so
        // tests can compare it with R.drawable values.
        return shadowOf(((ImageView) cell.findViewById(R.id.img_BookMark)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensFromHomeWithTheVideosOfAllCategories() {
        openWatch();
        // The header counts the grid's 13 items, not the four cells that are drawn.
        assertEquals("Watch & Rate(13)", text(watch, R.id.txtHeader));
        assertEquals("All\nActing\nSinging\nDancing\n", visibleText(watch.findViewById(R.id.llCategory)));
        assertEquals("Monologue: The Letter 8.5 120 Views\nStreet Play Scene 0 45 Views\nCourtroom Drama 7 300 Views\n"
                + "Comedy Sketch 0 80 Views\n", cells());
    }

    @Test
    public void aCategoryShowsOnlyItsVideos() {
        openWatch();
        tapTab(watch, "Singing");
        // The header and the cell count are awaited together, so cells() below reads a grid that
        // already holds all four Singing videos.
        idleUntil("the singing videos", () -> text(watch, R.id.txtHeader).equals("Watch & Rate(4)") && grid.getChildCount() == 4);
        assertEquals("Village Folk Song 10 210 Views\nEvening Raga 0 150 Views\nPop Cover Medley 0 95 Views\n"
                + "Duet by the Sea 0 60 Views\n", cells());
    }

    /** On a taller screen six cells show at first: the next page loaded only at exactly four. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void scrollingToTheEndLoadsTheNextPage() throws IOException {
        openWatch();
        // Position 12 is the last of the 13 items, so selecting it scrolls the grid to its end.
        grid.setSelection(12);
        idleUntil("the last video", () -> cells().contains("Tap Routine 0 20 Views"));
        // with each video twice, a third page that fails to load comes on the next scroll once the connection is back
        String twice = "INSERT INTO watch_videos (audition_name, artist_id, url, category, sort_order, views, date) "
                + "SELECT audition_name || ' 2', artist_id, url, category, sort_order + 20, views, date FROM watch_videos";
        // Copies every row of watch_videos with " 2" added to its name and 20 added to sort_order,
        // which doubles the 13 videos to 26; tapping All then reloads from the first page.
        api.sql(twice);
        tapTab(watch, "All");
        // Of the 26 videos, two pages bring 20 into the grid.
        idleUntil("two pages", () -> grid.getCount() == 20);
        api.stop();
        // Position 19 is the last loaded item; scrolling there asks for the next page while api is
        // stopped, so that load fails.
        grid.setSelection(19);
        idleUntilTheConnectionFails();
        api.start();
        api.sql(twice);
        // After the restart a new scroll asks for the page again; a count of 26 shows the failed
        // page was requested once more.
        grid.setSelection(18);
        idleUntil("the third page", () -> grid.getCount() == 26);
    }

    @Test
    public void searchFindsVideosOrSaysNone() {
        openWatch();
        SearchView search = watch.findViewById(R.id.searchViewSearchPosts);
        TextView count = watch.findViewById(R.id.SearchCount);
        // Expands the search view. Passing false to setQuery only changes the text without
        // submitting, so the results must follow the text change.
        search.setIconified(false);
        search.setQuery("raga", false);
        idleUntil("the search results", () -> count.getText().toString().equals("(1)"));
        assertEquals("Watch & Rate(1)", text(watch, R.id.txtHeader));
        idleUntil("one cell", () -> grid.getChildCount() == 1);
        assertEquals("Evening Raga 0 150 Views\n", cells());

        search.setQuery("opera", false);
        idleUntil("no results", () -> count.getText().toString().equals("(0)"));
        assertEquals("No search results found", ((TextView) watch.findViewById(R.id.txtError)).getText().toString());
        // With no results the grid's adapter is removed, not just emptied.
        assertNull(grid.getAdapter());
    }

    @Test
    public void mostViewedComesFirst() {
        openWatch();
        sortBy(R.id.txt_mostView);
        idleUntil("the most viewed first", () -> cells().startsWith(
                "Kathak Solo 0 400 Views\nCourtroom Drama 7 300 Views\nVillage Folk Song 10 210 Views\n"));
    }

    /** The next pages keep the sort (they asked for the default order); back undoes the sort, then leaves. */
    @Test
    public void aSortHoldsOverPagesAndBackUndoesIt() {
        openWatch();
        sortBy(R.id.txt_mostView);
        idleUntil("the sorted pages", () -> cells().startsWith("Kathak Solo") && grid.getCount() == 13);
        // Starting at Integer.MAX_VALUE lets the first item pass. Each item after that must have
        // no more views than the one before it. Items are HashMaps whose "views" value is text.
        int previous = Integer.MAX_VALUE;
        for (int i = 0; i < 13; i++) {
            @SuppressWarnings("unchecked")
            int views = Integer.parseInt(((HashMap<String, String>) grid.getAdapter().getItem(i)).get("views"));
            assertTrue("views out of order at " + i, views <= previous);
            previous = views;
        }

        // The first back only restores the default order and leaves the screen open; the second
        // back finishes it.
        watch.onBackPressed();
        idleUntil("the default order", () -> cells().startsWith("Monologue: The Letter"));
        assertFalse(watch.isFinishing());
        watch.onBackPressed();
        assertTrue(watch.isFinishing());
    }

    @Test
    public void ratingAVideoSevenChangesItsRatingAndMark() {
        openWatch();
        // Before the rating, the mark is sharing_wishlist; after rating it becomes
        // sharing_interface_copy.
        assertEquals(R.drawable.sharing_wishlist, imageOf(cell("Monologue: The Letter")));

        cell("Monologue: The Letter").findViewById(R.id.img_BookMark).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Submitting without choosing a score closes the popup; no toast is awaited here.
        popup.findViewById(R.id.submitRating).performClick();
        assertFalse("an empty rating only closes", popup.isShowing());

        cell("Monologue: The Letter").findViewById(R.id.img_BookMark).performClick();
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.Rate7).performClick();
        popup.findViewById(R.id.submitRating).performClick();
        idleUntil("the thanks", () -> "Thank you for rating".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(popup.isShowing());

        // Tapping All reloads the grid from the server, so the new rating shows: 8.5 becomes 8
        // after a 7.
        tapTab(watch, "All");
        idleUntil("the new rating", () -> cells().startsWith("Monologue: The Letter 8 120 Views"));
        assertEquals(R.drawable.sharing_interface_copy, imageOf(cell("Monologue: The Letter")));
    }

    @Test
    public void theRatingsListShowsTheUsersOwnRating() {
        openWatch();
        // Tapping the rating number, not the bookmark, opens the list of who rated the video.
        cell("Courtroom Drama").findViewById(R.id.txt_point_rating).performClick();
        // the progress dialog shows first, then the popup with the list
        idleUntil("the ratings", () -> ShadowDialog.getLatestDialog().findViewById(R.id.RecyclerView) != null
                && visibleText(ShadowDialog.getLatestDialog().findViewById(R.id.RecyclerView)).equals("Asha Rao\n6\nVikram Sen\n8\n"));
    }

    @Test
    public void aVideoWithNoRatingsSaysNoDataFound() {
        openWatch();
        // This video shows a rating of 0 in the grid.
        cell("Street Play Scene").findViewById(R.id.txt_point_rating).performClick();
        idleUntil("the toast", () -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aVideosDetailsShowItsExtrasAndCountTheView() {
        openWatch();
        cell("Monologue: The Letter").findViewById(R.id.image).performClick();
        android.app.Activity details = follow(watch);
        TextView views = details.findViewById(R.id.txtViews);
        // The view count goes from 120 in the grid to 121 once the details screen is opened.
        idleUntil("the counted view", () -> views.getText().toString().equals("121 Views"));
        assertEquals("Back\nMonologue: The Letter\nMonologue: The Letter\nUploaded by Asha Rao\n2026-01-10\nRating 8.5\n"
                + "121 Views\nA one-take monologue from a period drama.\n", visibleText(details.getWindow().getDecorView()));
        // The player page is the HTML that the WebView last loaded with loadDataWithBaseURL; it
        // must embed the video's YouTube id.
        String player = shadowOf((WebView) details.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
        assertTrue(player, player.contains("https://www.youtube.com/embed/wr01letter0?"));
    }

    @Test
    public void homesWatchTabFillsAndFilters() {
        logInAs("1");
        // The activity is built through a controller rather than launch, so the test can pause,
        // stop and destroy it at the end.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity home = screen.get();
        RecyclerView recycler = home.findViewById(R.id.recyclerView);
        idleUntil("the home's videos", () -> recycler.getAdapter() != null);
        assertEquals(10, recycler.getAdapter().getItemCount());
        tapTab(home, "Dancing");
        idleUntil("the dancing videos", () -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 4);
        // two tabs tapped at once (four videos each): the grid holds one tab's videos, not both
        int[] answered = {0};
        // Counts the finished requests whose URL ends in "getwatch". The listener is added after
        // the earlier loads, so only the answers from here on are counted.
        eAuditionApplication.requestQueue(home).addRequestFinishedListener(request -> answered[0] += request.getUrl().endsWith("getwatch") ? 1 : 0);
        tapTab(home, "Singing");
        tapTab(home, "Dancing");
        idleUntil("both answers", () -> answered[0] == 2);
        // Both answers are in, yet the adapter holds four items, the videos of only one tab.
        assertEquals(4, recycler.getAdapter().getItemCount());
        // a tab tapped as home is left, the connection lost: its failure comes after and shows nothing
        api.stop();
        tapTab(home, "Acting");
        // Home is destroyed while the Acting request is still pending. No assertion follows: the
        // test passes if the late failure arrives and is handled without throwing.
        screen.pause().stop().destroy();
        idleUntil("the failed answer", () -> answered[0] == 3);
    }
}
