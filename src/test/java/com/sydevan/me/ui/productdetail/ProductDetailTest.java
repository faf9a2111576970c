/*
 * Drives the app's product screens inside a Robolectric HomeActivity against a Backend started for
 * each test and checks the resulting cart rows. Each test opens a screen through open(), taps
 * views found by their shown text, then reads the cart rows the app stored (cart(),
 * onlyCartLine()) and often asks the backend to validate the row (backendPrice()). All timing runs
 * through idle(), which advances the main looper in 20 ms steps and keeps going while OkHttp calls
 * are in flight. Lists are laid out at full height by layout() after each tap, so find() can reach
 * rows that would sit off screen. One plain unit test checks PizzaCustomizer's price sum on
 * options built by the static helpers.
 */
package com.sydevan.me.ui.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.LiveData;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.Result;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.CartInstructionsHelper;
import java.util.Collections;
import com.ph.egypt.R;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SubOption;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.onboarding.OnboardingRun;
import com.sydevan.me.ui.productdetail.deal.DealConfigurableProductDetailFragment;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.core.common.support.internal.misc.ApiService;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.PizzaCustomizer;
import okhttp3.Dispatcher;
import stub.backend.Backend;

/**
 * The product screens' jobs from the home screen's host (HomeActivity.openProductScreen, what the
 * menu calls for a product) against the stand-in backend's Egypt menu: a pizza, a deal and a
 * sub-category deal are opened, chosen and added to the cart, where they appear with their
 * choices; the price follows the choices; a deal with a step left short is refused; a cart line
 * is changed on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /**
     * Started fresh before each test and stopped after it, so no test sees another's backend
     * state.
     */
    private Backend backend;
    /**
     * The host every screen opens in; openProductScreen and updateCartItem are called on it
     * directly.
     */
    private HomeActivity activity;

    @Before
    public void openTheAppOnTheBackendsEgyptMenu() {
        backend = OnboardingRun.startBackend();
        AppPreferences preferences = AppPreferences.getInstance();
        // Menu id 1 and its temp id are stored before the activity is created, so the home screen
        // comes up on that menu.
        preferences.setMenuId(1);
        preferences.setMenuTempId(1);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // 500 ms of looper time is 25 idle steps, enough for the home screen's first requests to
        // settle.
        idle(500);
    }

    @After
    public void stopTheBackend() {
        backend.stop();
    }

    @Test
    public void pizzaIsAddedWithItsSizeCrustAndSauce() throws Exception {
        View screen = open(101, 10, "bundle_group", "ConfigurableProductDetailFragment");
        click(screen, "Large");
        click(screen, "Thin");
        click(screen, "Barbecue");
        // 155 is the Large price of 150 plus 5 for Barbecue; Thin leaves the price unchanged.
        assertEquals("155.00 EGP", text(screen, R.id.tv_price_detail));
        tapInRow(screen, "Mushrooms", R.id.nb_add);
        // Tapping ll_extra after nb_add switches Mushrooms to its extra portion, which is stored
        // below as a quantity of 2.
        tapInRow(screen, "Mushrooms", R.id.ll_extra);
        tapInRow(screen, "Garlic dip", R.id.nb_add);
        assertEquals("182.00 EGP", text(screen, R.id.tv_price_detail));

        click(screen, "Add to cart");

        CartTable line = onlyCartLine();
        assertEquals("Margherita", line.getName());
        assertEquals(182f, line.getSellingPrice(), 0.001f);
        // backendPrice signs in and validates this row, so the shown price is checked against what
        // the backend computes and not only against the app's own sum.
        assertEquals("the backend charges the line as shown", 182f, backendPrice(line), 0.001f);
        JSONObject json = new JSONObject(line.getCustomization());
        // The customization JSON keys "variants" by option group, and "items" by group and then by
        // item with a qty; the ids are the backend menu's.
        assertEquals(13, json.getJSONObject("variants").getInt("1"));
        assertEquals(22, json.getJSONObject("variants").getInt("2"));
        JSONObject items = json.getJSONObject("items");
        assertEquals(1, items.getJSONObject("902").getJSONObject("9022").getInt("qty"));
        assertEquals("the extra portion", 2, items.getJSONObject("901").getJSONObject("9012").getInt("qty"));
        assertEquals(1, items.getJSONObject("904").getJSONObject("9031").getInt("qty"));
        // The row's readable summary lists the chosen size and crust in that order.
        assertTrue(line.getCustomizationData().contains("Large, Thin"));
        assertTrue(screenOnTop() instanceof HomeFragment);
    }

    /** The same choices again make one line of two; other choices a line of their own. */
    @Test
    public void pizzaAddedAgainWithTheSameChoicesJoinsItsLine() {
        click(open(101, 10, "bundle_group", "ConfigurableProductDetailFragment"), "Add to cart");
        click(open(101, 10, "bundle_group", "ConfigurableProductDetailFragment"), "Add to cart");
        // Identical choices merge into the existing row, which grows to a quantity of 2 instead of
        // adding a second row.
        assertEquals(2, onlyCartLine().getQuantity());

        View screen = open(101, 10, "bundle_group", "ConfigurableProductDetailFragment");
        click(screen, "Ranch");
        click(screen, "Add to cart");
        // Changing only the sauce gives a different customization, so a second row is added.
        assertEquals(2, cart().size());
    }

    /** A product the menu no longer has: the screen says so and offers to retry. */
    @Test
    public void pizzaTheBackendRefusesShowsTheError() {
        // Product 199 is one the backend refuses, so the screen shows its error container instead
        // of options.
        View screen = open(199, 10, "bundle_group", "ConfigurableProductDetailFragment");

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_error_container).getVisibility());
        assertEquals("Something went wrong", text(screen, R.id.tv_snackbar_msg));
    }

    /** The cart's customize reopens a pizza with its line's choices; the update changes that line. */
    @Test
    public void pizzaLineIsChangedOnItsScreenFromTheCart() throws Exception {
        View screen = open(101, 10, "bundle_group", "ConfigurableProductDetailFragment");
        click(screen, "Large");
        click(screen, "Add to cart");

        // true marks this as an edit, so the screen's button reads "Update cart" and saving
        // replaces the row instead of adding one.
        activity.updateCartItem(true, onlyCartLine());
        idle(3000);
        View edit = screenOnTop().getView();
        layout(edit);
        // 150 shows that the saved Large size was restored when the screen reopened.
        assertEquals("150.00 EGP", text(edit, R.id.tv_price_detail));
        click(edit, "Ranch");
        click(edit, "Update cart");

        CartTable line = onlyCartLine();
        // 150 for Large plus 5 for Ranch; the size variant in group 1 is unchanged.
        assertEquals(155f, line.getSellingPrice(), 0.001f);
        JSONObject json = new JSONObject(line.getCustomization());
        assertEquals(13, json.getJSONObject("variants").getInt("1"));
        assertEquals(1, json.getJSONObject("items").getJSONObject("902").getJSONObject("9023").getInt("qty"));
        assertTrue(screenOnTop() instanceof HomeFragment);
    }

    @Test
    public void pizzaPriceFollowsSizeCrustAndSauce() {
        View screen = open(101, 10, "bundle_group", "ConfigurableProductDetailFragment");
        // 110 is the default size with nothing added.
        assertEquals("110.00 EGP", text(screen, R.id.tv_price_detail));
        click(screen, "Large");
        assertEquals("150.00 EGP", text(screen, R.id.tv_price_detail));
        click(screen, "Stuffed crust");
        // Stuffed crust adds 30 on Large (150 to 180).
        assertEquals("180.00 EGP", text(screen, R.id.tv_price_detail));
        click(screen, "Ranch");
        assertEquals("185.00 EGP", text(screen, R.id.tv_price_detail));
        click(screen, "Small");
        // Small has no stuffed crust, yet the price stays at 185 until the crust is changed, which
        // the next steps do.
        assertEquals("a small pizza has no stuffed crust", "185.00 EGP", text(screen, R.id.tv_price_detail));
        click(screen, "Pan");
        click(screen, "Small");
        // After Pan, choosing Small again recomputes from Small's own add-ons, so the price drops
        // to 70.
        assertEquals("a new size starts from its own add-ons", "70.00 EGP", text(screen, R.id.tv_price_detail));
    }

    /** The price at the top and on each size row is that size with the crust chosen. */
    @Test
    public void sizePricesFollowTheChosenCrust() {
        View screen = open(101, 10, "bundle_group", "ConfigurableProductDetailFragment");
        click(screen, "Stuffed crust");
        // The header shows the size chosen at the time with stuffed crust; the Large row's price
        // also includes the crust (150 + 30 = 180).
        assertEquals("135.00 EGP", text(screen, R.id.tv_price_header));
        assertEquals("180.00 EGP", ((TextView) inRow(screen, "Large", R.id.tv_price)).getText().toString());
    }

    @Test
    public void dealIsAddedWithItsStepsAndASideCustomizedOnItsOwnScreen() throws Exception {
        View screen = open(401, 40, "bundle", "DealProductDetailFragment");
        assertEquals("199.00 EGP", text(screen, R.id.tv_price_detail));
        // The side's button shows its surcharge in its text, and clickInRow matches that whole
        // text.
        clickInRow(screen, "Chicken wings", "Add +25.00EGP");
        // 199 plus the 25 wings surcharge.
        assertEquals("224.00 EGP", text(screen, R.id.tv_price_detail));
        // Only the view_pager is searched, so the wings row inside the deal's steps is used and
        // not another view with the same title.
        inRow(screen.findViewById(R.id.view_pager), "Chicken wings", R.id.iv_item_image).performClick();
        idle(2500);
        View wings = screenOnTop().getView();
        layout(wings);
        tapInRow(wings, "Garlic dip", R.id.nb_add);
        assertEquals("32.00 EGP", text(wings, R.id.tv_price_detail));
        // Tapping cl_bg closes the side's screen and returns to the deal, checked by the tag
        // below.
        wings.findViewById(R.id.cl_bg).performClick();
        idle(1500);
        assertEquals("DealProductDetailFragment", screenOnTop().getTag());
        // 224 plus the 7 that the garlic dip adds; the 32 on the wings screen is that side's own
        // price with the dip.
        assertEquals("the side's dip is charged", "231.00 EGP", text(screen, R.id.tv_price_detail));

        click(screen, "Add to cart");

        CartTable line = onlyCartLine();
        assertEquals("Pizza for two", line.getName());
        assertEquals(231f, line.getSellingPrice(), 0.001f);
        assertEquals("the backend charges the line as shown", 231f, backendPrice(line), 0.001f);
        JSONObject bundle = new JSONObject(line.getCustomization()).getJSONObject("bundle");
        // A deal's customization keys "bundle" by step and then by product; a side's own choices
        // sit in a nested "items" object.
        assertEquals(2, bundle.getJSONObject("801").getJSONObject("101").getInt("qty"));
        assertEquals(1, bundle.getJSONObject("802").getJSONObject("202").getInt("qty"));
        assertEquals(1, bundle.getJSONObject("802").getJSONObject("202").getJSONObject("items").getJSONObject("903").getJSONObject("9031").getInt("qty"));
        assertEquals(1, bundle.getJSONObject("803").getJSONObject("301").getInt("qty"));
        assertTrue(screenOnTop() instanceof HomeFragment);
    }

    /** A deal left with the picks it comes with is added as it is. */
    @Test
    public void dealWithItsDefaultPicksIsAdded() throws Exception {
        View screen = open(401, 40, "bundle", "DealProductDetailFragment");

        click(screen, "Add to cart");

        CartTable line = onlyCartLine();
        assertEquals("Pizza for two", line.getName());
        assertEquals(199f, line.getSellingPrice(), 0.001f);
        assertEquals(199f, backendPrice(line), 0.001f);
        assertTrue(screenOnTop() instanceof HomeFragment);
    }

    @Test
    public void dealPizzaIsCustomizedOnItsOwnScreen() throws Exception {
        View screen = open(401, 40, "bundle", "DealProductDetailFragment");
        inRow(screen, "Margherita", R.id.tv_customize).performClick();
        idle(2500);
        View pizza = screenOnTop().getView();
        layout(pizza);
        click(pizza, "Large");
        click(pizza, "Barbecue");
        // Large and Barbecue together add 5 to each pizza in the step.
        assertEquals("Proceed +5.00 EGP", text(pizza, R.id.tv_proceed));
        pizza.findViewById(R.id.cl_bg).performClick();
        idle(1500);
        assertEquals("DealProductDetailFragment", screenOnTop().getTag());
        // 199 + 2 × 5 = 209, because the step holds two Margheritas and both take the same
        // choices.
        assertEquals("both pizzas of the step take the sauce", "209.00 EGP", text(screen, R.id.tv_price_detail));

        click(screen, "Add to cart");

        assertEquals(209f, onlyCartLine().getSellingPrice(), 0.001f);
        assertEquals(209f, backendPrice(onlyCartLine()), 0.001f);
        JSONObject margherita = new JSONObject(onlyCartLine().getCustomization()).getJSONObject("bundle").getJSONObject("801").getJSONObject("101");
        assertEquals(13, margherita.getJSONObject("variants").getInt("1"));
        // The pizza's choices are saved inside its bundle entry, in the same variants and items
        // layout a single pizza uses.
        assertEquals(1, margherita.getJSONObject("items").getJSONObject("902").getJSONObject("9022").getInt("qty"));
    }

    /** A tab of a deal pizza's screen brings its step to the top of the list. */
    @Test
    public void dealPizzaScreenScrollsToTheStepOfATab() {
        View screen = open(401, 40, "bundle", "DealProductDetailFragment");
        inRow(screen, "Margherita", R.id.tv_customize).performClick();
        idle(2500);
        DealConfigurableProductDetailFragment pizza = (DealConfigurableProductDetailFragment) screenOnTop();

        // tabLayout and menuLayoutManager are read directly from the fragment; the test shares its
        // package.
        pizza.tabLayout.getTabAt(2).select();
        idle(1500);

        // Selecting tab 2 scrolls the option list so that step 2 is the first visible row.
        assertEquals(2, pizza.menuLayoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void dealWithAStepLeftShortIsRefused() {
        View screen = open(401, 40, "bundle", "DealProductDetailFragment");
        View stepper = inRow(screen, "Margherita", R.id.add_to_stepper);
        // The step starts with two Margheritas; removing one leaves it one short of its required
        // count.
        stepper.findViewById(R.id.iv_remove_quantity).performClick();
        idle(1500);
        assertEquals("1", ((TextView) stepper.findViewById(R.id.tv_quantity)).getText().toString());

        click(screen, "Add to cart");

        // The deal stays open with a strict error naming how many picks are missing, and nothing
        // reaches the cart.
        assertTrue(text(screen, R.id.tv_error_msg_strict).contains("Add 1 more to complete"));
        assertEquals(0, cart().size());
        assertNotNull(screenOnTop());
    }

    @Test
    public void subCategoryDealIsAddedWithAPickPerStep() throws Exception {
        View screen = open(50, 50, "SUB_CATEGORY", "SubCategoryPDPFragment");
        // A sub-category deal first asks for a size in a dialog; the latest dialog's decor view is
        // searched for that choice.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pick small pizzas");
        SubCategoryPDPFragment deal = (SubCategoryPDPFragment) screenOnTop();
        clickInRow(deal.pagerAdapter.getFragment(0).getView(), "Small margherita", "Add");
        // Picking in step 0 moves the pager to the next step on its own.
        assertEquals(1, deal.tabLayout.getSelectedTabPosition());
        assertEquals("55.00 EGP", text(screen, R.id.tv_price_detail));
        clickInRow(deal.pagerAdapter.getFragment(1).getView(), "Small pepperoni", "Add");
        // The pepperoni pick brings the total from 55 to 120.
        assertEquals("120.00 EGP", text(screen, R.id.tv_price_detail));

        // Once every step has a pick, a summary dialog opens showing the total, written without a
        // space before the currency.
        View summary = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(summary);
        assertNotNull(find(summary, "120.00EGP"));
        click(summary, "Add to cart");

        CartTable line = onlyCartLine();
        assertEquals("SUB_CATEGORY", line.getProductTypeId());
        assertEquals(50, line.getCatId());
        assertEquals(120f, line.getSellingPrice(), 0.001f);
        assertEquals(120f, backendPrice(line), 0.001f);
        JSONArray picks = new JSONObject(line.getCustomization()).getJSONArray("subItem");
        assertEquals(2, picks.length());
        // The stored picks list 112 first and 111 second.
        assertEquals(Arrays.asList(112, 111), Arrays.asList(picks.getJSONObject(0).getInt("id"), picks.getJSONObject(1).getInt("id")));
        assertTrue(screenOnTop() instanceof HomeFragment);
    }

    /** The cart's customize reopens a sub-category deal on its size with its picks; the update changes that line. */
    @Test
    public void subCategoryDealLineIsChangedOnItsScreenFromTheCart() {
        open(50, 50, "SUB_CATEGORY", "SubCategoryPDPFragment");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pick small pizzas");
        SubCategoryPDPFragment deal = (SubCategoryPDPFragment) screenOnTop();
        clickInRow(deal.pagerAdapter.getFragment(0).getView(), "Small margherita", "Add");
        clickInRow(deal.pagerAdapter.getFragment(1).getView(), "Small pepperoni", "Add");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Add to cart");

        activity.updateCartItem(true, onlyCartLine());
        idle(3000);
        SubCategoryPDPFragment edit = (SubCategoryPDPFragment) screenOnTop();
        layout(edit.getView());
        // Reopened from the cart, the screen restores the saved size text and the total of 120.
        assertEquals("Pick small pizzas", text(edit.getView(), R.id.tv_variant));
        assertEquals("120.00 EGP", text(edit.getView(), R.id.tv_price_detail));
        clickInRow(edit.pagerAdapter.getFragment(0).getView(), "Small margherita", "Add");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Update cart");

        // After the extra margherita tap and the update, the same single row holds 110.
        assertEquals(110f, onlyCartLine().getSellingPrice(), 0.001f);
        assertTrue(screenOnTop() instanceof HomeFragment);
    }

    @Test
    public void subCategoryDealWithAStepLeftEmptyIsRefused() {
        View screen = open(50, 50, "SUB_CATEGORY", "SubCategoryPDPFragment");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pick small pizzas");
        SubCategoryPDPFragment deal = (SubCategoryPDPFragment) screenOnTop();
        clickInRow(deal.pagerAdapter.getFragment(0).getView(), "Small margherita", "Add");
        // The pager is moved back to step 0, so the add below has to find the empty step itself.
        deal.viewPager.setCurrentItem(0);
        idle(300);
        Dialog before = ShadowDialog.getLatestDialog();

        click(screen, "Add to cart");

        // The add is refused by moving the pager to the empty step 1; no new dialog opens and the
        // cart stays empty.
        assertEquals(1, deal.viewPager.getCurrentItem());
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(0, cart().size());
    }

    /**
     * The price of a pizza as chosen: its item's price, plus every chosen add-on the pizza does
     * not come with; a topping costs by its portion (the extra one when both are chosen).
     */
    @Test
    public void pizzaPriceCountsTheAddOnsItDoesNotComeWith() {
        PizzaCustomizer pizza = new PizzaCustomizer();
        pizza.selection.selectedItem = new Item();
        ReflectionHelpers.setField(pizza.selection.selectedItem, "finalSpecialPrice", 100f);
        BundleProductOptions sauces = group(1, 1, link(0, 1, 1), link(5, 0, 0));
        BundleProductOptions toppings = group(0, 6, topping(10, 20, true, true), topping(10, 20, true, false), topping(10, 20, false, false));
        pizza.options.addAll(Arrays.asList(sauces, toppings));
        // Base 100; the first topping has both portions chosen and counts its extra price (20),
        // the second only its normal one (10), and the third none; the sauce picked is its
        // default, so it adds 0.
        assertEquals(100f + 20f + 10f, pizza.getBundleExtraPrice(), 0.001f);

        sauces.getProductLinksList().get(0).setSelected(0);
        sauces.getProductLinksList().get(1).setSelected(1);
        // Now the non-default sauce priced 5 is picked, so 130 + 5 = 135.
        assertEquals(100f + 20f + 10f + 5f, pizza.getBundleExtraPrice(), 0.001f);
    }

    /**
     * Sets minimumQty and maximumQty by field name through reflection, so renaming those fields
     * breaks these tests at run time.
     */
    private static BundleProductOptions group(int min, int max, ProductLinks... links) {
        BundleProductOptions group = new BundleProductOptions();
        ReflectionHelpers.setField(group, "minimumQty", min);
        ReflectionHelpers.setField(group, "maximumQty", max);
        group.setProductLinksList(Arrays.asList(links));
        return group;
    }

    /**
     * selected and isDefault take 1 for yes and 0 for no, the way the price code reads them.
     */
    private static ProductLinks link(float price, int selected, int isDefault) {
        ProductLinks link = new ProductLinks();
        link.setPrice(price);
        link.setSelected(selected);
        link.setDefaultValue(isDefault);
        return link;
    }

    /**
     * A topping is a link priced at its normal portion, with two sub-options: the normal portion
     * first and the extra one second.
     */
    private static ProductLinks topping(float normal, float extra, boolean normalChosen, boolean extraChosen) {
        ProductLinks link = link(normal, 0, 0);
        SubOption one = new SubOption();
        one.setPrice(normal);
        one.setSelected(normalChosen ? 1 : 0);
        SubOption two = new SubOption();
        two.setPrice(extra);
        two.setSelected(extraChosen ? 1 : 0);
        link.setSubOptionList(Arrays.asList(one, two));
        return link;
    }

    // --- the app as a user drives it ---

    private View open(int id, int categoryId, String type, String screenTag) {
        ProductDbDto product = new ProductDbDto();
        product.setId(id);
        product.setCatId(categoryId);
        product.setTypeId(type);
        // openProductScreen returns true when it opened a screen for the product.
        assertTrue(activity.openProductScreen(product, null, null, "Menu"));
        // 3000 ms covers the product request to the backend before the view is laid out.
        idle(3000);
        Fragment screen = activity.getSupportFragmentManager().findFragmentByTag(screenTag);
        layout(screen.getView());
        return screen.getView();
    }

    private Fragment screenOnTop() {
        // Whatever fragment currently fills fl_full_menu_container, the screen a user would see.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
    }

    private static CartTable onlyCartLine() {
        List<CartTable> lines = cart();
        // The row is written off the main thread, so this polls up to 20 times with 100 ms of
        // looper time each (2 s) before judging.
        for (int i = 0; lines.isEmpty() && i < 20; i++) {
            idle(100);
            lines = cart();
        }
        StringBuilder shown = new StringBuilder();
        for (CartTable l : lines) shown.append(l.getName()).append(' ').append(l.getQuantity()).append(' ').append(l.getCustomization()).append('\n');
        // If the count is wrong, the message lists every row with its name, quantity and
        // customization.
        assertEquals(shown.toString(), 1, lines.size());
        return lines.get(0);
    }

    /** The cart's lines as the app stored them (read off the main thread, as Room requires). */
    private static List<CartTable> cart() {
        return OnboardingRun.offMain(() -> DbHelper.getInstance2().getCartTableDao().getCarts());
    }

    /** What the backend charges for the line as the cart sends it for validation (signed in as the seed customer). */
    private float backendPrice(CartTable line) throws Exception {
        // Validation needs a signed-in customer.
        OnboardingRun.signIn(backend);
        // The row is sent alone, so the first item of the answer is its price.
        LiveData<Result<CartValidationResModel>> answer = new CartInstructionsHelper(AppComponent.getInstance())
                .validateCart("DELIVERY", Collections.singletonList(line), "", false, 0);
        // An empty observer keeps the LiveData active while idle() lets the request finish;
        // getValue then reads the answer.
        answer.observeForever(result -> { });
        idle(1000);
        return answer.getValue().getData().getItems().get(0).get("price").getAsFloat();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps what shows the text (the view itself or the row around it that takes taps). */
    private static void click(View root, String text) {
        // find() searches depth first and returns the first visible match, so when two views show
        // the same text the earlier one in the tree is tapped.
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle(1500);
        // The whole window is laid out again, because a tap can add rows or open another screen.
        layout(root.getRootView());
    }

    /** Taps the control showing buttonText in the row of the item whose title starts with title. */
    private static void clickInRow(View root, String title, String buttonText) {
        View row = find(root, title);
        assertNotNull("no row " + title, row);
        View button = null;
        // The search widens one parent at a time until an ancestor of the title also shows
        // buttonText, so the button taken is the one in that item's row.
        while (button == null) {
            row = (View) row.getParent();
            button = find(row, buttonText);
        }
        while (!button.hasOnClickListeners()) button = (View) button.getParent();
        button.performClick();
        idle(1500);
        layout(root.getRootView());
    }

    /**
     * Taps a control found by id in the item's row, for controls that show no text, such as
     * steppers and the extra-portion toggle.
     */
    private static void tapInRow(View root, String title, int id) {
        inRow(root, title, id).performClick();
        idle(1500);
        layout(root.getRootView());
    }

    private static View inRow(View root, String title, int id) {
        View row = find(root, title);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    /** The shown view whose text is text, or starts with it followed by a space. */
    private static View find(View view, String text) {
        // Hidden or gone views and everything under them are skipped, so controls that are not
        // shown are never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            // The prefix form lets "Large" match a label that goes on after a space, while "Add"
            // does not match "Adding".
            if (shown.equals(text) || shown.startsWith(text + " ")) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays out every list in full, as if scrolled through. */
    private static void layout(View view) {
        if (view instanceof RecyclerView) {
            // Exact 1080 by 20000 specs make the list bind every row, not only the first
            // screenful.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 20000);
        }
        if (view instanceof ViewGroup) {
            // The recursion continues into children after a list is laid out, so nested lists get
            // full height too.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layout(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Runs the main looper while the backend answers and the quantity controls settle, and on
     * until no call to the backend is under way (a slow machine gets its answers in).
     */
    private static void idle(int millis) {
        // Reads OkHttp's dispatcher from the app's shared client, so calls made by any screen are
        // counted.
        Dispatcher calls = ApiService.getInstance().httpClient.dispatcher();
        // Runs millis / 20 steps (idle(1500) is 75 steps), and keeps going while calls are
        // running, up to 1000 steps, which is 20 s of looper time.
        for (int i = 0; i < millis / 20 || (calls.runningCallsCount() > 0 && i < 1000); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The short real sleep gives OkHttp's threads time to deliver answers between
                // looper steps.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The interrupt flag is restored instead of being dropped.
                Thread.currentThread().interrupt();
            }
        }
    }
}
