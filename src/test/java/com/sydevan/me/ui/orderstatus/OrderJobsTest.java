/*
 * Robolectric tests that place orders over HTTP and then drive the home activity's order screens
 * against a backend whose statuses move every STEP seconds. The class hook writes a copy of the
 * seed with the faster step and points the backend's data property at it. Each test signs in,
 * routes from the splash to HomeActivity, and places orders through placeOrder, which keeps cartId
 * current. The tests wait on the backend's clock with Thread.sleep and on the screens with
 * waitFor, which runs the main looper between checks. Each test ends by stopping the backend and
 * closing the database.
 */
package com.sydevan.me.ui.orderstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.ph.egypt.R;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderHistoryResponse;
import com.sydevan.me.ui.feedback.FeedbackFragment;
import com.sydevan.me.ui.feedback.OrderSelectionFragment;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;
import com.sydevan.me.ui.onboarding.OnboardingRun;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.webview.WebviewActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.core.common.support.internal.misc.ApiService;
import app.core.common.support.internal.misc.AppComponent;
import okhttp3.Request;
import stub.backend.Backend;

/**
 * The order jobs after an order is placed, through the app's screens as the home screen's host
 * opens them, against the stand-in backend, whose orders move on one status every STEP seconds
 * here: the status screen, tracking by order number and phone, the history with an order's
 * details, re-ordering into the cart, cancelling an unpaid card order, and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Seconds per status step in the seed copy. Tests sleep STEP * 6000 ms (six steps, 6 s here)
     * where an order must have moved past its active statuses, and STEP * 1500 ms where it only
     * has to be listed.
     */
    private static final int STEP = 1;
    /**
     * The number signIn uses, so tracking with it matches the order's phone; the refusal test uses
     * another ten-digit number to get a mismatch.
     */
    private static final String PHONE = "1000000001";
    private Backend backend;
    /**
     * The cart the next order is placed from; placeOrder replaces it with the backend's newCartId
     * after each order.
     */
    private String cartId;
    private HomeActivity activity;

    @BeforeClass
    public static void fastStatus() throws Exception {
        // The seed copy is made here and not in @Before, so every test's backend reads the same
        // fast data.
        Path seed = Paths.get("stubs/backend/data.json");
        Path fast = Files.createTempFile("orders", ".json");
        // String.replace needs the exact text "statusStepSeconds": 30; with any other spacing or
        // value nothing changes, statuses keep the seed's pace, and the status waits run out their
        // 15 s.
        Files.write(fast, new String(Files.readAllBytes(seed), "UTF-8")
                .replace("\"statusStepSeconds\": 30", "\"statusStepSeconds\": " + STEP).getBytes("UTF-8"));
        fast.toFile().deleteOnExit();
        // Set before any @Before runs, so the backend started in signInAndStart reads this file.
        System.setProperty("stub.backend.data", fast.toString());
    }

    @AfterClass
    public static void seedStatus() {
        // Cleared so later test classes in the same JVM start their backend over the plain seed.
        System.clearProperty("stub.backend.data");
    }

    /** The seed customer signs in (as the login screen stores it) and the app starts to its home. */
    @Before
    public void signInAndStart() throws Exception {
        // Has to come first: it drops the app's singletons and writes BASE_URL, and signIn reaches
        // the backend through ApiService.getInstance().
        backend = OnboardingRun.startBackend();
        // The signed-in user's cartId is the cart the first order of the test uses.
        cartId = OnboardingRun.signIn(backend).getCartId();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time let the splash finish its checks and start the home
        // activity, which launchStarted then builds.
        OnboardingRun.settle(3000);
        activity = (HomeActivity) OnboardingRun.launchStarted(splash);
        OnboardingRun.settle(1000);
    }

    /** The backend stops; the database closes with this test's application, as the process would end. */
    @After
    public void stopBackend() {
        // Stopped before endProcess so no answer arrives while the database is closing.
        backend.stop();
        OnboardingRun.endProcess();
    }

    @Test
    public void placedOrderShowsItsStatusAsTheStoreConfirmsIt() throws Exception {
        // Payment method 1; the card-order tests use 2, which leaves the order waiting on payment.
        JsonObject order = placeOrder(1);
        activity.openOrderConfirmation(order.get("_id").getAsString(), false, false);
        OrderStatusFragment status = waitForScreen(OrderStatusFragment.class);

        // With STEP at 1, the order reaches the confirmed status within a step or two, well inside
        // waitFor's 15 s.
        waitFor(() -> text(status.tvStatus).equals(status.getString(R.string.order_confirmed)));
        // The number is shown as " EGY-" plus uOrderRef; the EGY matches the country code signIn
        // sent.
        assertTrue(text(status.tvOrderId).endsWith(" EGY-" + order.get("uOrderRef").getAsString()));
    }

    @Test
    public void orderIsTrackedByItsNumberAndPhoneAsItMovesOn() throws Exception {
        JsonObject order = placeOrder(1);
        activity.openTrackOrder();
        TrackOrderFragment form = waitForScreen(TrackOrderFragment.class);
        form.etOrderId.setText(order.get("uOrderRef").getAsString());
        form.tilMobileNum.setText(PHONE);
        form.btnSubmit.performClick();

        TrackOrderStatusFragment tracking = waitForScreen(TrackOrderStatusFragment.class);
        // orderInfo stays null until the first status answer is delivered.
        waitFor(() -> tracking.orderInfo != null);
        assertEquals(order.get("_id").getAsString(), tracking.orderInfo.getId());
        assertFalse(tracking.markers.isEmpty());
        // The first status is kept so the next wait passes only once a later poll brings a
        // different one, which shows the screen keeps asking.
        OrderInfo.OrderStatus first = tracking.orderInfo.getStatus();
        waitFor(() -> tracking.orderInfo.getStatus() != first);
    }

    @Test
    public void trackingAsksAgainAfterTheServerWasBrieflyDown() throws Exception {
        JsonObject order = placeOrder(1);
        activity.openTrackOrder();
        TrackOrderFragment form = waitForScreen(TrackOrderFragment.class);
        form.etOrderId.setText(order.get("uOrderRef").getAsString());
        form.tilMobileNum.setText(PHONE);
        form.btnSubmit.performClick();
        TrackOrderStatusFragment tracking = waitForScreen(TrackOrderStatusFragment.class);
        waitFor(() -> tracking.orderInfo != null);

        // The backend's private server field; swapping the root context changes every route at
        // once without restarting the server.
        HttpServer server = ReflectionHelpers.getField(backend, "server");
        int[] refused = {0};
        server.removeContext("/");
        HttpContext down = server.createContext("/", ex -> {
            // Only status polls are counted, so refused[0] > 0 shows the tracking screen polled
            // while the server was down.
            refused[0] += ex.getRequestURI().getPath().endsWith("order/status") ? 1 : 0;
            // A 503 with length -1 sends no body, so the app's call fails.
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        waitFor(() -> refused[0] > 0);
        // The half second lets requests made before the outage finish, and settle delivers their
        // results, so stale is the value left once the refused polls are in.
        Thread.sleep(500);
        OnboardingRun.settle(100);
        Object stale = tracking.trackOrderViewModel.statusLiveData.getValue();
        server.removeContext(down);
        // Restores the backend's own serve method on the root context, so answers come from the
        // same backend state as before.
        server.createContext("/", ex -> ReflectionHelpers.callInstanceMethod(backend, "serve", ClassParameter.from(HttpExchange.class, ex)));

        // Reference comparison: passes only when the view model posts a new value, so the screen
        // must have polled again after the failures.
        waitFor(() -> tracking.trackOrderViewModel.statusLiveData.getValue() != stale);
    }

    @Test
    public void feedbackOnTheTrackingScreenIsSentAndThanked() throws Exception {
        JsonObject order = placeOrder(1);
        // Six steps move the order past its active statuses, after which the tracking screen
        // offers feedback.
        Thread.sleep(STEP * 6000L);
        activity.openTrackOrder();
        TrackOrderFragment form = waitForScreen(TrackOrderFragment.class);
        form.etOrderId.setText(order.get("uOrderRef").getAsString());
        form.tilMobileNum.setText(PHONE);
        form.btnSubmit.performClick();
        TrackOrderStatusFragment tracking = waitForScreen(TrackOrderStatusFragment.class);
        waitFor(() -> tracking.orderInfo != null);

        tracking.ratingBar.setRating(2f);
        // RatingBar.setRating reports the change with fromUser false, so the listener is called
        // again with true.
        tracking.ratingBar.getOnRatingBarChangeListener().onRatingChanged(tracking.ratingBar, 2f, true);
        tracking.dropdownReason.setSelection(1);
        OnboardingRun.settle(500);
        tracking.etDescription.setText("Late by twenty minutes");
        tracking.btnSend.performClick();

        // The feedback list empties once the backend has recorded this order's feedback.
        waitFor(() -> waitingForFeedback() == 0);
        waitFor(() -> text(tracking.tvHeader).equals(tracking.getString(R.string.thanks_feedback)));
    }

    @Test
    public void trackingRefusesAShortNumberAndAnotherPhonesOrder() throws Exception {
        JsonObject order = placeOrder(1);
        activity.openTrackOrder();
        TrackOrderFragment form = waitForScreen(TrackOrderFragment.class);
        form.etOrderId.setText(order.get("uOrderRef").getAsString());
        // Five digits: the form shows its error under the number and sends nothing, so no toast
        // appears.
        form.tilMobileNum.setText("10000");
        form.btnSubmit.performClick();
        OnboardingRun.settle(1000);
        assertEquals(View.VISIBLE, form.tvMobileNoError.getVisibility());
        assertEquals("Please enter a valid mobile number", text(form.tvMobileNoError));
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // A full-length number that is not the order's: the error hides, the backend finds no
        // match, the app toasts, and no status screen opens.
        form.tilMobileNum.setText("1000000002");
        form.btnSubmit.performClick();
        OnboardingRun.settle(1500);
        assertEquals(View.GONE, form.tvMobileNoError.getVisibility());
        assertEquals("We could not find an order with this number for this phone", ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.findScreen(TrackOrderStatusFragment.class));
    }

    @Test
    public void historyListsTheOrderAndOpensItsDetails() throws Exception {
        JsonObject order = placeOrder(1);
        // Waits 1.5 steps so the order is past placement but not finished.
        Thread.sleep(STEP * 1500L);
        activity.openOrderHistory();
        OrderHistoryFragment history = waitForScreen(OrderHistoryFragment.class);
        // indexOf gives -1 until the history has loaded; 0 is the only order in the list.
        waitFor(() -> indexOf(history, order.get("_id").getAsString()) == 0);
        // The order shows by one number here, in its details and on its status screen.
        String number = " EGY-" + order.get("uOrderRef").getAsString();
        String listed = text(row(history.rvOrderList, 0).findViewById(R.id.tv_order_id));
        assertTrue(listed, listed.endsWith(number));

        row(history.rvOrderList, 0).findViewById(R.id.cl_order_container).performClick();
        OrderDetailsFragment details = waitForScreen(OrderDetailsFragment.class);
        waitFor(() -> details.orderInfo != null);
        assertEquals(order.get("_id").getAsString(), details.orderInfo.getId());
        // The order has one line of quantity 2 and shows as 1 item, so the count is of lines and
        // not of quantity.
        assertEquals("1 " + details.getString(R.string.item), text(details.tvTotalItems));
        assertTrue(text(details.tvOrderId), text(details.tvOrderId).endsWith(number));
    }

    @Test
    public void deliveredOrderIsReorderedIntoTheCartWhileAnActiveOneIsTracked() throws Exception {
        String delivered = placeOrder(1).get("_id").getAsString();
        // Six steps finish the first order before the second is placed.
        Thread.sleep(STEP * 6000L);
        String active = placeOrder(1).get("_id").getAsString();
        // Only 1.5 steps, so the second order is still active when the history loads.
        Thread.sleep(STEP * 1500L);
        activity.openOrderHistory();
        OrderHistoryFragment history = waitForScreen(OrderHistoryFragment.class);
        waitFor(() -> indexOf(history, delivered) >= 0 && indexOf(history, active) >= 0);
        View activeRow = row(history.rvOrderList, indexOf(history, active));
        // An active order offers tracking and no re-order; the delivered one offers re-order.
        assertEquals(View.GONE, activeRow.findViewById(R.id.tv_reorder).getVisibility());
        assertEquals(View.VISIBLE, activeRow.findViewById(R.id.tv_track_order).getVisibility());

        View reorder = row(history.rvOrderList, indexOf(history, delivered)).findViewById(R.id.tv_reorder);
        assertEquals(View.VISIBLE, reorder.getVisibility());
        reorder.performClick();
        waitForScreen(CartFragment.class);
        // Run off the main thread, as Room asks, and waited on with get.
        List<CartTable> cart = Executors.newSingleThreadExecutor().submit(() -> AppComponent.getInstance().database.getCartTableDao().getCarts()).get();
        assertEquals("Small margherita", cart.get(0).getName());
        // Quantity 2 comes from the qty of 2 in the cart OnboardingRun.placeOrder posts.
        assertEquals(2, cart.get(0).getQuantity());
    }

    @Test
    public void anEmptyHistorySaysSoAndOffersTheMenu() throws Exception {
        // No order has been placed, so the history comes back empty.
        activity.openOrderHistory();
        OrderHistoryFragment history = waitForScreen(OrderHistoryFragment.class);
        waitFor(() -> history.clEmptyOrderContainer.getVisibility() == View.VISIBLE);
        assertEquals(history.getString(R.string.no_order_yet), text(history.tvEmptyHeader));
        assertEquals(history.getString(R.string.explore_menu), history.tvLogin.getText().toString());

        history.tvLogin.performClick();
        waitForScreen(MenuFragment.class);
        // The explore-menu action replaces the history screen and does not stack over it.
        assertEquals(null, activity.findScreen(OrderHistoryFragment.class));
    }

    @Test
    public void unpaidCardOrderWaitsForConfirmationUntilTheUserCancelsIt() throws Exception {
        // Card method 2: the order stays pending confirmation until the payment ends.
        JsonObject placed = placeOrder(2);
        String orderId = placed.get("_id").getAsString();
        activity.openOrderConfirmation(orderId, true, false);
        OrderStatusFragment pending = waitForScreen(OrderStatusFragment.class);
        waitFor(() -> pending.currentOrderInfo != null);
        assertEquals(pending.getString(R.string.pending_confirmation), text(pending.tvStatus));

        activity.openPaymentWebView(orderId, backend.baseUrl() + "payment-service/pay?orderId=" + orderId);
        WebviewActivity payment = (WebviewActivity) OnboardingRun.launchStarted(activity);
        payment.onBackPressed();
        // Lets the dialog that back press posts be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The negative choice gives up the payment and finishes the web view.
        dialog.findViewById(R.id.btn_negative).performClick();
        assertTrue(payment.isFinishing());

        activity.openOrderConfirmation(orderId, true, false);
        OrderStatusFragment status = waitForScreen(OrderStatusFragment.class);
        // After the payment is given up, the reopened status screen waits for the backend to
        // report CANCELED.
        waitFor(() -> status.currentOrderInfo != null && status.currentOrderInfo.getStatus() == OrderInfo.OrderStatus.CANCELED);
        assertEquals(status.getString(R.string.unable_to_Confirm), text(status.tvStatus));
    }

    @Test
    public void anOrderWhoseCardPaymentFailedIsTrackedToItsFailedStatus() throws Exception {
        JsonObject order = placeOrder(2);
        Request payPage = new Request.Builder().url(backend.baseUrl() + "payment-service/pay?orderId=" + order.get("_id").getAsString()).build();
        // The pay page is fetched once without following its redirect; the test then expects the
        // backend to report the order as FAILURE.
        ApiService.getInstance().httpClient.newBuilder().followRedirects(false).build().newCall(payPage).execute().close();
        activity.openTrackOrder();
        TrackOrderFragment form = waitForScreen(TrackOrderFragment.class);
        form.etOrderId.setText(order.get("uOrderRef").getAsString());
        form.tilMobileNum.setText(PHONE);
        form.btnSubmit.performClick();

        // A failed order is tracked on the order status screen, not on the tracking screen.
        OrderStatusFragment status = waitForScreen(OrderStatusFragment.class);
        waitFor(() -> status.currentOrderInfo != null);
        assertEquals(OrderInfo.OrderStatus.FAILURE, status.currentOrderInfo.getStatus());
        assertEquals(status.getString(R.string.oops_the_order_failed), text(status.tvStatus));
        assertEquals(null, activity.findScreen(TrackOrderStatusFragment.class));
    }

    @Test
    public void feedbackOnACompletedOrderIsRecorded() throws Exception {
        placeOrder(1);
        Thread.sleep(STEP * 6000L);
        // After six steps the single order waits for feedback.
        assertEquals(1, waitingForFeedback());
        activity.openFeedback();
        FeedbackFragment feedback = waitForScreen(FeedbackFragment.class);
        waitFor(() -> feedback.orderHistoryList != null);
        // Submit stays disabled until a rating is set.
        assertFalse(feedback.btnSubmit.isEnabled());

        feedback.ratingBar.setRating(4);
        assertTrue(feedback.btnSubmit.isEnabled());
        feedback.btnSubmit.performClick();
        waitFor(() -> waitingForFeedback() == 0);
    }

    @Test
    public void feedbackOnAnOrderPassedInIsRecorded() throws Exception {
        String orderId = placeOrder(1).get("_id").getAsString();
        Thread.sleep(STEP * 6000L);
        Bundle args = new Bundle();
        // A rating and an order passed in set the screen up without a choice of order, and the
        // rating enables submit.
        args.putFloat("rating", 4);
        // The order's parcel is fetched after the six steps, so it carries the finished status.
        args.putParcelable("order", ApiService.getInstance().apiClient.getOrderInfo(orderId).execute().body().getData());
        FeedbackFragment feedback = new FeedbackFragment();
        feedback.setArguments(args);
        activity.openScreen(feedback);
        waitForScreen(FeedbackFragment.class);

        feedback.btnSubmit.performClick();
        waitFor(() -> waitingForFeedback() == 0);
    }

    @Test
    public void aLowRatingOnTheStatusScreenIsSentWithItsReason() throws Exception {
        String orderId = placeOrder(1).get("_id").getAsString();
        Thread.sleep(STEP * 6000L);
        activity.openOrderConfirmation(orderId, false, false);
        OrderStatusFragment status = waitForScreen(OrderStatusFragment.class);
        waitFor(() -> status.currentOrderInfo != null);
        status.ratingBar.setRating(2f);       // a user's tap sets the bar and reports it as the user's
        status.ratingBar.getOnRatingBarChangeListener().onRatingChanged(status.ratingBar, 2f, true);
        OnboardingRun.settle(500);
        // A rating of 2 opens the reason view.
        assertTrue(status.ncFeedbackView.isShown());
        assertEquals(1, waitingForFeedback());

        status.btnSend.performClick();
        OnboardingRun.settle(500);
        // Send without a reason only toasts and records nothing, as the unchanged count shows.
        assertEquals(status.getString(R.string.select_reason), ShadowToast.getTextOfLatestToast());
        assertEquals(1, waitingForFeedback());

        // Position 1 reads "Delivery time", as the next assertion checks.
        status.dropdownReason.setSelection(1);
        OnboardingRun.settle(500);
        assertEquals("Delivery time", text(status.tvSelectReason));
        status.etDescription.setText("Late by twenty minutes");
        status.btnSend.performClick();
        waitFor(() -> waitingForFeedback() == 0);
    }

    @Test
    public void feedbackGoesToTheOrderPickedWithChange() throws Exception {
        String older = placeOrder(1).get("_id").getAsString();
        String newer = placeOrder(1).get("_id").getAsString();
        Thread.sleep(STEP * 6000L);
        activity.openFeedback();
        FeedbackFragment feedback = waitForScreen(FeedbackFragment.class);
        waitFor(() -> feedback.orderHistoryList != null);
        // The screen starts on the newer order.
        assertEquals(newer, feedback.orderHistoryList.getId());

        feedback.getView().findViewById(R.id.tv_change).performClick();
        OrderSelectionFragment selection = waitForScreen(OrderSelectionFragment.class);
        // Both finished orders are listed before a row is picked; row 1 holds the older one, as
        // the check after continue expects.
        waitFor(() -> selection.presenter.orders.size() == 2);
        ((RadioButton) row(selection.rvOrderList, 1).findViewById(R.id.rb_selection)).setChecked(true);
        selection.getView().findViewById(R.id.btn_continue).performClick();
        // Continue must both close the selection screen and switch the feedback screen to the
        // older order.
        waitFor(() -> activity.findScreen(OrderSelectionFragment.class) == null && older.equals(feedback.orderHistoryList.getId()));

        feedback.ratingBar.setRating(5);
        feedback.btnSubmit.performClick();
        // One order still waits, and the next check shows it is the newer one, so the feedback
        // went to the older.
        waitFor(() -> waitingForFeedback() == 1);
        assertEquals(newer, ApiService.getInstance().apiClient.getOrderFeedbackList(1, 0, "feedback").execute()
                .body().getData().getOrderList().get(0).getId());
    }

    // ---- the user's earlier steps and waiting

    /** An order placed for the seed customer's home address with two of one item, paid with the method given. */
    private JsonObject placeOrder(int paymentMethodId) throws Exception {
        // The backend's orderPlaced holds the order and the id of the new cart.
        JsonObject order = OnboardingRun.placeOrder(backend, cartId, paymentMethodId);
        // The next order of the same test is placed from the backend's new cart.
        cartId = order.get("newCartId").getAsString();
        return order.getAsJsonObject("orderInfo");
    }

    private int waitingForFeedback() throws Exception {
        BaseResponse<OrderHistoryResponse> page = ApiService.getInstance().apiClient
                .getOrderFeedbackList(1, 0, "feedback").execute().body();
        // The number of orders the backend lists as waiting for feedback.
        return page.getData().getOrderList().size();
    }

    private static int indexOf(OrderHistoryFragment history, String orderId) {
        // Linear search over the presenter's loaded items; -1 when absent keeps waitFor polling.
        for (int i = 0; i < history.presenter.items.size(); i++) {
            if (orderId.equals(history.presenter.items.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** The list's row at the position, laid out as the screen shows it. */
    private static View row(RecyclerView list, int position) {
        // Exact specs make the list bind and lay out rows within 1080 by 2000 px;
        // findViewHolderForAdapterPosition gives a holder only for rows laid out in that space.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private <T extends Fragment> T waitForScreen(Class<T> type) throws Exception {
        // Waits for the view too, since callers read the fragment's view fields right after.
        waitFor(() -> activity.findScreen(type) != null && activity.findScreen(type).getView() != null);
        return activity.findScreen(type);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 15 s wall-clock deadline; each round runs 50 ms of main-looper time and sleeps about 5
        // ms for network answers.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            OnboardingRun.settle(50);
            if (condition.call()) {
                return;
            }
        }
        // One more check after the deadline, so a condition met at the last moment still passes;
        // otherwise it fails with "timed out".
        assertTrue("timed out", condition.call());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
