package com.lansano.eaudition;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lansano.eaudition.ui.ArtistGalleryActivity;
import com.lansano.eaudition.ui.GalleryDetailsActivity;
import com.lansano.eaudition.ui.ImageGallerySwipScrollActivity;
import com.lansano.eaudition.ui.ImageZoomFromGalleryActivity;
import com.lansano.eaudition.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends AppTest {

    @Test
    public void galleryShowsTheArtistsAndPages() {
        ArtistGalleryActivity gallery = openGallery();
        GridView grid = gallery.findViewById(R.id.gridView);
        assertEquals("Artist Gallery(14)", text(gallery, R.id.txtHeader));
        assertTrue(visibleText(grid).startsWith("Zoya Ali\n20 Views\n0 Likes\nOmar Said\n"));
        // the first page is ten, and the grid's end is near enough for the second: 14 in all
        assertEquals("Priya Nair, Rohan Mehta, Maya Cole, Vikram Sen", names(grid, 10));
    }

    @Test
    public void searchFindsAnArtistByNameAndCloses() {
        ArtistGalleryActivity gallery = openGallery();
        GridView grid = gallery.findViewById(R.id.gridView);
        SearchView search = gallery.findViewById(R.id.searchViewSearchPosts);
        search.setIconified(false);
        search.setQuery("omar", false);
        idleUntil("the search", () -> grid.getAdapter().getCount() == 1);
        assertEquals("(1)", text(gallery, R.id.SearchCount));
        assertEquals("Artist Gallery(1)", text(gallery, R.id.txtHeader));
        // the profile opened from a search result shows that artist's type and city
        GalleryDetailsActivity profile = openArtist(gallery, "Omar Said");
        assertEquals("Model", text(profile, R.id.txtName));
        assertEquals("London", text(profile, R.id.txtCity));
        search.setQuery("zzz", false);
        idleUntil("no match", () -> grid.getAdapter() == null);
        assertEquals("No search results found", text(gallery, R.id.txtError));
        assertEquals("(0)", text(gallery, R.id.SearchCount));
        gallery.findViewById(R.id.ll_back).performClick();
        idleUntil("the gallery again", () -> grid.getAdapter() != null && grid.getCount() == 14);
        assertEquals("", text(gallery, R.id.SearchCount));
        // Filter closes a search too: the gallery replaces the results
        search.setIconified(false);
        search.setQuery("omar", false);
        idleUntil("the search", () -> grid.getAdapter() != null && grid.getCount() == 1);
        gallery.findViewById(R.id.ll_filter).performClick();
        idleUntil("the gallery again", () -> grid.getAdapter() != null && grid.getCount() == 14);
    }

    @Test
    public void sortByMostViewedAndBackToTheDefault() {
        ArtistGalleryActivity gallery = openGallery();
        GridView grid = gallery.findViewById(R.id.gridView);
        gallery.findViewById(R.id.ll_sortby).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_mostView).performClick();
        idleUntil("most viewed first", () -> names(grid, 0).startsWith("Kabir Khan, Nina Brooks, Omar Said")
                && grid.getCount() == 14);
        assertTrue(visibleText(grid).startsWith("Kabir Khan\n300 Views"));
        // a search closed by back shows the default order, on the next page as well
        ((SearchView) gallery.findViewById(R.id.searchViewSearchPosts)).setIconified(false);
        gallery.onBackPressed();
        idleUntil("the default order", () -> names(grid, 10).equals("Priya Nair, Rohan Mehta, Maya Cole, Vikram Sen"));
        // back drops the sort: the first page and the next come in the default order again
        gallery.onBackPressed();
        idleUntil("the default order", () -> names(grid, 10).equals("Priya Nair, Rohan Mehta, Maya Cole, Vikram Sen"));
        assertTrue(names(grid, 0).startsWith("Zoya Ali, Omar Said"));
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void filterByArtistTypeAndHeightShowsOnlyMatches() {
        ArtistGalleryActivity gallery = openGallery();
        GridView grid = gallery.findViewById(R.id.gridView);
        // 5 ft 6 in to 6 ft: 5.10 (Rohan) is 70 inches, inside the range, not 5.1 feet
        filter(gallery, "Actor", 66, 72);
        idleUntil("the filtered artists", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        assertEquals("Artist Gallery(4)", text(gallery, R.id.txtHeader));
        assertEquals("Filter(3)", text(gallery, R.id.FilterText));
        String shown = visibleText(grid);
        for (String name : new String[]{"Nina Brooks", "Dev Patel", "Kabir Khan", "Rohan Mehta"}) {
            assertTrue(shown, shown.contains(name));
        }
        // the profile opened from a filter result shows that artist's type and city
        GalleryDetailsActivity profile = openArtist(gallery, "Rohan Mehta");
        assertEquals("Actor,Model", text(profile, R.id.txtName));
        assertEquals("Mumbai", text(profile, R.id.txtCity));
        // from 6 ft up (the top of the bar means no upper bound): no dancer is that tall
        filter(gallery, "Dancer", 72, 88);
        idleUntil("no match", () -> text(gallery, R.id.txtError).equals("NO Artist Found in your search criteria"));
        assertEquals(null, grid.getAdapter());
        assertEquals("Artist Gallery(0)", text(gallery, R.id.txtHeader));
        // Clear drops a dragged weight range as well as the ticks: the default filter's artists again
        // (the eleven others with a picture)
        filter(gallery, screen -> {
            pickCategory(screen, "Weight(");
            dragRange(screen.findViewById(R.id.rangeSeekbarWeight), 120, 0, 52);
            screen.findViewById(R.id.txtClear).performClick();
        });
        idleUntil("every artist", () -> grid.getAdapter() != null);
        assertEquals("Artist Gallery(11)", text(gallery, R.id.txtHeader));
        // with seven artists more a third page may follow the second, but not behind a filter's results
        api.sql("INSERT INTO users (name) VALUES ('A'), ('B'), ('C'), ('D'), ('E'), ('F'), ('G')");
        gallery.onBackPressed();
        idleUntil("two pages", () -> grid.getAdapter() != null && grid.getCount() == 20);
        int before = api.log().length();
        filter(gallery, "Actor", 66, 72);
        idleUntil("the filtered grid", () -> grid.getChildCount() == 4);
        gallery.onBackPressed();
        idleUntil("two pages", () -> grid.getAdapter() != null && grid.getCount() == 20);
        assertEquals(2, api.log().substring(before).split("getartistlist", -1).length - 1);
    }

    @Test
    public void artistProfileLikeUnlikeAndTheLikesList() {
        GalleryDetailsActivity profile = openArtist(openGallery(), "Zoya Ali");
        idleUntil("the profile", () -> text(profile, R.id.txt_LikesCount).equals("0 Likes"));
        assertEquals("Artist Profile", text(profile, R.id.txtHeader));
        assertEquals("20 Views", text(profile, R.id.txtView));
        assertEquals("8.5", text(profile, R.id.txtRating));
        profile.findViewById(R.id.ll_small_image).performClick();
        assertTrue(follow(profile) instanceof ImageZoomFromGalleryActivity);
        profile.findViewById(R.id.IMGBookmark).performClick();
        idleUntil("the like", () -> text(profile, R.id.txt_LikesCount).equals("1 Likes"));
        profile.findViewById(R.id.txt_LikesCount).performClick();
        Activity likes = follow(profile);
        idleUntil("the likes list", () -> visibleText(likes.getWindow().getDecorView()).contains("Asha Rao"));
        profile.findViewById(R.id.IMGBookmark).performClick();
        idleUntil("the unlike", () -> text(profile, R.id.txt_LikesCount).equals("0 Likes"));
    }

    @Test
    public void swipeThroughTheArtistsPhotos() {
        GalleryDetailsActivity profile = openArtist(openGallery(), "Zoya Ali");
        View image4 = profile.findViewById(R.id.image4);
        idleUntil("the photos", () -> image4.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.image3).getVisibility());
        profile.findViewById(R.id.image2).performClick();
        ImageGallerySwipScrollActivity photos = (ImageGallerySwipScrollActivity) follow(profile);
        ViewPager pager = photos.findViewById(R.id.imagesViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.arrowScroll(View.FOCUS_RIGHT);
        assertEquals(2, pager.getCurrentItem());
        // Photos tapped again and the profile left before their answer
        tapTab(profile, "Photos");
        profile.onBackPressed();
        closeBeforeTheAnswer(profile, "https://api.example/public/index.php/api/getphotos");
    }

    @Test
    public void readTheArtistsExperience() {
        GalleryDetailsActivity profile = openArtist(openGallery(), "Zoya Ali");
        tapTab(profile, "Experience");
        RecyclerView list = profile.findViewById(R.id.Experience_RecyclerView);
        idleUntil("the experience", () -> list.getAdapter() != null);
        String shown = visibleText(profile.findViewById(R.id.ll_Experience));
        assertTrue(shown, shown.startsWith("Fresher\nExperienced\nExperienced in:\nTheatre\nEight years"));
        assertTrue(shown, shown.endsWith("Film\nTwo feature films in supporting roles\n"));
    }

    @Test
    public void homeArtistRowFillsAndItsLikeWorks() throws IOException {
        logInAs("1");
        MainActivity home = launch(MainActivity.class, new Intent());
        RecyclerView artists = home.findViewById(R.id.recyclerArtists);
        idleUntil("the artists", () -> artists.getAdapter() != null);
        assertEquals(10, artists.getAdapter().getItemCount());
        View first = artists.getChildAt(0);
        assertTrue(visibleText(first).startsWith("Dancer\n20 Views\n0 Likes"));
        // a like that cannot reach the server leaves the next one counting from the same number
        api.stop();
        assertEquals("Cannot connect to Internet...Please check your connection!", click(first.findViewById(R.id.img_BookMark)));
        api.start();
        first.findViewById(R.id.img_BookMark).performClick();
        idleUntil("the like", () -> visibleText(artists.getChildAt(0)).contains("1 Likes"));
        artists.getChildAt(0).findViewById(R.id.txt_LikesCount).performClick();
        Activity likes = follow(home);
        idleUntil("the likes list", () -> visibleText(likes.getWindow().getDecorView()).contains("Asha Rao"));
    }

    private static ArtistGalleryActivity openGallery() {
        logInAs("1");
        MainActivity home = launch(MainActivity.class, new Intent());
        home.findViewById(R.id.txtArtistGallery).performClick();
        ArtistGalleryActivity gallery = (ArtistGalleryActivity) follow(home);
        GridView grid = gallery.findViewById(R.id.gridView);
        // the grid's end is near at once, so the second page follows the first
        idleUntil("the gallery", () -> grid.getAdapter() != null && grid.getCount() == 14);
        return gallery;
    }

    /** Taps the artist's cell in the gallery grid and opens their profile. */
    private static GalleryDetailsActivity openArtist(ArtistGalleryActivity gallery, String name) {
        GridView grid = gallery.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (visibleText(grid.getChildAt(i)).startsWith(name + "\n")) {
                grid.getChildAt(i).performClick();
                return (GalleryDetailsActivity) follow(gallery);
            }
        }
        throw new AssertionError(name + " is not in the grid");
    }

    /** Opens the filter screen, ticks just the artist type, drags the height thumbs (inches), applies. */
    private static void filter(ArtistGalleryActivity gallery, String type, int minInches, int maxInches) {
        filter(gallery, screen -> {
            tickOnly(screen, "Artist type(", type);
            pickCategory(screen, "Height(");
            dragRange(screen.findViewById(R.id.rangeSeekbarHeight), 88, minInches, maxInches);
        });
    }

    /** Opens the filter screen, makes the choices on it, applies and hands the result to the gallery. */
    private static void filter(ArtistGalleryActivity gallery, Consumer<Activity> choices) {
        gallery.findViewById(R.id.ll_filter).performClick();
        Intent request = shadowOf(gallery).peekNextStartedActivityForResult().intent;
        Activity screen = follow(gallery);
        choices.accept(screen);
        screen.findViewById(R.id.txt_Apply).performClick();
        shadowOf(gallery).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The names of the grid's artists from the given one on, as the grid shows them scrolled there. */
    private static String names(GridView grid, int from) {
        StringBuilder out = new StringBuilder();
        for (int i = from; i < grid.getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            out.append(i > from ? ", " : "").append(((TextView) cell.findViewById(R.id.txtName)).getText());
        }
        return out.toString();
    }
}
