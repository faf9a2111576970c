/*
 * Runs each cart and checkout job through the real home activity and the app's own API client.
 * Setup starts the backend, empties the database, signs in, refreshes the configuration, opens the
 * home screen and selects the customer's first saved address; teardown undoes this in reverse.
 * Steps find views by their visible text or by id inside the row that shows a given text. Outcomes
 * are checked on screen, in the cart table read off the main thread, and in the order the API
 * returns. await polls by letting the main looper settle, because most work here runs
 * asynchronously.
 */
package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.data.api.ApiClient;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.ProfileRequest;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.requestmodel.RegisterAddressRequest;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.onboarding.OnboardingRun;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.sydevan.me.ui.webview.WebviewActivity;
import com.torlevex.sociallogin.model.SocialLoginRequest;

import com.google.android.gms.wallet.PaymentsClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import retrofit2.Call;
import java.util.function.BooleanSupplier;

import app.core.common.support.internal.misc.ApiService;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.CartRepository;
import app.core.common.support.internal.misc.CustomizationTracker;
import app.core.common.support.internal.misc.HomeDataCache;
import app.core.data.local.repository.user.UserLoginHolder;
import stub.backend.Backend;

/**
 * The cart and checkout jobs from the home screen's host against the stand-in backend, signed in
 * as the seed customer with the saved home address: the cart shows what the menu added priced by
 * the server, quantities change and lines leave, the edit screen, an offer's code, add-ons,
 * checkout with the saved address and mode, and placing the order paid in cash, by card and
 * through the wallet; then the rules the jobs rest on (minimum order, a code refused, a payment
 * that fails).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w393dp-h851dp-xxhdpi")
public class CartCheckoutJobsTest {
    /**
     * Started afresh for each test and stopped in teardown; some tests stop it earlier to reseed
     * it or to take the server away.
     */
    private Backend backend;
    private ActivityController<HomeActivity> controller;
    /**
     * Replaced by the tests that rebuild the activity for a different customer.
     */
    private HomeActivity home;

    @Before
    public void signedInWithTheSavedAddress() throws Exception {
        backend = OnboardingRun.startBackend();
        // The home data of an earlier test's process goes with it.
        HomeDataCache.instance = null;
        // The tables are cleared off the main thread because Room refuses database access on it.
        AppComponent app = AppComponent.getInstance();
        OnboardingRun.offMain(() -> {
            app.database.clearAllTables();
            return null;
        });
        // Sign-in has to come first, since the configuration refresh is done as the signed-in
        // user.
        OnboardingRun.signIn(backend);
        // The configuration as the splash loads it (the country's rules and labels are kept).
        new UserLoginHolder(app).refreshConfig();
        // The refresh completes asynchronously; the activity is built only once this preference
        // key exists, so the screen reads the loaded country rules.
        await(() -> AppPreferences.getInstance().prefs.contains("COUNTRY_CONSTENT"));
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // A synchronous call; the first address returned is the customer's saved home address.
        Address address = ApiService.getInstance().apiClient.fetchAddresses().execute().body().getData().get(0);
        home.onAddressSelected(address);
        OnboardingRun.settle(500);
    }

    @After
    public void stop() {
        PaymentsClient.setNextPaymentForTest(null);
        // The activity goes first, then the backend, then the process state, so nothing in the app
        // is still running when the server disappears.
        controller.pause().stop().destroy();
        backend.stop();
        // The next test's application opens its own database, as a new process would.
        OnboardingRun.endProcess();
    }

    // ---- one test a job

    @Test
    public void cartShowsTheLinesAddedPricedByTheServer() throws Exception {
        // The garlic bread prices used across these tests: one costs 54.90, two 94.80 and three
        // 134.70, so each further one adds 39.90.
        addFromMenu(20, 201, 2);

        CartFragment cart = openCart();

        assertEquals("2", text(inRow(cart.rvCart, "Garlic bread", R.id.tv_quantity)));
        assertEquals("94.80 EGP", text(cart.tvPrice));
    }

    @Test
    public void lineDetailsShowItsDescription() throws Exception {
        addFromMenu(20, 201, 2);
        CartFragment cart = openCart();

        inRow(cart.rvCart, "Garlic bread", R.id.tv_details_label).performClick();
        OnboardingRun.settle(1000);

        // The details open as a dialog, so the dialog's decor view is searched rather than the
        // fragment.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(sheet, "Garlic bread"));
        assertNotNull(find(sheet, "Four pieces"));
    }

    /** A deal's and a pizza's details: the product and its price, then a row a pick or a part chosen. */
    @Test
    public void dealAndPizzaDetailsShowWhatWasChosen() throws Exception {
        // The type strings are those the product screen branches on; a pizza also needs its size
        // tapped before it is added.
        addOnItsScreen(40, 401, "bundle");
        addOnItsScreen(10, 102, "bundle_group", "Large");
        // Both lines must be stored before the cart opens, or the cart would show only one.
        await(() -> rows().size() == 2);
        CartFragment cart = openCart();

        // Each list is the sheet's texts top to bottom: name, price, then one numbered row per
        // chosen part, each followed by its choices.
        assertEquals(List.of("Pizza for two", "199.00 EGP", "1. 2 Margherita", "Medium, Pan", "2. Garlic bread", "3. Cola", "Regular"), details(cart, "Pizza for two"));
        assertEquals(List.of("Pepperoni", "175.00 EGP", "1. Large, Pan", "2. Toppings", "Mozzarella, Pepperoni", "3. Sauce", "Tomato"), details(cart, "Pepperoni"));
    }

    /** Until the add-ons arrive (here: offline), their strip shows its loader, not an empty product. */
    @Test
    public void addOnsShowALoaderUntilTheyArrive() throws Exception {
        addFromMenu(20, 201, 2);
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that it can be restored before the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        home.openCart();
        OnboardingRun.settle(1000);
        CartFragment cart = (CartFragment) shown();
        ViewGroup addOns = cart.rvCart.findViewById(R.id.rv_more);
        // The strip's first child wraps a progress bar and the strip holds no text at all.
        assertTrue(((ViewGroup) addOns.getChildAt(0)).getChildAt(0) instanceof ProgressBar);
        assertEquals(List.of(), OnboardingRun.texts(addOns));

        Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
        // The retry is tapped only after the network is back, so that this request can succeed.
        cart.getView().findViewById(R.id.tv_retry).performClick();

        await(() -> OnboardingRun.texts(cart.rvCart.findViewById(R.id.rv_more)).containsAll(List.of("Water", "10.00 EGP", "Add")));
    }

    @Test
    public void quantityChangesAndTheLineIsRemoved() throws Exception {
        addFromMenu(20, 201, 1);
        CartFragment cart = openCart();

        // step waits until the row shows the expected count, so each tap acts on the quantity the
        // previous tap produced.
        step(cart, R.id.iv_add_quantity, "1");
        await(() -> rows().get(0).getQuantity() == 2 && text(cart.tvPrice).equals("94.80 EGP"));
        step(cart, R.id.iv_remove_quantity, "2");
        await(() -> rows().get(0).getQuantity() == 1 && text(cart.tvPrice).equals("54.90 EGP"));
        // At quantity 1, remove asks for confirmation in a dialog instead of going to zero.
        step(cart, R.id.iv_remove_quantity, "1");
        await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove item") != null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove item");

        // Confirming deletes the row from the table, and the cart switches to its empty state.
        await(() -> rows().isEmpty() && cart.clEmptyErrorContainer.getVisibility() == View.VISIBLE);
    }

    @Test
    public void editCartChangesTheCart() throws Exception {
        addFromMenu(20, 201, 2);
        CartFragment cart = openCart();

        // The same edit label opens the edit screen here and, when tapped there, returns to the
        // cart.
        cart.tvEdit.performClick();
        OnboardingRun.settle(2000);
        EditCartFragment edit = (EditCartFragment) shown();
        inRow(edit.rvCart, "Garlic bread", R.id.iv_add_quantity).performClick();
        // The edit screen writes its quantity change to the table straight away, before the
        // return.
        await(() -> rows().get(0).getQuantity() == 3);
        edit.tvEdit.performClick();

        // Three breads after the return: 134.70.
        await(() -> shown() == cart && text(cart.tvPrice).equals("134.70 EGP"));
    }

    /** A line the menu no longer has: the cart says so, and "Review cart" opens the edit screen. */
    @Test
    public void lineTheMenuNoLongerHasIsReviewedOnTheEditScreen() throws Exception {
        addFromMenu(20, 201, 1);
        OnboardingRun.offMain(() -> {
            // The stored customization is rewritten from product 201 to 299 and the line saved
            // back, so it names a product the menu does not return.
            CartTable line = AppComponent.getInstance().database.getCartTableDao().getCarts().get(0);
            line.setCustomization(line.getCustomization().replace("201", "299"));
            AppComponent.getInstance().database.getCartTableDao().insert(line);
            return null;
        });
        home.openCart();
        // The notice is shown on its own as the cart opens; no tap is needed.
        await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Review cart") != null);

        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Review cart");

        await(() -> shown() instanceof EditCartFragment);
    }

    @Test
    public void offersCodeIsAppliedToTheCart() throws Exception {
        // Three breads qualify for the code, while the refusal test below tries the same code with
        // two.
        addFromMenu(20, 201, 3);
        CartFragment cart = openCart();

        applyOffer(cart, "SAVE10");

        await(() -> shown() == cart && text(cart.tvPrice).equals("122.73 EGP"));
        assertEquals("SAVE10", AppPreferences.getInstance().getCouponCode());
        // The discount appears as its own row, and the total shown includes it.
        assertNotNull(find(cart.rvCart, "- 10.50 EGP"));
    }

    @Test
    public void addOnJoinsTheCart() throws Exception {
        addFromMenu(20, 201, 2);
        CartFragment cart = openCart();

        // The add-on row is located by its product name, then that row's "Add" button is tapped.
        clickInRow(cart.rvCart, "Water", "Add");

        await(() -> rows().size() == 2 && text(cart.tvPrice).equals("106.20 EGP"));
    }

    @Test
    public void checkoutShowsTheSavedAddressAndOrderMode() throws Exception {
        // checkout() brings two breads, so the total is 94.80.
        CheckOutFragment checkout = checkout();

        assertNotNull(find(checkout.getView(), "12 Example Street, Downtown"));
        assertNotNull(find(checkout.getView(), "2 Garlic bread"));
        await(() -> text(checkout.tvTotalAmount).equals("94.80 EGP"));
        // Deliver-now is the default mode.
        assertTrue(checkout.rbDeliverNow.isChecked());
    }

    @Test
    public void checkoutEditOpensTheCartsEditScreen() throws Exception {
        checkout().getView().findViewById(R.id.tv_edit).performClick();

        await(() -> shown() instanceof EditCartFragment);
    }

    @Test
    public void orderForLaterCarriesTheChosenSlot() throws Exception {
        CheckOutFragment checkout = checkout();

        checkout.getView().findViewById(R.id.rl_future_order).performClick();
        OnboardingRun.settle(1000);
        View slots = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The date and time patterns pick the slot sheet's texts; the third date and the second
        // time are chosen, so the slot lies days ahead.
        click(slots, matching(slots, "\\d\\d \\w{3}, \\d{4}").get(2));
        OnboardingRun.settle(500);
        click(slots, matching(slots, "\\d\\d:\\d\\d [AP]M").get(1));
        click(slots, "Confirm");
        OnboardingRun.settle(1000);
        assertTrue(checkout.rbFutureOrder.isChecked());
        placeOrder(checkout, "Cash on delivery");

        await(() -> shown() instanceof OrderStatusFragment);
        String orderId = shown().getArguments().getString("orderId");
        // 3600_000 ms is one hour; the order's advance time must lie beyond it.
        assertTrue(order(orderId).getAdvanceTime() > System.currentTimeMillis() + 3600_000L);
        // Id 1 is the cash method in the seeded payment modes.
        assertEquals(1, order(orderId).getPayment().getPaymentMethodId().intValue());
    }

    /** Cash on delivery keeps its served ways to pay when the order goes back from later to now. */
    @Test
    public void payOnDeliveryKeepsItsModesWhenTheOrderIsForNowAgain() throws Exception {
        // The default setup is undone so that the backend can restart with a changed seed.
        controller.pause().stop().destroy();
        backend.stop();
        // The seed text is replaced so that cash on delivery serves two payment modes, card on
        // delivery being listed before cash; setup then runs again against that seed.
        OnboardingRun.withSeed("\"paymentModes\": [{\"id\": 1, \"name\": \"Cash\",",
                "\"paymentModes\": [{\"id\": 3, \"name\": \"Card on delivery\"}, {\"id\": 1, \"name\": \"Cash\",", () -> {
                    signedInWithTheSavedAddress();
                    return null;
                });
        CheckOutFragment checkout = checkout();
        checkout.getView().findViewById(R.id.rl_future_order).performClick();
        OnboardingRun.settle(1000);
        View slots = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(slots, matching(slots, "\\d\\d \\w{3}, \\d{4}").get(2));
        OnboardingRun.settle(500);
        click(slots, matching(slots, "\\d\\d:\\d\\d [AP]M").get(1));
        click(slots, "Confirm");
        OnboardingRun.settle(1000);
        // The sheet is opened and cancelled while the order is for later, then the mode is set
        // back to now and the sheet reopened.
        checkout.getView().findViewById(R.id.neu_make_payment).performClick();
        OnboardingRun.settle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        OnboardingRun.settle(500);
        checkout.getView().findViewById(R.id.rl_deliver_now).performClick();
        OnboardingRun.settle(500);
        checkout.getView().findViewById(R.id.neu_make_payment).performClick();
        OnboardingRun.settle(500);

        RecyclerView methods = ShadowDialog.getLatestDialog().findViewById(R.id.rv_payments);
        // The first method must still carry both served modes after the switch.
        assertEquals(2, ((PaymentOptionAdapter) methods.getAdapter()).methods.get(0).getPaymentModes().size());
    }

    @Test
    public void cashOrderIsPlacedAndItsStatusOpens() throws Exception {
        placeOrder(checkout(), "Cash on delivery");

        await(() -> shown() instanceof OrderStatusFragment);
        OrderStatusFragment status = (OrderStatusFragment) shown();
        OrderInfo order = order(status.getArguments().getString("orderId"));
        assertEquals(1, order.getPayment().getPaymentMethodId().intValue());
        // Placing the order empties the cart table.
        assertTrue(rows().isEmpty());
    }

    /** A customer in by Google whose number is not verified yet: a tap on cash on delivery does not choose it. */
    @Test
    public void cashOnDeliveryWaitsForAVerifiedNumber() throws Exception {
        controller.pause().stop().destroy();
        // The default customer's session is cleared before a second customer signs in through
        // Google.
        AppPreferences.getInstance().clearUnusedPreferences();
        ApiClient api = ApiService.getInstance().apiClient;
        Call<BaseResponse<UserModel>> login = api.hitSocialLoginAPI(new SocialLoginRequest("GOOGLE", "g-sam", "sam@mail.example", "Sam", "EGY"));
        // The base callback's handling is applied to the synchronous login response; the
        // subclass's own result hook does nothing.
        new NetworkCallback<UserModel>() {
            @Override
            public void onResponse(Result<UserModel> result) {
            }
        }.onResponse(login, login.execute());
        AppPreferences.getInstance().saveUser(api.hitCreateProfileAPI(new ProfileRequest("1012345678", "sam@mail.example", "Sam", "+20", "GOOGLE")).execute().body().getData());
        // The logged-in flag is committed synchronously so the activity built next sees it.
        AppPreferences.getInstance().prefs.edit().putBoolean("IS_LOGGED_IN", true).commit();
        // The new customer needs a delivery address of their own before the checkout can open.
        Address address = api.registerAddress(new RegisterAddressRequest(30.0450, 31.2360, "12 Example Street, Downtown", "Building 5", "3", "HOME", "DELIVERY", "DELIVERY", "")).execute().body().getData();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        home.onAddressSelected(address);
        OnboardingRun.settle(500);
        CheckOutFragment checkout = checkout();

        checkout.getView().findViewById(R.id.neu_make_payment).performClick();
        OnboardingRun.settle(500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.getWindow().getDecorView(), "Cash on delivery");
        sheet.findViewById(R.id.btn_payment).performClick();
        OnboardingRun.settle(1000);

        // The sheet stays open and the checkout holds no chosen method.
        assertTrue(sheet.isShowing());
        assertEquals(null, checkout.selectedMethod);
    }

    @Test
    public void cardOrderIsPaidOnThePaymentPage() throws Exception {
        // Without approval the backend refuses the card payment.
        backend.approveCardPayments(true);
        placeOrder(checkout(), "Credit or debit card");

        Intent page = paymentPage();
        String orderId = page.getStringExtra("orderId");
        // The page the app opens pays the order; the page's success answer comes back to the host.
        new okhttp3.OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new okhttp3.Request.Builder().url(page.getStringExtra("noonpayUrl")).build()).execute().close();
        // Request code 101 with the flag at 1 is the answer the host handles as a paid page; the
        // extra's spelling is the one the app reads.
        Shadows.shadowOf(home).receiveResult(page, 101, new Intent().putExtra("orderId", orderId).putExtra("isPaymentSucess", 1));
        await(() -> shown() instanceof OrderStatusFragment);

        assertEquals(orderId, shown().getArguments().getString("orderId"));
        // Id 2 is the card method.
        assertEquals(2, order(orderId).getPayment().getPaymentMethodId().intValue());
    }

    @Test
    public void cardPaymentRefusedOnThePageKeepsTheCheckout() throws Exception {
        CheckOutFragment checkout = checkout();
        placeOrder(checkout, "Credit or debit card");

        Intent page = paymentPage();
        // A flag of 0 reports a refused payment.
        Shadows.shadowOf(home).receiveResult(page, 101, new Intent().putExtra("orderId", page.getStringExtra("orderId")).putExtra("isPaymentSucess", 0));
        OnboardingRun.settle(500);

        assertEquals(checkout, shown());
        assertEquals(home.getString(R.string.unable_to_Confirm_title), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A refused payment keeps the cart line.
        assertEquals(1, rows().size());

        // Placed again, the server asks first; the sheet's buttons carry its labels.
        placeOrder(checkout, "Credit or debit card");
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("This order was placed already. Place it again?", text(again.findViewById(R.id.tv_msg)));
        assertEquals("Place again", text(again.findViewById(R.id.btn_positive)));
    }

    @Test
    public void walletOrderIsPlacedWithTheWalletsPayment() throws Exception {
        backend.approveCardPayments(true);
        // The payment data the wallet client hands back for the next payment request; teardown
        // clears it.
        PaymentsClient.setNextPaymentForTest("{\"paymentMethodData\": {\"description\": \"Visa 1111\", \"tokenizationData\": "
                + "{\"type\": \"PAYMENT_GATEWAY\", \"token\": \"tok-1\"}, \"info\": {\"cardNetwork\": \"VISA\", \"cardDetails\": \"1111\"}}}");

        placeOrder(checkout(), "Google Pay");

        await(() -> shown() instanceof OrderStatusFragment);
        OrderStatusFragment status = (OrderStatusFragment) shown();
        // Id 5 is the wallet method.
        assertEquals(5, order(status.getArguments().getString("orderId")).getPayment().getPaymentMethodId().intValue());
    }

    // ---- rules and error paths

    @Test
    public void cartBelowTheMinimumOrderDoesNotGoToCheckout() throws Exception {
        // Product 302 alone is below the minimum order, so the missing amount is shown in the
        // cart.
        addFromMenu(30, 302, 1);
        CartFragment cart = openCart();
        assertEquals(View.VISIBLE, cart.tvMov.getVisibility());
        assertEquals("Add 50.00 EGP more to reach the minimum order", text(cart.tvMov));

        // The cart's main button normally leads to the checkout; here only a dialog appears.
        cart.tvAddToCart.performClick();
        OnboardingRun.settle(1000);

        assertEquals(cart, shown());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.minimum_amount)));
    }

    @Test
    public void codeTheCartDoesNotQualifyForIsRefused() throws Exception {
        addFromMenu(20, 201, 2);
        CartFragment cart = openCart();

        applyOffer(cart, "SAVE10");

        await(() -> shown() == cart && cart.cartValidation != null);
        // Zero means the server did not apply the code, and the total stays at the two-bread
        // price.
        assertEquals(0, cart.cartValidation.getCouponApplied());
        assertEquals("94.80 EGP", text(cart.tvPrice));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.coupon_not_applicable)));
    }

    /** The server cannot be reached as the order goes: the sheet says so and its button closes it. */
    @Test
    public void orderWhileTheServerIsDownKeepsTheCheckout() throws Exception {
        CheckOutFragment checkout = checkout();
        // The backend stops after the checkout has loaded, so only placing the order meets the
        // dead server.
        backend.stop();

        placeOrder(checkout, "Cash on delivery");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.txt_failed_to_connect), text(sheet.findViewById(R.id.tv_msg)));
        sheet.findViewById(R.id.btn_positive).performClick();

        assertTrue(!sheet.isShowing() && shown() == checkout);
    }

    @Test
    public void unpaidWalletPaymentPlacesNoOrder() throws Exception {
        CheckOutFragment checkout = checkout();

        // No wallet payment is prepared in this test, so no payment comes back and no order is
        // placed.
        placeOrder(checkout, "Google Pay");

        assertEquals(checkout, shown());
        assertEquals(home.getString(R.string.txt_something_went_wrong), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().size());
    }

    // ---- the user's steps

    /** The menu's add of a product of a category, as its stepper calls it. */
    private void addFromMenu(int categoryId, int productId, int quantity) throws Exception {
        AppPreferences prefs = AppPreferences.getInstance();
        // A synchronous category request; the fixed arguments are the brand, channel, order mode
        // and version values the menu request uses.
        CategoryModel category = ApiService.getInstance().apiClient.getCategoryDetail(categoryId, "PHD", prefs.getCountryCode(),
                prefs.getLanguageCode(), "app", "DELIVERY", prefs.getMenuKey(), "v9").execute().body().getData();
        for (ProductDbDto product : category.getProducts()) {
            if (product.getId() == productId) {
                // The category id is set on the product before it goes to the quantity update.
                product.setCatId(categoryId);
                new CustomizationTracker(new CartRepository(AppComponent.getInstance()))
                        .updateCartQuantity(product, new QuantityChange(quantity, true), null, null, null, "menuPage");
            }
        }
        await(() -> !rows().isEmpty());
    }

    /** A product's screen opened as its menu row opens it; the texts given tapped, then "Add to cart". */
    private void addOnItsScreen(int categoryId, int productId, String type, String... taps) {
        // Only id, category and type are set, which is what openProductScreen gets from a menu
        // row.
        ProductDbDto product = new ProductDbDto();
        product.setId(productId);
        product.setCatId(categoryId);
        product.setTypeId(type);
        assertTrue(home.openProductScreen(product, null, null, "Menu"));
        OnboardingRun.settle(3000);
        for (String tap : taps) {
            click(shown().getView(), tap);
            OnboardingRun.settle(500);
        }
        click(shown().getView(), "Add to cart");
        OnboardingRun.settle(1500);
    }

    private CartFragment openCart() {
        home.openCart();
        OnboardingRun.settle(300);
        CartFragment cart = (CartFragment) shown();
        // A non-null cartValidation means the server's cart answer has arrived and the prices
        // shown are the server's.
        await(() -> cart.cartValidation != null);
        return cart;
    }

    /** Taps the line's stepper button once the line shows the quantity it has. */
    private void step(CartFragment cart, int button, String shown) {
        await(() -> text(inRow(cart.rvCart, "Garlic bread", R.id.tv_quantity)).equals(shown));
        OnboardingRun.settle(500);
        inRow(cart.rvCart, "Garlic bread", button).performClick();
    }

    private void applyOffer(CartFragment cart, String code) {
        click(cart.rvCart, "Apply coupon");
        OnboardingRun.settle(2000);
        // The code's row on the offers screen is located by the code text, and its "Apply" button
        // is tapped.
        clickInRow(shown().getView(), code, "Apply");
        OnboardingRun.settle(2000);
    }

    /** Two garlic breads in the cart, taken to the checkout. */
    private CheckOutFragment checkout() throws Exception {
        addFromMenu(20, 201, 2);
        openCart().tvAddToCart.performClick();
        // Waiting for methods ensures the payment sheet has something to list.
        await(() -> shown() instanceof CheckOutFragment && ((CheckOutFragment) shown()).methods != null);
        return (CheckOutFragment) shown();
    }

    /** Picks the way to pay on the payment sheet and places the order. */
    private void placeOrder(CheckOutFragment checkout, String method) {
        // The payment sheet opens, the method is tapped by its name and confirmed, then the
        // place-order button is tapped.
        checkout.getView().findViewById(R.id.neu_make_payment).performClick();
        OnboardingRun.settle(500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.getWindow().getDecorView(), method);
        sheet.findViewById(R.id.btn_payment).performClick();
        OnboardingRun.settle(1000);
        checkout.getView().findViewById(R.id.cl_make_payment_fast).performClick();
        OnboardingRun.settle(3000);
    }

    /** The payment page the app opened for a card order. */
    private Intent paymentPage() {
        // A one-element array lets the polling lambda keep the intent it found;
        // getNextStartedActivity consumes each intent, and those without a component are skipped.
        Intent[] started = new Intent[1];
        await(() -> {
            Intent next = started[0] != null ? started[0] : Shadows.shadowOf(home).getNextStartedActivity();
            started[0] = next != null && next.getComponent() != null ? next : null;
            return started[0] != null;
        });
        assertEquals(WebviewActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    // ---- what the user sees, and waiting

    /** The texts of a line's details sheet, above its buttons. */
    private List<String> details(CartFragment cart, String line) {
        inRow(cart.rvCart, line, R.id.tv_details_label).performClick();
        OnboardingRun.settle(1000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Copied into a fresh list before removeAll, with blank texts and the sheet's button
        // labels dropped.
        List<String> shown = new java.util.ArrayList<>(OnboardingRun.texts(sheet.getWindow().getDecorView()));
        shown.removeAll(List.of("", "Customize", "Close"));
        // The sheet is dismissed so that the next call's latest dialog is the new one.
        sheet.dismiss();
        return shown;
    }

    private Fragment shown() {
        return OnboardingRun.shownFragment(home, R.id.fl_full_menu_container);
    }

    private static OrderInfo order(String id) throws Exception {
        return ApiService.getInstance().apiClient.getOrderInfo(id).execute().body().getData();
    }

    /** The cart's rows in the database (read off the main thread, as Room asks). */
    private static List<CartTable> rows() {
        // Room needs the query off the main thread.
        return OnboardingRun.offMain(() -> AppComponent.getInstance().database.getCartTableDao().getCarts());
    }

    private static String text(View view) {
        // Trimmed so that padding spaces in labels do not break comparisons.
        return ((TextView) view).getText().toString().trim();
    }

    private static View find(View root, String text) {
        // Hidden subtrees are skipped, and the search is depth first, so the first visible match
        // in layout order wins.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text(root).equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown under root that match the pattern, in order. */
    private static List<String> matching(View root, String pattern) {
        List<String> out = new java.util.ArrayList<>();
        // Both the view itself and every descendant are checked, so the result follows layout
        // order.
        if (root instanceof TextView && text(root).matches(pattern)) {
            out.add(text(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(matching(((ViewGroup) root).getChildAt(i), pattern));
            }
        }
        return out;
    }

    /** Clicks the view showing the text, or the nearest clickable view holding it. */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // Walks up from a plain label to the row or button that takes the click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The smallest view around the one showing rowText that also holds the given label or id. */
    private static View row(View root, String rowText, BooleanSupplier holds, View[] at) {
        // The row text may still be arriving, so it is awaited before the search.
        await(() -> find(root, rowText) != null);
        View view = find(root, rowText);
        assertNotNull(rowText, view);
        at[0] = view;
        // holds reads at[0], so each step up re-evaluates the condition on the new ancestor; the
        // first ancestor that satisfies it is the smallest enclosing row.
        while (!holds.getAsBoolean()) {
            at[0] = (View) at[0].getParent();
        }
        return at[0];
    }

    private static View inRow(View root, String rowText, int id) {
        View[] at = new View[1];
        // The id is searched again inside the matched row, so the view returned belongs to that
        // row and not to a sibling.
        return row(root, rowText, () -> at[0].findViewById(id) != null, at).findViewById(id);
    }

    private static void clickInRow(View root, String rowText, String label) {
        View[] at = new View[1];
        click(row(root, rowText, () -> find(at[0], label) != null, at), label);
    }

    private static void await(BooleanSupplier done) {
        // At most 100 rounds of 100 ms settling, about ten seconds of looper time, before the
        // final check fails the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            OnboardingRun.settle(100);
        }
        assertTrue("waited in vain", done.getAsBoolean());
    }
}
