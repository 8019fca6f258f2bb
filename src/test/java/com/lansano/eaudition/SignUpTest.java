/*
 * Exercises registration and login for a person not logged in, each test starting from a fresh
 * launch of home, which hands over to the sign-up screen. fillGoodFields fills every field with
 * valid values so a test can then break one, logIn goes from sign-up to the login screen and
 * returns the code screen, and codeSentTo reads the code the server logged for a number. Codes and
 * refusals come from the shared api object's log, so no test guesses a code.
 */
package com.lansano.eaudition;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.lansano.eaudition.ui.LoginActivity;
import com.lansano.eaudition.ui.MainActivity;
import com.lansano.eaudition.ui.PrivacyPolicyActivity;
import com.lansano.eaudition.ui.SignUpActivity;
import com.lansano.eaudition.ui.TermOfUseActivity;
import com.lansano.eaudition.ui.VarifyOTPActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpTest extends AppTest {

    /** Opens the app as a person who is not logged in: it hands over to sign-up. */
    private SignUpActivity openSignUp() {
        MainActivity home = launch(MainActivity.class, new Intent());
        // With nobody logged in, home finishes at once and starts sign-up.
        assertTrue(home.isFinishing());
        SignUpActivity signUp = (SignUpActivity) follow(home);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog covers the country list loading; once it closes, the code popup has
        // rows.
        idleUntil("the countries", () -> !progress.isShowing());
        return signUp;
    }

    /** The country code popup after a search: its list. */
    private static ListView countries(SignUpActivity signUp, String search) {
        // Each call taps the code field again, so a fresh popup is opened and searched; right
        // after the tap the latest dialog is that popup.
        signUp.findViewById(R.id.group).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.edtSearch)).setText(search);
        return popup.findViewById(R.id.listContact);
    }

    private void fillGoodFields(SignUpActivity signUp, String name, String email) {
        // Picks the first country of the unfiltered list.
        countries(signUp, "").performItemClick(null, 0, 0);
        type(signUp, R.id.edt_user_name, name);
        type(signUp, R.id.edt_Email, email);
        type(signUp, R.id.edt_mobile_number, "9876543210");
        signUp.findViewById(R.id.txt_DoB).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        signUp.findViewById(R.id.rdoFemale).performClick();
        signUp.findViewById(R.id.checkTnC).performClick();
    }

    /** Sign-in with a number: the code screen, or null when the server refuses. */
    private VarifyOTPActivity logIn(String number) {
        // clickThrough hands the sign-up screen back after the tap, so follow can read the login
        // screen it started.
        LoginActivity login = (LoginActivity) follow(clickThrough(openSignUp(), R.id.not_member_signin));
        type(login, R.id.edt_mobile_number, number);
        click(login.findViewById(R.id.txtSend));
        Intent next = shadowOf(login).getNextStartedActivity();
        // No started activity means the server refused the number and the login screen stayed; the
        // refusals test relies on this null.
        return next == null ? null : (VarifyOTPActivity) open(next);
    }

    private static Activity clickThrough(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return screen;
    }

    private String codeSentTo(String mobile) {
        return api.lastMatch("SMS to " + mobile + ": your eAudition code is (\\d+)");
    }

    @Test
    public void aPersonNotLoggedInStartsAtSignUp() {
        String screen = visibleText(openSignUp().getWindow().getDecorView());
        assertTrue(screen, screen.contains("Sign up") && screen.contains("Already a member? Sign in"));
    }

    @Test
    public void signUpThenTheLoggedCodeLogsInAndOpensHome() {
        SignUpActivity signUp = openSignUp();
        fillGoodFields(signUp, "Ravi Kumar", "ravi@example.com");
        click(signUp.findViewById(R.id.txtSend));
        // Formatted as the server logs the birth date; the dialog's default is today.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals("name Ravi Kumar, email ravi@example.com, mobile +91 9876543210, dob " + today + ", gender Female",
                api.lastMatch("registered user \\d+: (.*)"));
        VarifyOTPActivity otp = (VarifyOTPActivity) follow(signUp);
        // The code goes to the number with its 91 prefix.
        type(otp, R.id.edtOtp, codeSentTo("919876543210"));
        click(otp.findViewById(R.id.txtVerify));
        Activity home = follow(otp);
        assertTrue(home instanceof MainActivity && !home.isFinishing());
        PrefrenceServices prefs = PrefrenceServices.getInstance();
        // After verifying, the preferences hold the new user's id, name, email and the mobile with
        // its prefix.
        assertEquals(api.lastMatch("registered user (\\d+):") + " Ravi Kumar ravi@example.com 919876543210",
                prefs.getUserId() + " " + prefs.getName() + " " + prefs.getEmail() + " " + prefs.getMobile());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessageAndACodeSentAgainLogsIn() {
        VarifyOTPActivity otp = logIn("9800000002");
        // The wrong code is the right one plus one, wrapped below a million and padded to six
        // digits, so it always differs and keeps its form: 123456 gives 123457, 999999 gives
        // 000000.
        String wrong = String.format(Locale.US, "%06d", (Integer.parseInt(codeSentTo("919800000002")) + 1) % 1000000);
        type(otp, R.id.edtOtp, wrong);
        assertEquals("Invalid OTP. Please enter the code sent to your mobile number.", click(otp.findViewById(R.id.txtVerify)));
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(PrefrenceServices.getInstance().getLoginStatus());
        click(otp.findViewById(R.id.txtResend));
        // Splitting on the SMS marker gives three pieces when two codes were sent, one at login
        // and one on resend.
        assertEquals(3, api.log().split("SMS to 919800000002:").length);
        // codeSentTo takes the last match, the code from the resend.
        type(otp, R.id.edtOtp, codeSentTo("919800000002"));
        click(otp.findViewById(R.id.txtVerify));
        assertTrue(follow(otp) instanceof MainActivity);
    }

    @Test
    public void anEmptyNameOrABadEmailShowsTheAppsMessageAndSendsNothing() {
        SignUpActivity signUp = openSignUp();
        fillGoodFields(signUp, "", "ravi@example.com");
        // An empty name shows the app's own message before any request is made.
        assertEquals(signUp.getString(R.string.valid_name), click(signUp.findViewById(R.id.txtSend)));
        type(signUp, R.id.edt_user_name, "Ravi Kumar");
        type(signUp, R.id.edt_Email, "ravi@example");
        assertEquals(signUp.getString(R.string.valid_email), click(signUp.findViewById(R.id.txtSend)));
        assertFalse(api.log().contains("newregister"));
    }

    @Test
    public void aRegisteredNumberLogsInWithTheLoggedCode() {
        VarifyOTPActivity otp = logIn("9800000001");
        type(otp, R.id.edtOtp, codeSentTo("919800000001"));
        click(otp.findViewById(R.id.txtVerify));
        assertTrue(follow(otp) instanceof MainActivity);
        PrefrenceServices prefs = PrefrenceServices.getInstance();
        assertTrue(prefs.getLoginStatus());
        assertEquals("1 Asha Rao asha@example.com", prefs.getUserId() + " " + prefs.getName() + " " + prefs.getEmail());
    }

    @Test
    public void theTermsAndPrivacyLinksOpenTheirPages() {
        SignUpActivity signUp = openSignUp();
        Activity terms = follow(clickThrough(signUp, R.id.txtTermOFUse));
        Activity privacy = follow(clickThrough(signUp, R.id.txtPrivacy_cookies_policy));
        assertTrue(terms instanceof TermOfUseActivity && privacy instanceof PrivacyPolicyActivity);
        // Each page loads a fixed URL into its WebView.
        assertEquals("https://app.example/terms_mob", shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("https://app.example/privacy_mob", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The popup lists by name; a search narrows the list that a picked position is read from. */
    @Test
    public void theCountryCodeSearchPicksFromTheFilteredListAndTheNextPopupListsAll() {
        SignUpActivity signUp = openSignUp();
        ListView list = countries(signUp, "us");
        // Only one country matches "us", and picking it sets +1.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("+1", ((EditText) signUp.findViewById(R.id.group)).getText().toString());
        // The next popup starts unfiltered again, with all three countries.
        assertEquals(3, countries(signUp, "").getAdapter().getCount());
    }

    @Test
    public void theServersRefusalsAreShownAndGoNoFurther() {
        SignUpActivity signUp = openSignUp();
        fillGoodFields(signUp, "Asha R", "Asha@example.com");
        // The address differs from the stored one only in its capital A, yet the server still
        // refuses it as registered.
        assertEquals("This e-mail id is already registered.", click(signUp.findViewById(R.id.txtSend)));
        assertNull(shadowOf(signUp).getNextStartedActivity());
        // A number the server does not know gives no code screen, and the reason appears as a
        // toast.
        assertNull(logIn("9999999999"));
        assertEquals("This mobile number is not registered. Please sign up.", ShadowToast.getTextOfLatestToast());
    }
}
