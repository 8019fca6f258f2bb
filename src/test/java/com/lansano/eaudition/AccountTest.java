/*
 * Robolectric tests that drive the dashboard's account tab and the plan screens against the API
 * server. They check what the app shows, which screen it starts with which flags, and which
 * payment line the server logged. Each test logs a seeded user in, opens the dashboard, and waits
 * with idleUntil, because plans and toasts arrive on the main looper. The helpers here find a plan
 * list, its picked row and the payment page's url.
 */
package com.lansano.eaudition;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.Fragment.MyAccountFragment;
import com.lansano.eaudition.ui.LoginActivity;
import com.lansano.eaudition.ui.MyDashBoardProfileActivity;
import com.lansano.eaudition.ui.NewSubscriptionActivity;
import com.lansano.eaudition.ui.PayActivity;
import com.lansano.eaudition.ui.SignUpActivity;
import com.lansano.eaudition.ui.WebviewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.lansano.eaudition.DashboardTabsTest.confirm;
import static com.lansano.eaudition.DashboardTabsTest.dashboard;
import static com.lansano.eaudition.DashboardTabsTest.message;
import static com.lansano.eaudition.DashboardTabsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's My Account tab (the side menu's "yes"): sign out, delete, plans and payment. */
@Config(qualifiers = "w360dp-h1400dp")
public class AccountTest extends AppTest {

    /** The subscription flags live as long as the app's process: each test is a fresh start. */
    @After
    public void endTheProcess() {
        // Both static flags go back to false after every test, whatever the test set them to.
        Constant.isSubscribed = false;
        Constant.isRazorPay = false;
    }

    /** The account tab of the dashboard opened from the menu, once its plans are listed. */
    private static View account(MyDashBoardProfileActivity dashboard) {
        // Waits for both plan rows to exist, so callers can read and click them straight away.
        View account = tab(dashboard, MyAccountFragment.class);
        plans(account, R.id.plansRecyclerView, 2);
        return account;
    }

    private static RecyclerView plans(View screen, int id, int count) {
        // getChildCount counts only the rows laid out, which is why the class asks for a tall
        // w360dp by h1400dp screen.
        RecyclerView list = screen.findViewById(id);
        // The wait ends once the adapter is set and exactly count rows exist, or it fails after
        // idleUntil's 20 s.
        idleUntil("the plans", () -> list.getAdapter() != null && list.getChildCount() == count);
        return list;
    }

    private static View header(View account, int index) {
        // In these tests, index 0 is the header that asks to log out and index 1 the one that
        // reveals the delete button.
        return ((ViewGroup) account.findViewById(R.id.llCategory)).getChildAt(index).findViewById(R.id.txtCat);
    }

    private static boolean picked(RecyclerView plans, int row) {
        // A row counts as picked when its ll_plan view is visible.
        return plans.getChildAt(row).findViewById(R.id.ll_plan).getVisibility() == View.VISIBLE;
    }

    private static String paymentPage(Activity payment) {
        assertTrue(payment instanceof WebviewActivity);
        // Robolectric's WebView shadow records the last loadUrl, which for WebviewActivity is its
        // "url" extra.
        return shadowOf((WebView) payment.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static String cancelPlan(MyDashBoardProfileActivity dashboard) {
        account(dashboard).findViewById(R.id.txtCancelPlan).performClick();
        // With no subscription the click only toasts, so the latest toast is the app's answer.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signOutAsksThenLandsOnSignUpWithTheTaskCleared() {
        logInAs("1");
        MyDashBoardProfileActivity dashboard = dashboard("yes");
        header(tab(dashboard, MyAccountFragment.class), 0).performClick();
        assertEquals("Do you want to Logout?", message());
        // Confirming finishes the dashboard and starts the next screen in a cleared task.
        confirm();
        assertTrue(dashboard.isFinishing());
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // The started screen is opened as the system would, then recognised by its sign-in link
        // text.
        String shown = visibleText(open(next).getWindow().getDecorView());
        assertTrue(shown, shown.contains("Already a member? Sign in"));
        assertFalse(PrefrenceServices.getInstance().getLoginStatus());
        // Logging out clears the stored user id as well as the login flag.
        assertEquals("", PrefrenceServices.getInstance().getUserId());
    }

    @Test
    public void deletingTheAccountRemovesTheUserAndItsNumberCanNoLongerLogIn() {
        logInAs("1");
        MyDashBoardProfileActivity dashboard = dashboard("yes");
        View account = tab(dashboard, MyAccountFragment.class);
        header(account, 1).performClick();
        account.findViewById(R.id.ll_Delete_btn).performClick();
        assertEquals("Do you want to Delete Account?", message());
        confirm();
        // Deletion goes to the server, so the test waits for its toast before looking for the next
        // screen.
        idleUntil("the deletion", () -> ShadowToast.showedToast("Your account has been deleted."));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        SignUpActivity signUp = (SignUpActivity) open(next);
        signUp.findViewById(R.id.not_member_signin).performClick();
        LoginActivity login = (LoginActivity) follow(signUp);
        ((EditText) login.findViewById(R.id.edt_mobile_number)).setText("9800000001");
        login.findViewById(R.id.txtSend).performClick();
        idleUntil("the refusal", () -> ShadowToast.showedToast("This mobile number is not registered. Please sign up."));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void subscribeNowListsThePlansAndThePickedOneReachesThePaymentPageWithoutSubscribing() {
        logInAs("1");
        MyDashBoardProfileActivity dashboard = dashboard("yes");
        account(dashboard).findViewById(R.id.ll_SubscribeNow).performClick();
        NewSubscriptionActivity subscription = (NewSubscriptionActivity) follow(dashboard);
        RecyclerView plans = plans(subscription.getWindow().getDecorView(), R.id.plansRecyclerView, 2);
        // Both rows' texts in order, one visible text view per line.
        assertEquals("1 Month\nINR 499 + GST\n\n12 Months\nINR 4999 + GST\n(Save 16%)\n", visibleText(plans));
        // Row 1, the 12 Months plan, is logged below as plan 2.
        plans.getChildAt(1).performClick();
        View oneTime = subscription.findViewById(R.id.radioOther);
        // The one-time option shows only after a plan is picked, so the test waits for it.
        idleUntil("the one-time option", oneTime::isShown);
        oneTime.performClick();
        subscription.findViewById(R.id.txtPay).performClick();
        // peek leaves the intent in place, so follow can still take it.
        idleUntil("the payment page", () -> shadowOf(subscription).peekNextStartedActivity() != null);
        assertEquals("https://backend.example/payment?order=1", paymentPage(follow(subscription)));
        // group 1 is the text after the colon on the log's last "payment 1 started" line.
        assertEquals("user 1, plan 2 (Elite yearly)", api.lastMatch("payment 1 started: (.*)"));
        // the payment service is not here: the account, opened again, still has no subscription
        assertEquals("No Subscription", cancelPlan(dashboard("yes")));
    }

    /** The account's own list: the other plan picked is the only one picked, and its option pays it. */
    @Test
    public void pickingAPlanInTheAccountLeavesOnlyItPickedAndRenewsAutomaticallyPaysIt() {
        logInAs("1");
        MyDashBoardProfileActivity dashboard = dashboard("yes");
        View account = account(dashboard);
        RecyclerView plans = account.findViewById(R.id.plansRecyclerView);
        // Before any tap, row 1 is the picked one.
        assertTrue(!picked(plans, 0) && picked(plans, 1));
        plans.getChildAt(0).performClick();
        idleUntil("the pick", () -> picked(plans, 0));
        assertFalse(picked(plans, 1));
        // The auto-renew option starts payment for the picked plan at once, with no Pay button.
        account.findViewById(R.id.radioCreditCrad).performClick();
        idleUntil("the payment page", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        assertEquals("https://backend.example/payment?order=1", paymentPage(follow(dashboard)));
        assertEquals("user 1, plan 1 (Elite monthly)", api.lastMatch("payment 1 started: (.*)"));
    }

    /** Paid only by a row the test writes: the details, the plan it is on, and cancel at the store. */
    @Test
    public void aPaidSubscriptionShowsItsDatesAndPlanAndCancelOpensTheStoresSubscriptions() {
        // The row puts user 1 on plan 1 as active; the tab shows its dates exactly as written.
        api.sql("INSERT INTO subscriptions (user_id, plan_id, type, status, start_date, end_date)"
                + " VALUES (1, 1, '3', 'active', '01-05-2026', '01-06-2026')");
        logInAs("1");
        MyDashBoardProfileActivity dashboard = dashboard("yes");
        View account = account(dashboard);
        assertTrue(visibleText(account).contains("Start date\n01-05-2026\nEnd date\n01-06-2026\nStatus\nActive\n"));
        RecyclerView plans = account.findViewById(R.id.plansRecyclerView);
        // Plan 1 from the subscription makes row 0 the picked one.
        assertTrue(picked(plans, 0) && !picked(plans, 1));
        account.findViewById(R.id.txtCancelPlan).performClick();
        Intent cancel = shadowOf(dashboard).getNextStartedActivity();
        // Action and data are joined so that one assertion checks both.
        assertEquals(Intent.ACTION_VIEW + " https://play.google.com/store/account/subscriptions", cancel.getAction() + " " + cancel.getData());
    }

    /** The upload's Elite Club offer: both kinds of plan, and a tap pays that plan once. */
    @Test
    public void theEliteClubOfferListsBothKindsAndATapPaysThatPlan() {
        logInAs("2");
        // With the From extra set to "creative", the screen opens with the Elite Club header.
        PayActivity pay = launch(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("From", "creative"));
        View screen = pay.getWindow().getDecorView();
        // The one-time list loads on its own, so the test waits for its two rows here and for the
        // renewing list below.
        RecyclerView oneTime = plans(screen, R.id.razorRecyclerView, 2);
        assertEquals("Join the Elite Club", ((android.widget.TextView) pay.findViewById(R.id.txtHeader)).getText().toString());
        assertEquals("1 Month\nINR 499\n+ GST\n12 Months\nINR 4999\n+ GST\nSave 16%\n", visibleText(plans(screen, R.id.plansRecyclerView, 2)));
        assertEquals("3 Months\nINR 1499\n12 Months\nINR 4999\nSave 16%\n", visibleText(oneTime));
        // Tapping the first one-time row, 3 Months, starts payment for plan 3 at once.
        oneTime.getChildAt(0).performClick();
        idleUntil("the payment page", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("https://backend.example/payment?order=1", paymentPage(follow(pay)));
        assertEquals("user 2, plan 3 (Elite 3 months)", api.lastMatch("payment 1 started: (.*)"));
    }
}
