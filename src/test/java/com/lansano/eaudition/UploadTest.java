/*
 * Covers video uploads from two entry points: an audition's sheet, where the video becomes a
 * submission after an Elite Club offer, and the profile's Video tab, where it replaces the
 * introduction video. Each test builds its video files in a temporary folder, answers the picker
 * the screen opens with pick, taps Upload through upload, then checks what the server logged and,
 * with served, that the bytes it serves back equal the file. Waits use idleUntil, or stepUntil
 * where a state lasts only between two looper tasks, such as the upload percentage.
 */
package com.lansano.eaudition;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.lansano.eaudition.Fragment.MySubmissionDashboardFragment;
import com.lansano.eaudition.ui.ArtistsDetailsActivity;
import com.lansano.eaudition.ui.ExoVideoPlayerActivity;
import com.lansano.eaudition.ui.MyDashBoardProfileActivity;
import com.lansano.eaudition.ui.PayActivity;
import com.lansano.eaudition.ui.UploadVideoActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import static com.lansano.eaudition.AuditionsTest.eligibilityChecked;
import static com.lansano.eaudition.AuditionsTest.openAudition;
import static com.lansano.eaudition.AuditionsTest.openListing;
import static com.lansano.eaudition.DashboardTabsTest.clickIn;
import static com.lansano.eaudition.DashboardTabsTest.rows;
import static com.lansano.eaudition.DashboardTabsTest.tab;
import static com.lansano.eaudition.ProfileTest.openDashboard;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadTest extends AppTest {
    /**
     * Files made by video() are created here and removed after each test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void grantThePermissions() {
        // Camera and storage permissions are granted to the app before each test, so every upload
        // screen runs with them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The upload screen as an audition's sheet opens it for the user: a video from the phone or the profile's. */
    private static UploadVideoActivity fromSheet(String user, String audition, int button) {
        ArtistsDetailsActivity details = openAudition(openListing(user), audition);
        eligibilityChecked(details);
        details.findViewById(R.id.ll_upload_Video).performClick();
        // The button chooses the sheet's row: btn_camera leads to a video from the phone and
        // btn_gallery to the profile's own video, as the user 2 tests show.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return (UploadVideoActivity) follow(details);
    }

    /** The upload screen as the profile's Video tab opens it. */
    private static UploadVideoActivity fromVideoTab(MyDashBoardProfileActivity dashboard) {
        tapTab(dashboard, "Video");
        dashboard.findViewById(R.id.ll_upload).performClick();
        return (UploadVideoActivity) follow(dashboard);
    }

    /** A video file of the given size made for the run. */
    private File video(String name, int size) throws IOException {
        byte[] bytes = new byte[size];
        // Seeding the generator with the size gives the same bytes on every run; each test
        // compares a file only with its own served copy.
        new Random(size).nextBytes(bytes);
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** Answers the picker the screen opened with the file. */
    private static void pick(Activity screen, File video) {
        // The chooser intent the screen started is taken off the queue and answered with OK and
        // the file's Uri, as the system picker would.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
    }

    /** Runs the main looper's tasks one at a time until the condition holds, to see a state a later task undoes. */
    private static void stepUntil(String what, BooleanSupplier condition) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Twenty seconds in all; when the looper has no task, the loop sleeps 5 ms so work on
        // other threads can post one.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                // One task at a time, then the condition is checked again, so a state the next
                // task would change is still seen.
                main.runOneTask();
            }
        }
    }

    private static byte[] served(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole body the server returns, for a byte-by-byte comparison with the
            // file.
            return in.readAllBytes();
        }
    }

    /** Taps Upload; for a submission, goes past the Elite Club offer with its cross. */
    private static void upload(UploadVideoActivity upload, boolean offer) {
        upload.findViewById(R.id.btnUpload).performClick();
        if (offer) {
            // Right after the tap the offer is the latest dialog; its cross goes on with the
            // upload.
            ShadowDialog.getLatestDialog().findViewById(R.id.imageCross).performClick();
        }
    }

    @Test
    public void aVideoUploadedToAnAuditionIsThankedAndTracked() throws Exception {
        UploadVideoActivity upload = fromSheet("1", "Voice for an animated series", R.id.btn_camera);
        // 200 KiB is 204800 bytes, which the screen shows as 0 MB.
        File video = video("scene.mp4", 200 * 1024);
        pick(upload, video);
        assertEquals("0 MB", text(upload, R.id.txtSize));
        ((EditText) upload.findViewById(R.id.edtComment)).setText("Pip, in one take");
        // the connection lost at the first try: the failure is shown and Upload can be tapped again
        api.stop();
        upload(upload, true);
        idleUntil("the failure", () -> text(upload, R.id.txtMsg).startsWith("Network Issue"));
        // The button is enabled again after the failure, so a second tap can retry.
        assertTrue(upload.findViewById(R.id.btnUpload).isEnabled());
        api.start();
        upload(upload, true);
        TextView percentage = upload.findViewById(R.id.txtPercentage);
        // stepUntil catches the percentage while it is visible; the wait below lasts until it
        // hides again, when the thanks dialog has appeared.
        stepUntil("the percentage", () -> percentage.getVisibility() == View.VISIBLE);
        assertTrue(percentage.getText().toString(), percentage.getText().toString().matches("\\d+%"));
        idleUntil("the thanks", () -> percentage.getVisibility() == View.GONE);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(visibleText(thanks.getWindow().getDecorView()).startsWith("Thank you!"));
        // The log line names user, audition, file name and the typed comment in quotes.
        assertEquals("submission of user 1 to audition 3: scene.mp4, \"Pip, in one take\"", api.lastMatch("(submission of .*)"));
        thanks.findViewById(R.id.imageCross).performClick();
        // Closing the thanks leads to the dashboard.
        MyDashBoardProfileActivity dashboard = (MyDashBoardProfileActivity) follow(upload);
        RecyclerView rows = tab(dashboard, MySubmissionDashboardFragment.class).findViewById(R.id.recyclerView);
        // The new submission makes three; the wait also needs a laid-out row, so getChildAt(0)
        // exists.
        idleUntil("the submissions", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 0);
        assertTrue(visibleText(rows.getChildAt(0)).startsWith("Voice for an animated series\nCole Studio\n"));
        clickIn(rows, 0, R.id.Videourl);
        String url = shadowOf(dashboard).getNextStartedActivity().getStringExtra("video_url");
        assertArrayEquals(Files.readAllBytes(video.toPath()), served(url));
    }

    @Test
    @Config(shadows = ShadowStackStarts.class)
    public void aSecondUserSubmitsTheProfileVideoAndRatesTheApp() {
        UploadVideoActivity upload = fromSheet("2", "Voice for an animated series", R.id.btn_gallery);
        VideoView preview = upload.findViewById(R.id.videoPreview);
        idleUntil("the profile video", () -> "http://media.example/media/intro2.mp4".equals(shadowOf(preview).getVideoURIString()));
        upload(upload, true);
        idleUntil("the rate prompt", () -> ShadowDialog.getLatestDialog().findViewById(R.id.textRateNow) != null);
        assertEquals("Your video has been submitted to the eAudition.", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.textRateNow).performClick();
        idleUntil("the rating", () -> PrefrenceServices.getInstance().getRate().equals("1"));
        assertTrue(api.log().contains("POST /public/index.php/api/rate "));
        // the store's page, over the dashboard on Track My Submissions, which lists the submission
        assertEquals("market://details?id=com.lansano.eaudition", shadowOf(upload).getNextStartedActivity().getDataString());
        // The second started activity is the dashboard; ShadowStackStarts records both starts of
        // the stack, the store page first.
        MyDashBoardProfileActivity dashboard = (MyDashBoardProfileActivity) open(shadowOf(upload).getNextStartedActivity());
        RecyclerView rows = rows(tab(dashboard, MySubmissionDashboardFragment.class), 1);
        clickIn(rows, 0, R.id.Videourl);
        // The submission plays the profile's stored video URL, not an uploaded copy.
        assertEquals("http://media.example/media/intro2.mp4", shadowOf(dashboard).getNextStartedActivity().getStringExtra("video_url"));
    }

    @Test
    public void theVideoTabsUploadReplacesTheIntroVideoWhichThenPlays() throws IOException {
        MyDashBoardProfileActivity dashboard = openDashboard("2");
        UploadVideoActivity first = fromVideoTab(dashboard);
        // The comment row is hidden when the upload replaces the introduction video.
        assertEquals(View.GONE, first.findViewById(R.id.rl_addComment).getVisibility());
        // a video picked, then Back; Upload again: the screen, restarted as the picker closes
        // before its result arrives, stays for the new pick
        pick(first, video("first.mp4", 100 * 1024));
        first.findViewById(R.id.ll_back).performClick();
        UploadVideoActivity upload = fromVideoTab(dashboard);
        // onRestart before the pick copies the screen coming back to the front as the picker
        // closes, before the result arrives; the screen must keep the new pick and not finish.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(upload);
        File video = video("intro.mp4", 100 * 1024);
        pick(upload, video);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(upload.isFinishing());
        upload(upload, false);
        idleUntil("the upload", upload::isFinishing);
        assertEquals("Your introduction video has been updated.", ShadowToast.getTextOfLatestToast());
        // back on the dashboard, the new video plays
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming makes the dashboard reload, behind a loading dialog that is
        // awaited.
        system.callActivityOnPause(dashboard);
        system.callActivityOnResume(dashboard);
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil("the new video", () -> !loading.isShowing());
        dashboard.findViewById(R.id.videoImagePlayButton).performClick();
        ExoVideoPlayerActivity player = (ExoVideoPlayerActivity) follow(dashboard);
        String url = shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString();
        assertArrayEquals(Files.readAllBytes(video.toPath()), served(url));
    }

    @Test
    public void aVideoOver20MbIsCompressedAndTheCompressedCopyUploaded() throws IOException {
        UploadVideoActivity upload = fromVideoTab(openDashboard("1"));
        File video = new File(folder.getRoot(), "long.mp4");
        try (RandomAccessFile file = new RandomAccessFile(video, "rw")) {
            // setLength makes a 21 MiB file, 22020096 bytes, without writing data, which is over
            // the 20 MB point.
            file.setLength(21 * 1024 * 1024);
        }
        pick(upload, video);
        // The pick starts compression at once, behind a progress dialog.
        ProgressDialog compressing = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(compressing.isShowing());
        idleUntil("the compression", () -> !compressing.isShowing());
        assertEquals("21.0 MB", text(upload, R.id.txtSize));
        upload(upload, false);
        idleUntil("the upload", upload::isFinishing);
        // The logged name is the compressed copy's, VID_ with eight digits, an underscore and six
        // digits, not long.mp4.
        assertTrue(api.lastMatch("introduction video of user 1: (\\S+)").matches("VID_\\d{8}_\\d{6}\\.mp4"));
    }

    @Test
    public void uploadAsksForAVideoUntilOneIsPickedAndShowsTheServersRefusal() throws Exception {
        UploadVideoActivity upload = fromSheet("1", "Voice for an animated series", R.id.btn_camera);
        pick(upload, video("scene.mp4", 10 * 1024));
        // the picked video removed: Upload asks for one and opens the picker again
        upload.findViewById(R.id.cross).performClick();
        // One pending picker request is taken off the queue here, so pick below reads the one
        // after it.
        shadowOf(upload).getNextStartedActivityForResult();
        upload(upload, false);
        assertEquals("Select Video", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.findViewById(R.id.btnUpload).isEnabled());
        // the audition closes meanwhile: the server's refusal is shown, with no thanks; a take
        // under 1 KiB shows its percentage too, and the screen takes touches and Upload again
        pick(upload, video("take2.mp4", 100));
        // The audition's deadline is set to yesterday in the server's database, so the next
        // submission is refused.
        api.sql("UPDATE auditions SET deadline_date = date('now', '-1 day') WHERE id = 3");
        upload(upload, true);
        TextView percentage = upload.findViewById(R.id.txtPercentage);
        // Even a 100-byte take shows a percentage between looper tasks.
        stepUntil("the percentage", () -> percentage.getVisibility() == View.VISIBLE);
        assertTrue(percentage.getText().toString(), percentage.getText().toString().matches("\\d+%"));
        idleUntil("the refusal", () -> "This eAudition is closed.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No touch-blocking flag is left on the window, so the screen takes taps again.
        assertEquals(0, upload.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        assertTrue(upload.findViewById(R.id.btnUpload).isEnabled());
    }

    @Test
    public void joiningTheEliteClubOpensItsPaymentInsteadOfSubmitting() {
        UploadVideoActivity upload = fromSheet("2", "Voice for an animated series", R.id.btn_gallery);
        VideoView preview = upload.findViewById(R.id.videoPreview);
        idleUntil("the profile video", () -> shadowOf(preview).getVideoURIString() != null);
        upload.findViewById(R.id.btnUpload).performClick();
        // Joining the club leaves the upload screen for payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.textJoinTheEliteClub).performClick();
        assertTrue(upload.isFinishing());
        PayActivity pay = (PayActivity) follow(upload);
        // The payment screen is told it came from creative and shows the Join the Elite Club
        // header.
        assertEquals("creative Join the Elite Club", pay.getIntent().getStringExtra("From") + " " + text(pay, R.id.txtHeader));
        // No submission of the profile video reached the server.
        assertFalse(api.log().contains("submitfromprofile"));
    }

}
