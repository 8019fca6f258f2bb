/*
 * Drives the live auditions listing and an audition's detail screen through their views under
 * Robolectric, then checks header texts, toasts, dialogs and the intents each screen starts. Each
 * test logs in, opens the home screen and taps Live eAuditions through openListing, and it may
 * then reach a detail screen through openAudition. Searches, sorts, filters, paging and bookmarks
 * all load their answers asynchronously, so every check that depends on an answer waits in
 * idleUntil and does not assert right away. The expected values depend on the data the tests are
 * served: twelve live auditions in all, shown ten to a page, sorted by closing date. Filtering
 * runs openFilter, choose and apply in that order, because the filter screen's result has to be
 * handed back to the listing by hand.
 */
package com.lansano.eaudition;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.eaudition.ui.ArtistsDetailsActivity;
import com.lansano.eaudition.ui.LiveAuditionsListingActivity;
import com.lansano.eaudition.ui.MainActivity;
import com.lansano.eaudition.ui.MyDashBoardProfileActivity;
import com.lansano.eaudition.ui.NewSubscriptionActivity;
import com.lansano.eaudition.ui.UploadVideoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers such as logInAs, launch, follow, idleUntil, text, visibleText, layout and api are not
 * imported, so they come from AppTest.
 */
public class AuditionsTest extends AppTest {
    /**
     * The first three titles in closing-date order. A grid whose titles start with this is showing
     * the plain first page, with no search, sort or filter in effect.
     */
    private static final String LIST = "Lead actor for a feature film, Dancer for a music video, Voice for an animated series";
    /**
     * The same text appears in txtError and as the latest toast when a filter matches nothing.
     */
    private static final String NO_MATCH = "NO Live eAudition matching in your search criteria";

    @Test
    public void listingShowsTheAuditionsWithTheirCountAndPages() throws IOException {
        LiveAuditionsListingActivity list = openListing();
        GridView grid = list.findViewById(R.id.gridView);
        // The header counts all twelve auditions even though the grid holds only the first page of
        // ten at this point.
        assertEquals("Live eAuditions(12)", text(list, R.id.txtHeader));
        String first = visibleText(grid);
        assertTrue(first, first.startsWith("Lead actor for a feature film\neAudition for : Male, 25-35, fluent Hindi\n25-35 Years\nLast date : "));
        // by closing date, ten a page: near the end of the first, the second follows, on the next
        // scroll if the connection was lost
        api.stop();
        // Position 9 is the last cell of the ten-item page, so scrolling there asks for page two.
        // With the api stopped, that request fails.
        scrollTo(list, 9);
        idleUntilTheConnectionFails();
        api.start();
        // Position 8 differs from the previous 9, so setSelection really moves the grid and fires
        // a new scroll, which retries page two now that the api is back.
        scrollTo(list, 8);
        // Ten cells from page one plus two from page two give twelve.
        idleUntil("the second page", () -> grid.getCount() == 12);
        // From index 9 on, the titles are the last audition of page one followed by the two from
        // page two.
        assertEquals("Stunt double, Folk singer for a documentary, Host for a travel show", titles(grid, 9));
    }

    @Test
    public void searchFindsTwoAuditionsAndCloses() {
        LiveAuditionsListingActivity list = openListing();
        GridView grid = list.findViewById(R.id.gridView);
        search(list, "singer");
        // Only two of the twelve titles contain "singer", so the grid shrinks to two cells.
        idleUntil("the search", () -> grid.getCount() == 2);
        assertEquals("Singer for a jingle, Folk singer for a documentary", titles(grid, 0));
        assertEquals("Live eAuditions(2)", text(list, R.id.txtHeader));
        // SearchCount shows the match count in brackets while a search is open, and the empty
        // string once the search closes, as checked below.
        assertEquals("(2)", text(list, R.id.SearchCount));
        // the close button empties the field, then closes the search, and the list comes back
        View close = list.findViewById(R.id.search_close_btn);
        close.performClick();
        close.performClick();
        // Closing the search reloads the first page only, so the grid holds ten cells and not
        // twelve.
        idleUntil("the list", () -> grid.getCount() == 10);
        assertEquals("Live eAuditions(12)", text(list, R.id.txtHeader));
        assertEquals("", text(list, R.id.SearchCount));
        // Filter closes a search too: the list's first page replaces the results
        search(list, "singer");
        idleUntil("the search", () -> grid.getCount() == 2);
        openFilter(list);
        // Both conditions are needed: a count of ten alone could also be met by a list in some
        // other order.
        idleUntil("the list", () -> titles(grid, 0).startsWith(LIST) && grid.getCount() == 10);
    }

    @Test
    public void sortByNewestOrdersBothPages() {
        LiveAuditionsListingActivity list = openListing();
        GridView grid = list.findViewById(R.id.gridView);
        // txt_new is the newest-first choice in the sort dialog that sort opens.
        sort(list, R.id.txt_new);
        idleUntil("newest first", () -> titles(grid, 0).startsWith("Host for a travel show, Folk singer"));
        scrollTo(list, 9);
        // The newest-first order is paged as well, so scrolling to the tenth cell still brings in
        // the last two.
        idleUntil("the second page", () -> grid.getCount() == 12);
        // Indices 10 and 11 hold the two oldest auditions under this sort.
        assertEquals("Dancer for a music video, Lead actor for a feature film", titles(grid, 10));
        // a closed search brings back the list by closing date, its second page as well
        search(list, "singer");
        idleUntil("the search", () -> grid.getCount() == 2);
        list.findViewById(R.id.search_close_btn).performClick();
        list.findViewById(R.id.search_close_btn).performClick();
        idleUntil("the list", () -> grid.getCount() == 10);
        scrollTo(list, 9);
        idleUntil("the second page", () -> grid.getCount() == 12);
        assertEquals("Stunt double, Folk singer for a documentary, Host for a travel show", titles(grid, 9));
    }

    @Test
    public void filterByArtistTypeAndAgeShowsOnlyMatches() {
        LiveAuditionsListingActivity list = openListing();
        GridView grid = list.findViewById(R.id.gridView);
        filter(list, "Actor", 40, 50);
        // While a filter is loading, or when it matches nothing, the grid can have no adapter at
        // all, which is why the adapter is checked before getCount.
        idleUntil("the actors aged 40 to 50", () -> grid.getAdapter() != null && grid.getCount() == 2);
        assertEquals("Supporting role in a web series, Theatre ensemble", titles(grid, 0));
        assertEquals("Filter(2)", text(list, R.id.FilterText));
        assertEquals("Live eAuditions(2)", text(list, R.id.txtHeader));
        // Waits until the grid has laid out its two cells before the next filter replaces them.
        idleUntil("the filtered grid", () -> grid.getChildCount() == 2);
        // no anchor's audition takes in 50 to 60
        filter(list, "Anchor", 50, 60);
        idleUntil("no match", () -> text(list, R.id.txtError).equals(NO_MATCH));
        // the filtered grid loaded no listing pages behind it
        assertFalse(api.log().substring(api.log().indexOf("filteraudition")).contains("geteauditions"));
        // An empty result removes the adapter, rather than leaving an adapter with no items.
        assertNull(grid.getAdapter());
        assertEquals(NO_MATCH, ShadowToast.getTextOfLatestToast());
        assertEquals("Live eAuditions(0)", text(list, R.id.txtHeader));
    }

    @Test
    public void clearOnTheFilterScreenClearsTheAgeRangeToo() {
        LiveAuditionsListingActivity list = openListing();
        Activity screen = openFilter(list);
        // An artist type and an age range are chosen first, so Clear has something to undo in both
        // places.
        choose(screen, "Actor", 40, 50);
        screen.findViewById(R.id.txtClear).performClick();
        apply(list, screen);
        // Once the age range is cleared as well, nothing is left to apply, so the listing reports
        // the filter as not applied and counts zero criteria.
        assertEquals("Filter not applied", ShadowToast.getTextOfLatestToast());
        assertEquals("Filter(0)", text(list, R.id.FilterText));
    }

    @Test
    public void backUndoesTheSearchThenTheSortThenTheFilter() {
        LiveAuditionsListingActivity list = openListing();
        GridView grid = list.findViewById(R.id.gridView);
        filter(list, "Actor", 40, 50);
        idleUntil("the filter", () -> grid.getAdapter() != null && grid.getCount() == 2);
        sort(list, R.id.txt_new);
        // Sorting a filtered list keeps the filter: the same two auditions come back in the
        // reverse order.
        idleUntil("the filter sorted newest first", () -> titles(grid, 0).equals("Theatre ensemble, Supporting role in a web series"));
        search(list, "singer");
        idleUntil("the search", () -> titles(grid, 0).equals("Singer for a jingle, Folk singer for a documentary"));
        // Each back press removes the most recent layer, and the grid reloads the closing-date
        // first page each time.
        list.onBackPressed();
        idleUntil("the list without the search", () -> titles(grid, 0).startsWith(LIST));
        assertEquals("", text(list, R.id.SearchCount));
        assertTrue(((SearchView) list.findViewById(R.id.searchViewSearchPosts)).isIconified());
        list.onBackPressed();
        idleUntil("the list without the sort", () -> titles(grid, 0).startsWith(LIST));
        // After the sort is undone, the filter label still counts its two criteria. Only the next
        // back press resets it to the plain "Filter".
        assertEquals("Filter(2)", text(list, R.id.FilterText));
        list.onBackPressed();
        assertEquals("Filter", text(list, R.id.FilterText));
        idleUntil("the list without the filter", () -> titles(grid, 0).startsWith(LIST));
        list.onBackPressed();
        // A fourth back press, with nothing left to undo, finishes the listing.
        assertTrue(list.isFinishing());
    }

    @Test
    public void subscribeOpensThePlansFromTheListAndFromAnAudition() {
        LiveAuditionsListingActivity list = openListing();
        list.findViewById(R.id.txt_Subscribe).performClick();
        // Subscribe first shows a confirmation dialog, and its OK button is what leads on to the
        // plans.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertTrue(follow(list) instanceof NewSubscriptionActivity);
        // an artist who is not subscribed (as deleting the account leaves one) is offered Subscribe
        // on an audition, not the upload
        PrefrenceServices.getInstance().setIsSubscribe("0");
        ArtistsDetailsActivity audition = openAudition(list, "Voice for an animated series");
        // For an unsubscribed artist, the upload row is hidden rather than merely disabled.
        assertEquals(View.GONE, audition.findViewById(R.id.ll_upload_Video).getVisibility());
        audition.findViewById(R.id.txt_Subscribe).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertEquals(NewSubscriptionActivity.class.getName(), nextStarted(audition).getComponent().getClassName());
    }

    @Test
    public void anAuditionShowsItsHouseAndEveryTab() throws IOException {
        ArtistsDetailsActivity audition = openAudition(openListing(), "Voice for an animated series");
        assertEquals("Advertising,Television", text(audition, R.id.txtDetails));
        assertEquals("Los Angeles", text(audition, R.id.txtPlace));
        // the house's pages it has: Instagram, Twitter and its website
        int[] links = {R.id.imgInstagram, R.id.imgFaceBook, R.id.imgTwitter, R.id.imgLinkedin, R.id.imgGoogle_plus, R.id.imgWebSite};
        int[] shown = {View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE};
        for (int i = 0; i < links.length; i++) {
            assertEquals(shown[i], audition.findViewById(links[i]).getVisibility());
        }
        // tabs[i] is the expected start of tab i's text. Tab 3 expects "", which any text starts
        // with, because its references list is checked separately below.
        String[] tabs = {"Age: 20 to 50 years\nCategory: Television\nArtist type: Voice artist\nShooting location: Los Angeles\n",
                "Title: Voice for an animated series\nDescription\nVoice for an animated series: auditions open",
                "PIP (excited): \"Look, a door in the tree!", "", "Upload one video of at most three minutes before "};
        for (int i = 0; i < tabs.length; i++) {
            // Copying tabs[i] into a local gives the lambda an effectively final value, which the
            // loop variable i cannot be.
            String start = tabs[i];
            View page = tab(audition, i);
            idleUntil("tab " + i, () -> visibleText(page).startsWith(start));
        }
        RecyclerView references = tab(audition, 3).findViewById(R.id.recyclerView);
        // The references tab holds its two entries in a RecyclerView, so they are counted through
        // its adapter.
        idleUntil("the references", () -> references.getAdapter() != null && references.getAdapter().getItemCount() == 2);
        assertTrue(visibleText(tab(audition, 4)).contains("\nCole Studio may use the video only to select artists for this role."));
        // the production house's details open as a sixth tab
        audition.findViewById(R.id.txtOtherDetails).performClick();
        View house = tab(audition, 5);
        idleUntil("the production house", () -> visibleText(house).contains("Cole Studio\nCEO\nBen Cole\nFounded\n2011\nAbout\nCommercials and television."));
        // opened again and left before its answers, which then fail: nothing breaks
        leaveBeforeTheAnswers(ArtistsDetailsActivity.class, audition.getIntent(), false);
    }

    @Test
    public void bookmarkAnAuditionAndRemoveIt() {
        LiveAuditionsListingActivity list = openListing();
        ArtistsDetailsActivity audition = openAudition(list, "Theatre ensemble");
        // icon compares drawable resource ids, so these checks do not depend on how the bookmark
        // image is drawn.
        assertEquals(R.drawable.bookmark_unselected, icon(audition));
        audition.findViewById(R.id.ll_bookmark).performClick();
        idleUntil("the bookmark", () -> icon(audition) == R.drawable.bookmark_selected);
        assertEquals("eAudition bookmarked", ShadowToast.getTextOfLatestToast());
        // the stand-in keeps it: the audition opened again is bookmarked
        audition.onBackPressed();
        ArtistsDetailsActivity again = openAudition(list, "Theatre ensemble");
        assertEquals(R.drawable.bookmark_selected, icon(again));
        again.findViewById(R.id.ll_bookmark).performClick();
        idleUntil("the bookmark removed", () -> icon(again) == R.drawable.bookmark_unselected);
        assertEquals("Bookmark removed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadSheetLeadsToTheUpload() {
        ArtistsDetailsActivity audition = openAudition(openListing(), "Voice for an animated series");
        // Waits for the eligibility answer first, so the tap on the upload row acts on a known
        // result.
        eligibilityChecked(audition);
        assertEquals("Upload Video", text(audition, R.id.txtUpload));
        audition.findViewById(R.id.ll_upload_Video).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        sheet.findViewById(R.id.btn_gallery).performClick();
        Intent upload = nextStarted(audition);
        assertEquals(UploadVideoActivity.class.getName(), upload.getComponent().getClassName());
        // "FromProfile" in the "From" extra tells the upload screen that the video comes from the
        // gallery.
        assertEquals("FromProfile", upload.getStringExtra("From"));
        // a video from the phone, once the camera and the storage may be used
        shadowOf(audition.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        audition.findViewById(R.id.ll_upload_Video).performClick();
        // The sheet reference from the first tap is reused here, because the same dialog object is
        // shown again.
        sheet.findViewById(R.id.btn_camera).performClick();
        assertEquals("FromCamera", nextStarted(audition).getStringExtra("From"));
    }

    @Test
    public void uploadNeedsTheProfileFieldsAndTheAgeAnAuditionAsks() {
        LiveAuditionsListingActivity list = openListing();
        // the model's audition needs hair and eye colours, which Asha's profile lacks: OK leads to it
        ArtistsDetailsActivity model = openAudition(list, "Model for a clothing catalogue");
        eligibilityChecked(model);
        model.findViewById(R.id.ll_upload_Video).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup lists the profile fields that the audition requires and the profile lacks.
        assertEquals("Please add to your profile: Hair colour, Eye colour", ((TextView) popup.findViewById(R.id.txt_popupHeading)).getText().toString());
        popup.findViewById(R.id.txt_ok).performClick();
        assertEquals(MyDashBoardProfileActivity.class.getName(), nextStarted(model).getComponent().getClassName());
        // the child artist's audition is for ages 6 to 12: OK only closes the message
        search(list, "child");
        GridView grid = list.findViewById(R.id.gridView);
        idleUntil("the search", () -> grid.getCount() == 1);
        ArtistsDetailsActivity child = openAudition(list, "Child artist for an ad");
        eligibilityChecked(child);
        child.findViewById(R.id.ll_upload_Video).performClick();
        popup = ShadowDialog.getLatestDialog();
        assertEquals("This eAudition is for artists aged 6 to 12", ((TextView) popup.findViewById(R.id.txt_popupHeading)).getText().toString());
        popup.findViewById(R.id.txt_ok).performClick();
        // For an age mismatch, OK only closes the message and starts no activity.
        assertNull(shadowOf(child).getNextStartedActivity());
    }

    @Test
    public void anExpiredAuditionReturnsHome() {
        // User "3" is the one whose bookmarked audition has closed.
        logInAs("3");
        // as the dashboard's Bookmarked tab opens it: Maya bookmarked an audition that has closed
        ArtistsDetailsActivity audition = launch(ArtistsDetailsActivity.class, new Intent().putExtra("id", "71")
                .putExtra("photo", "http://media.example/media/audition3.png").putExtra("bookmarked", "1"));
        // An expired audition finishes its own screen once the answer arrives.
        idleUntil("the audition", audition::isFinishing);
        assertEquals("This Audition is expired ", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted(audition).getComponent().getClassName());
    }

    private static LiveAuditionsListingActivity openListing() {
        return openListing("1");
    }

    /**
     * Package-visible so that other test classes can open the listing as a given user. It returns
     * only once the first page of ten is shown.
     */
    static LiveAuditionsListingActivity openListing(String user) {
        logInAs(user);
        MainActivity home = launch(MainActivity.class, new Intent());
        home.findViewById(R.id.txtLiveAuditions).performClick();
        LiveAuditionsListingActivity list = (LiveAuditionsListingActivity) follow(home);
        GridView grid = list.findViewById(R.id.gridView);
        idleUntil("the auditions", () -> grid.getAdapter() != null && grid.getCount() == 10);
        return list;
    }

    /** Scrolls the grid to the audition, taps its cell and opens it, with its production house loaded. */
    static ArtistsDetailsActivity openAudition(LiveAuditionsListingActivity list, String title) {
        GridView grid = list.findViewById(R.id.gridView);
        // Finds the title's index among all the adapter's titles. For a title that is absent,
        // indexOf gives -1, the loop below finds no cell, and the method throws.
        scrollTo(list, java.util.Arrays.asList(titles(grid, 0).split(", ")).indexOf(title));
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Matching on the title plus the newline that ends it keeps a title from matching a
            // cell whose title only starts with it.
            if (visibleText(grid.getChildAt(i)).startsWith(title + "\n")) {
                grid.getChildAt(i).performClick();
                ArtistsDetailsActivity audition = (ArtistsDetailsActivity) follow(list);
                // txtName stays empty until the production house has loaded, so a non-empty name
                // means the screen is ready.
                idleUntil("the production house", () -> text(audition, R.id.txtName).length() > 0);
                return audition;
            }
        }
        throw new AssertionError(title + " is not in the grid");
    }

    /** The check_fields answer shows nothing until the upload is tapped: waits for what it sets. */
    static void eligibilityChecked(ArtistsDetailsActivity audition) {
        // Done once the audition allows the upload or has stored a refusal message. Either one
        // means that the check_fields answer has arrived.
        idleUntil("the eligibility check", () -> (Boolean) field(audition, "isAllowed") || !field(audition, "AllowedMsg").equals(""));
    }

    private static Object field(Object of, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not at its superclasses.
            Field field = of.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(of);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test, and the reflection error is kept as
            // the cause.
            throw new AssertionError(e);
        }
    }

    /** Scrolls the grid as a user would until the cell at the position shows. */
    private static void scrollTo(LiveAuditionsListingActivity list, int position) {
        ((GridView) list.findViewById(R.id.gridView)).setSelection(position);
        // Lays the grid out at its new selection, so the cells that are now in view exist as
        // children before the caller reads them.
        layout(list);
    }

    private static void search(LiveAuditionsListingActivity list, String word) {
        SearchView search = list.findViewById(R.id.searchViewSearchPosts);
        // The SearchView has to be expanded before a query can be typed into it.
        search.setIconified(false);
        // The query is not submitted, so the results come from the listing reacting to the text
        // change alone.
        search.setQuery(word, false);
    }

    private static void sort(LiveAuditionsListingActivity list, int choice) {
        list.findViewById(R.id.ll_sortby).performClick();
        // The sort option is tapped inside the dialog that ll_sortby has just opened.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    private static void filter(LiveAuditionsListingActivity list, String type, int minAge, int maxAge) {
        Activity screen = openFilter(list);
        choose(screen, type, minAge, maxAge);
        apply(list, screen);
    }

    /** Taps Filter until the filter categories, asked for beside the list, have arrived and it opens. */
    private static Activity openFilter(LiveAuditionsListingActivity list) {
        idleUntil("the filter screen", () -> {
            // Tapping runs inside the wait, so it is retried until the listing actually starts the
            // filter screen.
            list.findViewById(R.id.ll_filter).performClick();
            // peekNextStartedActivity leaves the intent in place, so follow can still take it
            // below.
            return shadowOf(list).peekNextStartedActivity() != null;
        });
        return follow(list);
    }

    /** Ticks just the artist type and drags the age thumbs. */
    private static void choose(Activity screen, String type, int minAge, int maxAge) {
        // Ticks only the given artist type and then switches to the Age category, where the range
        // seekbar is.
        tickOnly(screen, "Artist type(", type);
        pickCategory(screen, "Age(");
        dragRange(screen.findViewById(R.id.rangeSeekbar5), 100, minAge, maxAge);
    }

    /** Applies the filter and hands its result back to the list, as the system does. */
    private static void apply(LiveAuditionsListingActivity list, Activity screen) {
        screen.findViewById(R.id.txt_Apply).performClick();
        // Robolectric does not return results on its own. The screen's intent, its result code and
        // its result data are handed to the listing, which receives them as its activity result.
        shadowOf(list).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Selects the audition's tab and returns its page. */
    private static View tab(ArtistsDetailsActivity audition, int index) {
        ((TabLayout) audition.findViewById(R.id.tablayout)).getTabAt(index).select();
        ViewPager pager = audition.findViewById(R.id.viewpager);
        // Confirms that selecting the tab also moved the pager to the same page.
        assertEquals(index, pager.getCurrentItem());
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The titles of the grid's auditions from the given one on, as the grid shows them scrolled there. */
    private static String titles(GridView grid, int from) {
        StringBuilder out = new StringBuilder();
        // With no adapter the loop never runs and the method returns "".
        for (int i = from; grid.getAdapter() != null && i < grid.getCount(); i++) {
            // getView is given no view to reuse, so it builds a new cell for every position,
            // including those that are not on screen.
            View cell = grid.getAdapter().getView(i, null, grid);
            // Every title except the first is preceded by ", ". For example, titles(grid, 0) on
            // the plain first page starts with LIST.
            out.append(i > from ? ", " : "").append(((TextView) cell.findViewById(R.id.txtAuditionType)).getText());
        }
        return out.toString();
    }

    private static int icon(ArtistsDetailsActivity audition) {
        // Reads the drawable's resource id that the bookmark image was created from.
        return shadowOf(((ImageView) audition.findViewById(R.id.img_BookMark)).getDrawable()).getCreatedFromResId();
    }

    private static Intent nextStarted(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started activity, or null when none is left.
        return shadowOf(from).getNextStartedActivity();
    }
}
