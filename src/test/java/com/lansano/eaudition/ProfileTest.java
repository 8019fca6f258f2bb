/*
 * Drives the profile dashboard through its real screens for logged-in users and checks what the
 * server keeps. The static helpers are meant to be called in order: openDashboard logs in and
 * waits for the profile, openPicker and tapRow work a field's list screen, pick hands that
 * screen's result back to the dashboard, and saveAndExit confirms the back dialog. Codes, links
 * and new ids are read from the shared api object's log rather than typed in. UploadTest imports
 * openDashboard, so its steps serve both classes.
 */
package com.lansano.eaudition;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.lansano.eaudition.ui.EditPhoneNumber;
import com.lansano.eaudition.ui.MainActivity;
import com.lansano.eaudition.ui.MyDashBoardProfileActivity;
import com.lansano.eaudition.ui.ProfileListDataActivity;
import com.lansano.eaudition.ui.TipAndHelpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /** Logged in as the user, opens the dashboard from the home screen's picture, its profile read. */
    static MyDashBoardProfileActivity openDashboard(String userId) {
        // Logging in before the launch makes home open as that user; SignUpTest shows that home
        // hands over to sign-up for a person not logged in.
        logInAs(userId);
        MainActivity home = launch(MainActivity.class, new Intent());
        home.findViewById(R.id.smallImage).performClick();
        // follow returns the activity the click started; the cast fails the test at once if the
        // picture opened some other screen.
        MyDashBoardProfileActivity dashboard = (MyDashBoardProfileActivity) follow(home);
        // isAbout is a static flag on the activity class, so the wait reads it without needing the
        // instance.
        idleUntil("the profile", () -> MyDashBoardProfileActivity.isAbout);
        return dashboard;
    }

    /** The picker a field opens: once its list is in. */
    static ProfileListDataActivity openPicker(MyDashBoardProfileActivity dashboard, int field) {
        // The field's click starts the list screen, and its list arrives from the server, so the
        // adapter stays null until then and no row can be read earlier.
        dashboard.findViewById(field).performClick();
        ProfileListDataActivity picker = (ProfileListDataActivity) follow(dashboard);
        ListView list = picker.findViewById(R.id.ListView);
        idleUntil("the list", () -> list.getAdapter() != null);
        return picker;
    }

    /** Taps the picker's row with that name. */
    static void tapRow(ProfileListDataActivity picker, String name) {
        ListView list = picker.findViewById(R.id.ListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built fresh from the adapter with no view to reuse, so a row that would be
            // off screen is still found; such a row is not attached to the ListView, so the test
            // clicks the row's inner main view rather than performing an item click on the list.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.txtAuditionType)).getText().toString().equals(name)) {
                row.findViewById(R.id.main).performClick();
                return;
            }
        }
        // A name with no matching row fails here instead of letting the caller carry on with
        // nothing picked.
        throw new AssertionError("no row " + name);
    }

    /** Picks the rows on the picker of a field (then Done, where there is one) and hands the answer back. */
    static void pick(MyDashBoardProfileActivity dashboard, int field, String... rows) {
        ProfileListDataActivity picker = openPicker(dashboard, field);
        for (String row : rows) {
            tapRow(picker, row);
        }
        // A single-choice picker finishes on the tap, while a several-choice one stays open until
        // Done, so checking isFinishing lets one helper serve both kinds.
        if (!picker.isFinishing()) {
            picker.findViewById(R.id.ll_Done).performClick();
        }
        // Robolectric does not pass results between activities by itself, so the dashboard is
        // given the request intent it started with the picker's result code and data, as
        // onActivityResult would receive them.
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Back, then Save & Exit: the profile is saved and the dashboard closes. */
    static void saveAndExit(MyDashBoardProfileActivity dashboard) {
        // Back on the dashboard asks whether to save first; the positive button is Save & Exit.
        dashboard.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Saving goes to the server, so the test waits for the dashboard to finish instead of
        // asserting straight away.
        idleUntil("the dashboard to close", dashboard::isFinishing);
    }

    @Test
    public void theDashboardOpensFromHomeWithTheHeaderAndTheEvaluationPopupOnce() {
        // Threads alive before the test are noted so that only dispatchers started during it are
        // counted at the end.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        MyDashBoardProfileActivity dashboard = openDashboard("1");
        // The likes count is used as the sign that the header has been filled from the server.
        idleUntil("the header", () -> text(dashboard, R.id.txt_LikesCount).equals("2 Likes"));
        assertEquals("Asha Rao|40 Views|8.5", text(dashboard, R.id.txtName) + "|" + text(dashboard, R.id.txtView)
                + "|" + text(dashboard, R.id.txtRating));
        assertEquals(5, ((TabLayout) dashboard.findViewById(R.id.tabLayout)).getTabCount());
        // The popup is found by its Elite Club text among all dialogs shown, since it need not be
        // the latest one.
        Dialog popup = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.textJoinTheEliteClub) != null)
                .findFirst().orElseThrow(AssertionError::new);
        popup.findViewById(R.id.imageCross).performClick();
        idleUntil("the popup to close", () -> !popup.isShowing());
        // Closing the popup is reported to the server as a touchpoint.
        assertTrue(api.log().contains("add_touchpoints"));
        // Dialogs shown so far are counted, so the check after reopening looks only at later ones:
        // a second dashboard for the same user must not show the popup again.
        int dialogs = ShadowDialog.getShownDialogs().size();
        openDashboard("1");
        assertTrue(ShadowDialog.getShownDialogs().stream().skip(dialogs).noneMatch(d -> d.findViewById(R.id.imageCross) != null));
        // home's and the dashboard's many requests all went through one queue, with its four network threads
        assertEquals(4, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && !before.contains(t)).count());
    }

    @Test
    public void theSideMenuOpensTheDashboardOnItsTabs() {
        logInAs("1");
        MainActivity home = launch(MainActivity.class, new Intent());
        // Items and tabs pair by index: the five tab items carry the tab numbers 0 to 4 in
        // isFromSlider, and the account item carries yes.
        int[] items = {R.id.nav_my_profile, R.id.nav_requests, R.id.nav_submissions, R.id.nav_bookmarked, R.id.nav_promotions, R.id.nav_account};
        String[] tabs = {"0", "1", "2", "3", "4", "yes"};
        Intent opened = null;
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass reads
            // the intent its own click started.
            opened = shadowOf(home).getNextStartedActivity();
            assertEquals(MyDashBoardProfileActivity.class.getName() + " " + tabs[i],
                    opened.getComponent().getClassName() + " " + opened.getStringExtra("isFromSlider"));
        }
        // Only the last intent, the account one, is opened; that dashboard has a sixth tab and
        // selects it, while one opened from the picture has five, as the first test asserts.
        TabLayout account = open(opened).findViewById(R.id.tabLayout);
        assertEquals("6 My\nAccount", account.getTabCount() + " " + account.getTabAt(account.getSelectedTabPosition()).getText());
    }

    @Test
    public void aboutMeAndPhysicalDetailsAreSavedAndReadBack() {
        MyDashBoardProfileActivity dashboard = openDashboard("1");
        // Waiting for the stored city, Mumbai, means the place fields are filled before the
        // pickers change them.
        idleUntil("the city", () -> text(dashboard, R.id.txt_city).equals("Mumbai"));
        ((EditText) dashboard.findViewById(R.id.EdtName)).setText("Asha R. Rao");
        dashboard.findViewById(R.id.txt_DoB).performClick();
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        // The date dialog's custom view holds a group whose children are the wheels: index 0 is
        // the day and index 2 the year; the month wheel is left as it is, and the read-back
        // expects 20-Apr-1996.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) date.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(20);
        ((NumberPicker) wheels.getChildAt(2)).setValue(1996);
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive button queued before the next field is
        // changed.
        shadowOf(Looper.getMainLooper()).idle();
        // Country, then state, then city, in that order: a later test shows the state and city
        // fields refuse to open without the choice before them.
        pick(dashboard, R.id.txt_Country, "United States");
        pick(dashboard, R.id.txt_Location, "New York");
        pick(dashboard, R.id.txt_city, "New York City");
        // The read-back below is Acting, Modelling, which fits taps that toggle rows on a profile
        // with Acting and Dancing already ticked: Modelling is added and Dancing removed.
        pick(dashboard, R.id.txt_Skills, "Modelling", "Dancing");
        pick(dashboard, R.id.textLanguages, "English", "Hindi");
        // ll_tick saves the About Me tab on its own; the expected text is the message that tap
        // shows.
        assertEquals("Your profile has been updated.", click(dashboard.findViewById(R.id.ll_tick)));

        // Physical details are a separate tab, saved here by Back and Save & Exit rather than by
        // the tick.
        tapTab(dashboard, "Physical Details");
        idleUntil("the physical details", () -> MyDashBoardProfileActivity.isPhysical);
        ((EditText) dashboard.findViewById(R.id.txt_Height)).setText("5.6");
        ((EditText) dashboard.findViewById(R.id.txt_Weight)).setText("57");
        ((EditText) dashboard.findViewById(R.id.txt_Waist)).setText("12.5");
        pick(dashboard, R.id.txt_hairColor, "Brown");
        pick(dashboard, R.id.txt_EyeColor, "Green");
        saveAndExit(dashboard);

        // A second dashboard reads everything back from the server, not from the first screen's
        // fields.
        MyDashBoardProfileActivity again = openDashboard("1");
        // The place fields fill in separately, so all three are awaited before any is read.
        idleUntil("the country, state and city", () -> text(again, R.id.txt_city).equals("New York City")
                && !text(again, R.id.txt_Country).isEmpty() && !text(again, R.id.txt_Location).isEmpty());
        assertEquals("Asha R. Rao|20-Apr-1996|United States|New York|Acting, Modelling|English, Hindi",
                text(again, R.id.EdtName) + "|" + text(again, R.id.txt_DoB) + "|" + text(again, R.id.txt_Country) + "|"
                        + text(again, R.id.txt_Location) + "|" + text(again, R.id.txt_Skills) + "|" + text(again, R.id.textLanguages));
        tapTab(again, "Physical Details");
        idleUntil("the physical details", () -> text(again, R.id.txt_EyeColor).equals("Green"));
        assertEquals("5.6|57|12.5|Brown", text(again, R.id.txt_Height) + "|" + text(again, R.id.txt_Weight) + "|"
                + text(again, R.id.txt_Waist) + "|" + text(again, R.id.txt_hairColor));
    }

    /** A user just signed up (no place, no profile yet): registered as the sign-up screen does. */
    private String newUser() throws IOException {
        // Sends the form fields the sign-up screen sends straight to the server's register
        // endpoint; the mobile already carries the 91 country code, and the body is URL-encoded,
        // so @ is written %40 and the space as +.
        HttpURLConnection post = (HttpURLConnection) new URL("http://service.example/public/index.php/api/newregister").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write("name=Ravi+Kumar&email=ravi%40example.com&code=91&mobile=919876543210".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response completes the request; its body is not needed, since the new id is
        // taken from the log.
        post.getInputStream().close();
        // The id is the number captured from the line the server logs on registration.
        return api.lastMatch("registered user (\\d+):");
    }

    @Test
    public void theAppsChecksStopAStateWithNoCountryAndAnEmptyNameOrABadEmail() throws IOException {
        // A new user has no country or state yet, so the place fields cannot open.
        MyDashBoardProfileActivity dashboard = openDashboard(newUser());
        // With no country the state field shows this message and opens nothing; with no state the
        // city field shows the next one.
        assertEquals("Please Select Country", click(dashboard.findViewById(R.id.txt_Location)));
        assertEquals("Please Select State", click(dashboard.findViewById(R.id.txt_city)));
        ((EditText) dashboard.findViewById(R.id.EdtEmailID)).setText("ravi@example");
        // The email check runs on the About update button and the name check on the tick; each
        // shows the app's string resource, not a server message.
        assertEquals(dashboard.getString(R.string.valid_email), click(dashboard.findViewById(R.id.ll_About_Update)));
        ((EditText) dashboard.findViewById(R.id.EdtName)).setText("");
        assertEquals(dashboard.getString(R.string.valid_name), click(dashboard.findViewById(R.id.ll_tick)));
        // No about-me update reached the server, so both checks stopped the request on the phone.
        assertFalse(api.log().contains("updateaboutme"));
    }

    @Test
    public void theVerificationEmailsLinkVerifiesTheAddress() throws IOException {
        MyDashBoardProfileActivity dashboard = openDashboard("1");
        // User 1 starts with an unverified address.
        assertEquals("Verify Now", text(dashboard, R.id.txtEmailVerified));
        dashboard.findViewById(R.id.txtEmailVerified).performClick();
        AlertDialog send = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog asks the server to send the mail; the message names the address it
        // went to.
        assertEquals("A verification e-mail has been sent to asha@example.com", click(send.getButton(AlertDialog.BUTTON_POSITIVE)));
        // The mail's link is pulled from the log and opened as a browser would; that GET is what
        // marks the address verified.
        new URL(api.lastMatch("E-mail to asha@example.com: .* at (http\\S+)")).openStream().close();
        // The dashboard is reopened so the status is read fresh from the server.
        MyDashBoardProfileActivity again = openDashboard("1");
        assertEquals("Verified", text(again, R.id.txtEmailVerified));
    }

    @Test
    public void theMobileNumberChangesWithTheCodeSentToTheNewNumber() {
        MyDashBoardProfileActivity dashboard = openDashboard("1");
        // The phone status opens a confirm dialog whose positive button leads to the number change
        // screen; idling runs what that button queued.
        dashboard.findViewById(R.id.PhoneVerified).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditPhoneNumber change = (EditPhoneNumber) follow(dashboard);
        ((EditText) change.findViewById(R.id.edt_mobile_number)).setText("9811111111");
        // The number is typed without its country code, but the server texts 91 plus the number,
        // so the code is read from that log line.
        assertEquals("A code has been sent to your new mobile number.", click(change.findViewById(R.id.txtSendCode)));
        ((EditText) change.findViewById(R.id.edt_otp)).setText(api.lastMatch("SMS to 919811111111: your eAudition code is (\\d+)"));
        assertEquals("Your mobile number has been changed.", click(change.findViewById(R.id.txtVerify)));
        assertTrue(change.isFinishing());
        // The stored mobile keeps the 91 prefix with no plus sign, while the dashboard shows it as
        // +91 and a space.
        assertEquals("919811111111", PrefrenceServices.getInstance().getMobile());
        assertEquals("+91 9811111111", text(openDashboard("1"), R.id.txt_Mobile_Number));
    }

    @Test
    public void theVideoTabsTipsOpenTheTipsAndHelp() {
        MyDashBoardProfileActivity dashboard = openDashboard("1");
        tapTab(dashboard, "Video");
        dashboard.findViewById(R.id.txtKeepClick).performClick();
        TipAndHelpActivity tips = (TipAndHelpActivity) follow(dashboard);
        // Waiting for a later question means the rows before it are there too; the check then
        // fixes the first question and its answer as the start of the list's text.
        idleUntil("the tips", () -> visibleText(tips.findViewById(R.id.recyclerView)).contains("Who sees my profile?"));
        assertTrue(visibleText(tips.findViewById(R.id.recyclerView)).startsWith("How do I make a good introduction video?\n"
                + "Film in daylight, facing the camera, and keep it under two minutes.\n"));
    }

    /**
     * Height is feet.inches, at most 10 ft 11 in, with the dot after the feet; waist is at most 17,
     * chest 30 and bust 45. A digit too many is taken off that field (the weight stays as it was).
     */
    @Test
    public void theMeasurementsKeepTheirLimits() {
        MyDashBoardProfileActivity d = openDashboard("1");
        tapTab(d, "Physical Details");
        idleUntil("the physical details", () -> MyDashBoardProfileActivity.isPhysical);
        // User 1's stored height is 5.4 before anything is typed.
        assertEquals("5.4", text(d, R.id.txt_Height));
        // The results fit a check on each new digit: 5.11 is kept, since 11 inches is the top;
        // 5.13 loses its 3; 11.5 keeps one 1, as 11 feet is over 10, giving 1.5; 56 gets its dot
        // after the 5; 5. stays as typed.
        assertEquals("5.11 5.1 1.5 5.6 5.", type(d, R.id.txt_Height, "5.11") + " " + type(d, R.id.txt_Height, "5.13") + " "
                + type(d, R.id.txt_Height, "11.5") + " " + type(d, R.id.txt_Height, "56") + " " + type(d, R.id.txt_Height, "5."));
        // Each value over its limit keeps only its first digit: 18, 31 and 46 become 1, 3 and 4.
        assertEquals("1 3 4", type(d, R.id.txt_Waist, "18") + " " + type(d, R.id.txt_Chest, "31") + " " + type(d, R.id.txt_Bust, "46"));
        // Weight is not typed here; it keeps the stored 55.
        assertEquals("55", text(d, R.id.txt_Weight));
    }

    /**
     * Single choice returns the tapped row (a search narrows the rows, an emptied one shows them all again); several
     * choice returns the ticked ones. With the connection lost the list stays empty, and a search in it finds nothing.
     */
    @Test
    public void thePickersReturnTheirChoices() {
        MyDashBoardProfileActivity dashboard = openDashboard("1");
        idleUntil("the city", () -> text(dashboard, R.id.txt_city).equals("Mumbai"));
        ProfileListDataActivity countries = openPicker(dashboard, R.id.txt_Country);
        SearchView search = countries.findViewById(R.id.searchViewSearchPosts);
        ListView list = countries.findViewById(R.id.ListView);
        // all is the full country count, used to check that an emptied search shows every row
        // again.
        int all = list.getAdapter().getCount();
        // The search view is expanded before a query, as a tap on its icon would do.
        search.setIconified(false);
        // With false the query filters without being submitted; "uni" matches two countries in
        // this data.
        search.setQuery("uni", false);
        assertEquals(2, list.getAdapter().getCount());
        search.setQuery("", false);
        assertEquals(all, list.getAdapter().getCount());
        tapRow(countries, "United Kingdom");
        // A single-choice picker returns the row's text under returnKey and its server id under
        // id, here 3.
        assertEquals("United Kingdom 3", shadowOf(countries).getResultIntent().getStringExtra("returnKey") + " "
                + shadowOf(countries).getResultIntent().getStringExtra("id"));

        // This picker opens from the skills row layout; with Acting and Dancing already ticked,
        // tapping both leaves nothing ticked.
        ProfileListDataActivity skills = openPicker(dashboard, R.id.ll_Skills);
        tapRow(skills, "Acting");
        tapRow(skills, "Dancing");
        // Done with nothing ticked is refused with a message, and the picker stays open for
        // another tap.
        assertEquals("Please select Skills", click(skills.findViewById(R.id.ll_Done)));
        tapRow(skills, "Singing");
        skills.findViewById(R.id.ll_Done).performClick();
        // One ticked row comes back as its name alone.
        assertEquals("Singing", shadowOf(skills).getResultIntent().getStringExtra("returnKey"));

        ProfileListDataActivity hair = openPicker(dashboard, R.id.txt_hairColor);
        // Hair colour is single choice, so the tap alone sets the result.
        tapRow(hair, "Blonde");
        assertEquals("Blonde", shadowOf(hair).getResultIntent().getStringExtra("returnKey"));

        // The server is stopped before the next picker opens, so that picker's list request fails.
        api.stop();
        dashboard.findViewById(R.id.txt_Country).performClick();
        // follow is used directly because openPicker would wait for an adapter that never arrives.
        ProfileListDataActivity offline = (ProfileListDataActivity) follow(dashboard);
        idleUntilTheConnectionFails();
        SearchView box = offline.findViewById(R.id.searchViewSearchPosts);
        box.setIconified(false);
        // Submitting a search over the empty list builds no adapter; the list stays null.
        box.setQuery("u", true);
        assertNull(((ListView) offline.findViewById(R.id.ListView)).getAdapter());
    }
}
