/*
 * Opens the profile dashboard on one of its tabs, chosen by the "isFromSlider" extra, and checks
 * the submissions, bookmarks, requests received and promotions that the logged-in user sees. Each
 * test finds a tab's view through its fragment class and waits in rows until the list has both the
 * expected item count and as many laid-out rows. Then it taps views inside the rows, confirms
 * AlertDialogs, and checks texts, toasts, started intents and the api log. The tall screen set in
 * @Config lets every row be laid out as a child, which rows depends on. One test changes the
 * served data through api.sql and measures the stage bar by drawing it onto a Canvas.
 */
package com.lansano.eaudition;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.eaudition.Fragment.MyBookMarkedDashboardFragment;
import com.lansano.eaudition.Fragment.MyPromotionDashboardFragment;
import com.lansano.eaudition.Fragment.MyRequestsReceivedDashboardFragment;
import com.lansano.eaudition.Fragment.MySubmissionDashboardFragment;
import com.lansano.eaudition.ui.ArtistsDetailsActivity;
import com.lansano.eaudition.ui.ExoVideoPlayerActivity;
import com.lansano.eaudition.ui.LiveAuditionsListingActivity;
import com.lansano.eaudition.ui.MyDashBoardProfileActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's tabs of auditions: submissions, bookmarks, requests received and promotions. */
@Config(qualifiers = "w360dp-h1400dp")
public class DashboardTabsTest extends AppTest {

    /** The dashboard as the home screen's side menu opens it: the item's "isFromSlider". */
    static MyDashBoardProfileActivity dashboard(String menuItem) {
        // The extra selects the tab: in these tests, "1" opens on requests received, "2" on
        // submissions, "3" on bookmarks, and "4" is used for promotions.
        return launch(MyDashBoardProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyDashBoardProfileActivity.class).putExtra("isFromSlider", menuItem));
    }

    static View tab(MyDashBoardProfileActivity dashboard, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of the given type, and fails if the
        // dashboard has none.
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The tab's list once it shows that many rows. */
    static RecyclerView rows(View tab, int count) {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // The item count and the child count must both match, so a list whose data has arrived but
        // whose rows are not laid out yet does not count as ready.
        idleUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() == count);
        return list;
    }

    static void clickIn(RecyclerView list, int row, int id) {
        // row is a position among the laid-out children, which matches the adapter position only
        // because the tall screen keeps every row on it.
        list.getChildAt(row).findViewById(id).performClick();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main looper, so the request sent by the positive button is
        // on its way when confirm returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    static String textOf(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void trackMySubmissionsListsTheUsersTwoAndWithdrawingOneShrinksTheList() {
        logInAs("1");
        // "2" opens the dashboard on the submissions tab.
        MyDashBoardProfileActivity dashboard = dashboard("2");
        RecyclerView list = rows(tab(dashboard, MySubmissionDashboardFragment.class), 2);
        String shown = visibleText(list);
        assertTrue(shown, shown.startsWith("Singer for a jingle\nOpen Stage\n"));
        assertTrue(shown, shown.contains("Lead actor for a feature film\nRao Films\n"));
        // Tapping the second row's video starts the player with that submission's video address in
        // "video_url".
        clickIn(list, 1, R.id.Videourl);
        Intent player = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ExoVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://media.example/media/submission1.mp4", player.getStringExtra("video_url"));
        clickIn(list, 0, R.id.ll_withdraw_main_layout);
        assertEquals("Are you sure you want to Withdraw the Submission?", message());
        // Withdrawing only takes effect after the confirmation. The tab then reloads with one row
        // fewer.
        confirm();
        list = rows(tab(dashboard, MySubmissionDashboardFragment.class), 1);
        assertTrue(visibleText(list).startsWith("Lead actor for a feature film\n"));
        assertEquals("Your submission has been withdrawn.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarkedListsTheUsersTwoOpensDetailsSharesAndRemovingOneShrinksTheList() throws IOException {
        logInAs("1");
        // opened on the tab and left before its answers, which then come or fail: nothing breaks
        Intent bookmarked = new Intent(RuntimeEnvironment.getApplication(), MyDashBoardProfileActivity.class).putExtra("isFromSlider", "3");
        // Per the comment above, the last argument picks whether the answers arrive (true) or fail
        // (false) after the screen is left.
        leaveBeforeTheAnswers(MyDashBoardProfileActivity.class, bookmarked, true);
        leaveBeforeTheAnswers(MyDashBoardProfileActivity.class, bookmarked, false);
        MyDashBoardProfileActivity dashboard = dashboard("3");
        RecyclerView list = rows(tab(dashboard, MyBookMarkedDashboardFragment.class), 2);
        assertEquals("Voice for an animated series\neAudition for : Warm, expressive voices\n20-50 Years\nView details\nShare\nRemove\n"
                + "Dancer for a music video\neAudition for : Female dancers, any style\n18-30 Years\nView details\nShare\nRemove\n", visibleText(list));
        clickIn(list, 1, R.id.txtDetails);
        Intent details = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ArtistsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the audition's id and photo. They are joined here so that one
        // assertion checks both.
        assertEquals("2 http://media.example/media/audition2.png", details.getStringExtra("id") + " " + details.getStringExtra("photo"));
        clickIn(list, 1, R.id.imgShare);
        // Share starts a chooser, and the share intent itself is wrapped in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hey!Checkout my bookmark Live eAudition in App \nBookmark : Dancer for a music video\nhttps://links.example/2",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // The image is shared as a content URI from the media store's external images.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/external/images/media/"));
        // Remove takes effect without a confirmation dialog. The list reloads with one row fewer.
        clickIn(list, 0, R.id.img_view_item_main_list);
        list = rows(tab(dashboard, MyBookMarkedDashboardFragment.class), 1);
        assertTrue(visibleText(list).startsWith("Dancer for a music video\n"));
        // showedToast passes if any toast shown had this text, not only the latest one.
        assertTrue(ShadowToast.showedToast("Bookmark removed."));
    }

    @Test
    public void anEmptyTrackMySubmissionsLeadsToTheLiveEAuditions() {
        // User "3" has no submissions, so the tab shows its empty texts in place of rows.
        logInAs("3");
        MyDashBoardProfileActivity dashboard = dashboard("2");
        View tab = tab(dashboard, MySubmissionDashboardFragment.class);
        idleUntil("the empty text", () -> textOf(tab, R.id.txtErrorNew).equals("Explore opportunities."));
        assertEquals("No eAudition Submitted yet ! ", textOf(tab, R.id.txtError));
        // The "Explore opportunities." text acts as a link to the live listing.
        tab.findViewById(R.id.txtErrorNew).performClick();
        assertEquals(LiveAuditionsListingActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requestsReceivedAndPromotionsListTheUsersOwnOrSayThereAreNone() {
        logInAs("1");
        MyDashBoardProfileActivity dashboard = dashboard("1");
        // The requests-received tab and the promotions tab are both attached to the same
        // dashboard, so one launch checks both.
        RecyclerView requests = rows(tab(dashboard, MyRequestsReceivedDashboardFragment.class), 1);
        assertTrue(visibleText(requests).startsWith("Model for a clothing catalogue\nRao Films\neAudition for : Models, 5.6 and taller\n"));
        clickIn(requests, 0, R.id.txtDetails);
        assertEquals("4", shadowOf(dashboard).getNextStartedActivity().getStringExtra("id"));
        RecyclerView promotions = rows(tab(dashboard, MyPromotionDashboardFragment.class), 2);
        String shown = visibleText(promotions);
        assertTrue(shown, shown.startsWith("Singer for a jingle\n") && shown.contains("Awaiting approval\n"));
        assertTrue(shown, shown.contains("Lead actor for a feature film\n") && shown.contains("Promoted\n"));

        // Logging in as user "3", who has no requests or promotions, checks the empty texts of
        // both tabs.
        logInAs("3");
        MyDashBoardProfileActivity other = dashboard("4");
        View none = tab(other, MyPromotionDashboardFragment.class);
        idleUntil("no promotion", () -> textOf(none, R.id.txtError).equals("No video promoted yet ! "));
        assertEquals("No eAudition requests received yet ! \nExplore opportunities.\n",
                visibleText(tab(other, MyRequestsReceivedDashboardFragment.class)));
    }

    /** The stage bar and the result text follow the status: 4 selected, 5 not selected. */
    @Test
    public void aSubmissionsStageAndResultFollowItsStatus() {
        // Status '4' marks a submission as selected and '5' as not selected, each with its own
        // date and response. The inserted row has status '1' and carries only the added and
        // reviewed dates.
        api.sql("UPDATE submissions SET status = '4', selected = '2026-05-02', response = 'Welcome aboard' WHERE id = 1;"
                + "UPDATE submissions SET status = '5', unselected = '2026-05-03', response = 'Not this time' WHERE id = 2;"
                + "INSERT INTO submissions (user_id, audition_id, status, added, reviewed) VALUES (1, 7, '1', '2020-01-01', '2020-01-05')");
        logInAs("1");
        RecyclerView list = rows(tab(dashboard("2"), MySubmissionDashboardFragment.class), 3);
        // The rows come back in this order: the not-selected submission first, then the selected
        // one, then the new one.
        assertEquals("Not Selected \n03-05-2026 Not this time 100", stage(list.getChildAt(0)));
        assertEquals("Selected \n02-05-2026 Welcome aboard 100", stage(list.getChildAt(1)));
        // The new row has no result texts, so the string is two empty texts and two spaces before
        // 33, which puts its bubble a third of the way along the bar.
        assertEquals("  33", stage(list.getChildAt(2)));
        // The reviewed date is shown in day-month-year order.
        assertEquals("05-01-2020", textOf(list.getChildAt(2), R.id.txtDateReviewed));
    }

    /** The row's result texts and where its stage bar draws the bubble, from 0 at its start to 100 at its end. */
    private static String stage(View row) {
        // The bar is drawn into an empty Canvas so that Robolectric records the circles it draws.
        View bar = row.findViewById(R.id.Bubble_submission);
        Canvas canvas = new Canvas();
        bar.draw(canvas);
        // The bubble's radius is taken as half the bar's height, so the centre can travel from
        // radius to width minus radius.
        float radius = bar.getHeight() / 2f;
        float bubble = shadowOf(canvas).getDrawnCircle(0).centerX;
        // The centre's position on that travel is given as a percentage. For example, with a width
        // of 300 and a height of 20, the radius is 10 and the travel is 280, so a centre at 10
        // gives 0, one at 290 gives 100, and one at 102.4 gives 33.
        return textOf(row, R.id.txtDateUnseleted) + " " + textOf(row, R.id.txtResponce) + " "
                + Math.round((bubble - radius) / (bar.getWidth() - 2 * radius) * 100);
    }

    /** Only a submission whose reupload is "1" offers the reminder; once sent, it is offered no more. */
    @Test
    public void theReminderEmailIsOfferedOnlyWhereReuploadIsOne() {
        logInAs("1");
        MyDashBoardProfileActivity dashboard = dashboard("2");
        RecyclerView list = rows(tab(dashboard, MySubmissionDashboardFragment.class), 2);
        // Keeps the dialog that is current before the taps, so that a tap which opens nothing
        // leaves the same dialog as the latest.
        AlertDialog before = (AlertDialog) ShadowDialog.getLatestDialog();
        clickIn(list, 0, R.id.Img_Set_Reminder);
        // Row 0's reupload value is not "1", so tapping its reminder icon opens no dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
        clickIn(list, 1, R.id.Img_Set_Reminder);
        assertEquals("A Reminder email will be sent to Rao Films to review your eAudtion.",
                message());
        confirm();
        idleUntil("the reminder", () -> ShadowToast.showedToast("A reminder e-mail has been sent to Rao Films."));
        assertTrue(api.log().contains("E-mail to Rao Films: "));
        // Sending the reminder reloads the tab, so its list is looked up again.
        RecyclerView again = rows(tab(dashboard, MySubmissionDashboardFragment.class), 2);
        // The icon's resource changing to follow_copy marks the reminder as already sent.
        idleUntil("the list again", () -> again.getChildAt(1) != null && R.drawable.follow_copy
                == shadowOf(((ImageView) again.getChildAt(1).findViewById(R.id.Img_Set_Reminder)).getDrawable()).getCreatedFromResId());
        AlertDialog sent = (AlertDialog) ShadowDialog.getLatestDialog();
        clickIn(again, 1, R.id.Img_Set_Reminder);
        assertSame(sent, ShadowDialog.getLatestDialog());
        // Splitting the log on the followup path gives two pieces, so exactly one reminder request
        // was sent, and the second tap sent none.
        assertEquals(2, api.log().split("api/followup ").length);
    }
}
