/*
 * Drives the profile dashboard's media sections: photos and the profile picture go through the
 * crop screen and are uploaded, zoomed and removed, the video tab shows its empty and stored
 * states, and the experience section enforces its save rules. pickAndCrop writes a 40 x 20
 * picture, hands it to CropImageActivity as a pick result and then passes the crop's result back
 * to the screen that asked, as the system would. uploaded wraps that chain and waits for a new
 * toast. experiences, row and describe find and fill experience rows by the text on each row's
 * checkbox.
 */
package com.lansano.eaudition;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.VideoView;

import com.lansano.eaudition.Fragment.MyProfileDashboardFragment;
import com.lansano.eaudition.cropImage.CropImageActivity;
import com.lansano.eaudition.ui.ExoVideoPlayerActivity;
import com.lansano.eaudition.ui.ImageZoomActivity;
import com.lansano.eaudition.ui.ImageZoomProfileActivity;
import com.lansano.eaudition.ui.MyDashBoardProfileActivity;
import com.lansano.eaudition.ui.UploadVideoActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import static com.lansano.eaudition.ProfileTest.openDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics lets Bitmap compress and decodeStream work on real pixels, which the width and
 * height checks on served images depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileMediaTest extends AppTest {

    @Before
    public void grantThePermissions() {
        // Granted before each test, so any check for camera or storage permission made on the way
        // to the picker finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** On the crop screen the screen opened: picks a 40 x 20 picture, crops it and hands the crop back. */
    private static void pickAndCrop(Activity screen) throws IOException {
        // This takes the screen's pending start-for-result; its intent is kept so the crop's
        // result can be delivered back under the same request.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        CropImageActivity crop = (CropImageActivity) open(request);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument of 100 has no effect; the file keeps all 40
            // x 20 red pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop screen asks for a picture itself, and that request is answered with the file's
        // Uri, as a picker would answer it.
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        crop.findViewById(R.id.txtCrop).performClick();
        // The crop screen's result code and intent are forwarded to the screen that asked, closing
        // the result chain.
        shadowOf(screen).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private static Bitmap served(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream returns null when the bytes are not an image, so a caller's getWidth
            // would then throw rather than compare sizes.
            return BitmapFactory.decodeStream(in);
        }
    }

    private static String uploaded(MyDashBoardProfileActivity dashboard, int tile) throws IOException {
        // The count is taken before the click so the wait ends only on a toast shown after this
        // upload, not one left from an earlier call; in the first photo test the second call
        // starts from the count the first one reached.
        int toasts = ShadowToast.shownToastCount();
        dashboard.findViewById(tile).performClick();
        pickAndCrop(dashboard);
        idleUntil("the upload", () -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void twoPhotosGoThroughTheCropScreenAndOneIsZoomedAndRemoved() throws IOException {
        MyDashBoardProfileActivity dashboard = openDashboard("1");
        tapTab(dashboard, "Photos");
        assertEquals("Photo uploaded successfully", uploaded(dashboard, R.id.image1));
        assertEquals("Photo uploaded successfully", uploaded(dashboard, R.id.image2));
        View remove2 = dashboard.findViewById(R.id.ll_Remove2);
        idleUntil("both photos", () -> remove2.getVisibility() == View.VISIBLE);
        // The 40 x 20 picture comes back as 20 x 20, so the crop has squared it before the upload.
        Bitmap square = served("http://media.example/media/photo1_2.jpg");
        assertEquals("20 x 20", square.getWidth() + " x " + square.getHeight());

        dashboard.findViewById(R.id.image1).performClick();
        ImageZoomActivity zoom = (ImageZoomActivity) follow(dashboard);
        assertEquals("http://media.example/media/photo1_1.jpg", zoom.getIntent().getStringExtra("zoomimage"));
        assertEquals("Photo removed successfully", click(zoom.findViewById(R.id.txtRemoveImage)));
        assertTrue(zoom.isFinishing());
        // Tapping the tab again reloads the photos, after which the second remove button turns
        // INVISIBLE, not GONE.
        tapTab(dashboard, "Photos");
        idleUntil("one photo left", () -> remove2.getVisibility() == View.INVISIBLE);
        assertEquals("Photo removed successfully", click(dashboard.findViewById(R.id.ll_Remove1)));
        idleUntil("no photo left", () -> dashboard.findViewById(R.id.ll_Remove1).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void theProfilePictureIsCroppedUploadedZoomedAndRemoved() throws IOException {
        MyDashBoardProfileActivity dashboard = openDashboard("3");
        // Waiting for the header makes sure the profile has loaded before the picture is replaced.
        idleUntil("the header", () -> text(dashboard, R.id.txt_LikesCount).equals("0 Likes"));
        assertEquals("Profile picture updated successfully", uploaded(dashboard, R.id.ll_small_image));
        // Only the prefix of the static image address is checked, because the name goes on past
        // the user number.
        idleUntil("the new picture", () -> MyDashBoardProfileActivity.ArtistImage.startsWith("http://media.example/media/avatar3_"));
        dashboard.findViewById(R.id.ll_small_image).performClick();
        ImageZoomProfileActivity zoom = (ImageZoomProfileActivity) follow(dashboard);
        Bitmap square = served(zoom.getIntent().getStringExtra("zoomimage"));
        assertEquals("20 x 20", square.getWidth() + " x " + square.getHeight());
        assertEquals("Profile picture removed", click(zoom.findViewById(R.id.txtRemoveImage)));
        assertTrue(zoom.isFinishing());
        MyDashBoardProfileActivity again = openDashboard("3");
        idleUntil("the header", () -> text(again, R.id.txt_LikesCount).equals("0 Likes"));
        again.findViewById(R.id.ll_small_image).performClick();
        // With no picture left, the fresh dashboard's tap starts the crop screen rather than a
        // zoom.
        assertEquals(CropImageActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAVideoTheVideoTabAsksForOneAndUploadOpensTheUploadScreen() {
        MyDashBoardProfileActivity dashboard = openDashboard("1");
        tapTab(dashboard, "Video");
        idleUntil("the video", () -> text(dashboard, R.id.txtError).startsWith("Upload Your Introduction Video."));
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_video_view).getVisibility());
        dashboard.findViewById(R.id.ll_upload).performClick();
        Intent upload = shadowOf(dashboard).getNextStartedActivity();
        // Class name and the "From" extra are joined into one string so a single assertion checks
        // both.
        assertEquals(UploadVideoActivity.class.getName() + " selfProfile", upload.getComponent().getClassName() + " " + upload.getStringExtra("From"));
        // back from it with the connection lost: the message, and the loading dialog gone
        api.stop();
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(dashboard);
        system.callActivityOnResume(dashboard);
        // The dialog is read from the first fragment the manager holds, so this relies on the
        // dashboard fragment being at index 0.
        Dialog loading = ((MyProfileDashboardFragment) dashboard.getSupportFragmentManager().getFragments().get(0)).pDialog;
        idleUntil("the loading dialog to close", () -> !loading.isShowing());
        assertEquals("Cannot connect to Internet...Please check your connection!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoredVideoOpensInThePlayer() {
        MyDashBoardProfileActivity dashboard = openDashboard("2");
        tapTab(dashboard, "Video");
        idleUntil("the video", () -> dashboard.findViewById(R.id.ll_video_view).getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.videoImagePlayButton).performClick();
        ExoVideoPlayerActivity player = (ExoVideoPlayerActivity) follow(dashboard);
        // The player must have handed the stored video's address to its VideoView.
        assertEquals("http://media.example/media/intro2.mp4", shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
        // the tab tapped again and the dashboard closed before the video's answer
        tapTab(dashboard, "Video");
        closeBeforeTheAnswer(dashboard, "https://api.example/public/index.php/api/getvideo");
    }

    /** The Experience section's list once the kinds are in (five of them). */
    private static RecyclerView experiences(MyDashBoardProfileActivity dashboard) {
        tapTab(dashboard, "Experience");
        RecyclerView list = dashboard.findViewById(R.id.Experience_RecyclerView);
        // The old adapter is kept so the wait ends only on a newly set adapter with its 5 rows; a
        // list left from an earlier load would otherwise pass at once.
        RecyclerView.Adapter<?> before = list.getAdapter();
        idleUntil("the experience", () -> list.getAdapter() != before && list.getChildCount() == 5);
        return list;
    }

    private static View row(RecyclerView list, String kind) {
        // Only rows attached as children are searched, matched on the exact checkbox text; a kind
        // with no row fails the test with an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((CheckBox) list.getChildAt(i).findViewById(R.id.checkBoxExperienceName)).getText().toString().equals(kind)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + kind);
    }

    /**
     * The row is found again for the description, both times by its kind; the checkbox is ticked
     * first.
     */
    private static void describe(RecyclerView list, String kind, String description) {
        ((CheckBox) row(list, kind).findViewById(R.id.checkBoxExperienceName)).setChecked(true);
        ((EditText) row(list, kind).findViewById(R.id.textDescription)).setText(description);
    }

    @Test
    public void anExperiencedArtistsKindsAndDescriptionsAreSavedAndReadBack() {
        MyDashBoardProfileActivity dashboard = openDashboard("1");
        // leaving the tab before its lists arrive saves nothing
        tapTab(dashboard, "Experience");
        // Switching to Photos straight away leaves the Experience tab before its lists arrive; the
        // log must then show no experience request.
        tapTab(dashboard, "Photos");
        RecyclerView loading = dashboard.findViewById(R.id.Experience_RecyclerView);
        idleUntil("the first lists", () -> loading.getAdapter() != null);
        assertFalse(api.log().contains("/api/experience HTTP"));
        RecyclerView list = experiences(dashboard);
        // User 1 starts as a fresher, so the fresher button is checked when the section opens.
        assertTrue(((RadioButton) dashboard.findViewById(R.id.radioFresher)).isChecked());
        dashboard.findViewById(R.id.radioExperience).performClick();
        describe(list, "Theatre", "Ten plays with a college troupe");
        describe(list, "Film", "A short film at a festival");
        assertEquals("Your experience has been updated.", click(dashboard.findViewById(R.id.ll_Update_Experience)));
        tapTab(dashboard, "About me");
        RecyclerView again = experiences(dashboard);
        assertTrue(((RadioButton) dashboard.findViewById(R.id.radioExperience)).isChecked());
        // Both rows' visible texts are joined, so kind and description must come back in this
        // order for each row.
        assertEquals("Theatre\nTen plays with a college troupe\nFilm\nA short film at a festival\n",
                visibleText(row(again, "Theatre")) + visibleText(row(again, "Film")));
        assertTrue(((CheckBox) row(again, "Film").findViewById(R.id.checkBoxExperienceName)).isChecked());
        // A kind never ticked must come back unticked, so only the two described kinds were saved.
        assertFalse(((CheckBox) row(again, "Television").findViewById(R.id.checkBoxExperienceName)).isChecked());
    }

    @Test
    public void anExperiencedSaveNeedsAKindAndItsDescriptionAndAFresherSaveIsSent() throws IOException {
        MyDashBoardProfileActivity dashboard = openDashboard("1");
        RecyclerView list = experiences(dashboard);
        dashboard.findViewById(R.id.radioExperience).performClick();
        // The first save has no kind ticked; the second has a kind with an empty description; both
        // must stop at a message.
        assertEquals("Please add a experience", click(dashboard.findViewById(R.id.ll_Update_Experience)));
        ((CheckBox) row(list, "Film").findViewById(R.id.checkBoxExperienceName)).setChecked(true);
        assertEquals("Enter Description", click(dashboard.findViewById(R.id.ll_Update_Experience)));
        // Neither rejected save may reach the server.
        assertFalse(api.log().contains("/api/experience HTTP"));
        dashboard.findViewById(R.id.radioFresher).performClick();
        // Kept to detect the list reload that follows the fresher save.
        RecyclerView.Adapter<?> before = list.getAdapter();
        assertEquals("Your experience has been updated.", click(dashboard.findViewById(R.id.ll_Update_Fresher)));
        // a save that fails once the dashboard has gone
        idleUntil("the experience again", () -> list.getAdapter() != before && list.getChildCount() == 5);
        dashboard.findViewById(R.id.radioExperience).performClick();
        describe(list, "Film", "A short film at a festival");
        // The server is stopped before the click so the save cannot succeed while the dashboard
        // closes.
        api.stop();
        dashboard.findViewById(R.id.ll_Update_Experience).performClick();
        closeBeforeTheAnswer(dashboard, "https://casting.example/public/index.php/api/experience");
        // and a fresher save
        api.start();
        // A fresh dashboard is opened with the server back up, so its lists can load before the
        // fresher save is tried offline.
        MyDashBoardProfileActivity again = openDashboard("1");
        experiences(again);
        again.findViewById(R.id.radioFresher).performClick();
        api.stop();
        again.findViewById(R.id.ll_Update_Fresher).performClick();
        closeBeforeTheAnswer(again, "https://casting.example/public/index.php/api/experience");
    }
}
