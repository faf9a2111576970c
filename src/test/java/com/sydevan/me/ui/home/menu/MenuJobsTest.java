package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sydevan.me.ui.onboarding.OnboardingRun.texts;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ph.egypt.R;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.onboarding.OnboardingRun;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.MenuItem;
import stub.backend.Backend;

/**
 * The menu, offers and search jobs from the home screen's host (HomeActivity) against the
 * stand-in backend's menu: the menu's categories and products, adding a product from its row,
 * customising a pizza, the tag filter, the offers and their coupons, searching the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    private Backend backend;
    private HomeActivity activity;

    @Before
    public void openHome() {
        backend = OnboardingRun.startBackend();
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.setMenuId(1);
        preferences.setMenuTempId(1);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        OnboardingRun.settle(500);
    }

    /** The process ends with the test: the next one builds its own database. */
    @After
    public void stopBackend() {
        backend.stop();
        OnboardingRun.endProcess();
    }

    @Test
    public void menuOpensWithTheBackendsCategoriesAndProducts() {
        MenuFragment menu = openMenu();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < menu.tabLayout.getTabCount(); i++) {
            tabs.add(((TextView) menu.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_text)).getText().toString());
        }
        assertEquals(List.of("Deals", "Pizzas", "Mix and match", "Sides", "Drinks", "Desserts", "Favorite"), tabs);
        List<String> shown = texts(menu.getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Pizza for two", "199.00 EGP", "Lunch box", "99.00 EGP")));
    }

    /** A product added from its menu row is in the cart and on the menu's cart bar at its price. */
    @Test
    public void productAddedFromItsRowGoesToTheCartBar() {
        MenuFragment menu = openMenu();
        menu.vpMenu.setCurrentItem(3, false);
        OnboardingRun.settle(1500);

        assertTrue(click(row(menu.getView(), "Garlic bread"), "Add"));
        OnboardingRun.settle(1000);

        assertEquals(List.of("Garlic bread x1"), cartLines());
        assertEquals(List.of("1", "Item", "35.00 EGP", "", "View cart"), texts(menu.cvCart));
    }

    /** A row's heart, ticked or cleared, shows so again when the menu is opened anew. */
    @Test
    public void heartOfARowShowsAsSetWhenTheMenuOpensAgain() {
        heart(openMenu()).performClick();
        OnboardingRun.settle(1000);
        activity.getSupportFragmentManager().popBackStackImmediate();
        CompoundButton heart = heart(openMenu());
        assertTrue(heart.isChecked());

        heart.performClick();
        OnboardingRun.settle(1000);
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertFalse(heart(openMenu()).isChecked());
    }

    /** Customize on a pizza's row opens its screen; the size chosen there goes to the cart. */
    @Test
    public void pizzaCustomisedFromTheMenuGoesToTheCart() {
        MenuFragment menu = openMenu();
        menu.vpMenu.setCurrentItem(1, false);
        OnboardingRun.settle(1500);

        assertTrue(click(row(menu.getView(), "Margherita"), "Customize"));
        OnboardingRun.settle(1000);
        View pizza = shownScreen().getView();
        assertTrue(texts(pizza).containsAll(List.of("Margherita", "Small", "Medium", "Large")));
        assertTrue(click(pizza, "Large"));
        OnboardingRun.settle(500);
        assertTrue(click(pizza, "Add to cart"));
        OnboardingRun.settle(1500);

        assertSame(menu, shownScreen());
        assertEquals(List.of("Margherita x1"), cartLines());
        assertEquals(List.of("1", "Item", "150.00 EGP", "", "View cart"), texts(menu.cvCart));
    }

    /**
     * Customize on a side with add-ons (the wings' dips) opens its own screen; the dip picked
     * there is charged and goes to the cart with the wings.
     */
    @Test
    public void wingsCustomisedFromTheMenuGoToTheCartWithTheirDip() throws Exception {
        MenuFragment menu = openMenu();
        menu.vpMenu.setCurrentItem(3, false);
        OnboardingRun.settle(1500);

        assertTrue(click(row(menu.getView(), "Chicken wings"), "Customize"));
        OnboardingRun.settle(1000);
        View wings = shownScreen().getView();
        RecyclerView steps = wings.findViewById(R.id.rv_menu_detail);
        steps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        steps.layout(0, 0, 1080, 4000);
        assertTrue(texts(wings).containsAll(List.of("Chicken wings", "Dips", "Garlic dip", "75.00 EGP")));
        assertTrue(row(row(steps, "Garlic dip"), "Garlic dip").findViewById(R.id.nb_add).performClick());
        OnboardingRun.settle(5000);
        assertEquals("82.00 EGP", ((TextView) wings.findViewById(R.id.tv_price_header)).getText().toString());
        assertTrue(wings.findViewById(R.id.tv_add_to_cart).performClick());
        OnboardingRun.settle(1500);

        assertSame(menu, shownScreen());
        assertEquals(List.of("Chicken wings x1"), cartLines());
        CartTable[] lines = new CartTable[1];
        Thread reader = new Thread(() -> lines[0] = DbHelper.instance.getCartTableDao().getCarts().get(0));
        reader.start();
        reader.join();
        CartTable line = lines[0];
        assertEquals(82f, line.getSellingPrice(), 0.001f);
        assertEquals(1, new JSONObject(line.getCustomization()).getJSONObject("items").getJSONObject("903").getJSONObject("9031").getInt("qty"));
        assertTrue(line.getCustomizationData().contains("Garlic dip"));
    }

    /** The wings' screen opens at their price, before any dip is picked. */
    @Test
    public void wingsOpenAtTheirPrice() {
        MenuFragment menu = openMenu();
        menu.vpMenu.setCurrentItem(3, false);
        OnboardingRun.settle(1500);

        assertTrue(click(row(menu.getView(), "Chicken wings"), "Customize"));
        OnboardingRun.settle(1000);

        View wings = shownScreen().getView();
        assertEquals(List.of("75.00 EGP", "", "Add to cart"), texts(wings.findViewById(R.id.ncv_cart)));
    }

    /**
     * The mix-and-match page lists its deal; Customize opens it at its size chooser, a pick per
     * step moves on to the next, and the summary's Add to cart puts the deal in the cart. The row
     * then reads customized, its + adds one more of the deal, and Customize opens it again with its
     * picks.
     */
    @Test
    public void mixAndMatchDealIsAddedFromItsRowWithAPickPerStep() {
        MenuFragment menu = openMenu();
        menu.vpMenu.setCurrentItem(2, false);
        OnboardingRun.settle(1500);

        assertTrue(click(row(menu.getView(), "Mix and match"), "Customize"));
        OnboardingRun.settle(3000);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pick small pizzas"));
        OnboardingRun.settle(3000);
        SubCategoryPDPFragment deal = (SubCategoryPDPFragment) shownScreen();
        assertTrue(texts(deal.getView()).containsAll(List.of("Select first pizza", "Small margherita", "55.00 EGP")));
        assertTrue(click(row(deal.pagerAdapter.getFragment(0).getView(), "Small margherita"), "Add"));
        OnboardingRun.settle(5000); // a pick reaches its list after the row's 300 ms debounce
        assertEquals(1, deal.tabLayout.getSelectedTabPosition());
        assertTrue(click(row(deal.pagerAdapter.getFragment(1).getView(), "Small pepperoni"), "Add"));
        OnboardingRun.settle(5000);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Add to cart"));
        OnboardingRun.settle(1500);

        assertSame(menu, shownScreen());
        assertEquals(List.of("Mix and match x1"), cartLines());
        assertEquals(List.of("1", "Item", "120.00 EGP", "", "View cart"), texts(menu.cvCart));
        CartTable line = OnboardingRun.offMain(() -> DbHelper.instance.getCartTableDao().getCarts().get(0));
        assertEquals("SUB_CATEGORY", line.getProductTypeId());
        assertEquals(50, line.getCatId());
        assertEquals(120f, line.getSellingPrice(), 0.001f);

        OnboardingRun.settle(3000); // the row follows the stored state through the database's live data
        View page = row(menu.getView(), "Mix and match");
        assertTrue(texts(page).containsAll(List.of("Customized", "1")));
        assertTrue(((AddToCartView) page.findViewById(R.id.tv_add_to_cart)).addQuantityView.performClick());
        OnboardingRun.settle(3000);
        assertEquals(List.of("Mix and match x2"), cartLines());
        assertTrue(texts(page).containsAll(List.of("Customized", "2")));
        assertEquals(List.of("2", "Items", "240.00 EGP", "", "View cart"), texts(menu.cvCart));

        assertTrue(click(page, "Customized"));
        OnboardingRun.settle(3000);
        SubCategoryPDPFragment again = (SubCategoryPDPFragment) shownScreen();
        assertTrue(texts(again.getView()).containsAll(List.of("Pick small pizzas", "+65.00EGP", "+55.00EGP", "120.00 EGP")));
    }

    /** A product the home screen links to opens the menu at its category, marked. */
    @Test
    public void linkedProductIsMarkedOnItsCategoryPage() {
        activity.openProductDetails(10, 103);
        OnboardingRun.settle(2000);

        MenuFragment menu = (MenuFragment) shownScreen();
        assertEquals(1, menu.vpMenu.getCurrentItem());
        assertEquals(103, menu.currentPage().adapter.selectedProductId);
        assertTrue(texts(menu.getView()).contains("Veggie supreme"));
    }

    /** A tag keeps only the page's products that carry it; tapping it again brings all back. */
    @Test
    public void tagFiltersTheCategoryPage() {
        MenuFragment menu = openMenu();
        menu.vpMenu.setCurrentItem(1, false);
        OnboardingRun.settle(1500);

        assertEquals(List.of("Margherita", "Pepperoni", "Veggie supreme"), products(menu.currentPage().items));

        click(menu.rvTags, "Spicy");
        OnboardingRun.settle(500);
        assertEquals(List.of("Pepperoni"), products(menu.currentPage().items));

        click(menu.rvTags, "Spicy");
        OnboardingRun.settle(500);
        assertEquals(List.of("Margherita", "Pepperoni", "Veggie supreme"), products(menu.currentPage().items));
    }

    /** The offers list the backend's coupons; applying one opens the cart with its code. */
    @Test
    public void offerAppliedOpensTheCartWithItsCode() {
        assertTrue(sideMenu("Great Deals"));
        OnboardingRun.settle(1500);
        View offers = shownScreen().getView();
        assertTrue(texts(offers).containsAll(List.of("SAVE10", "FLAT30", "Add items worth 100.00 more to apply")));

        assertTrue(click(row(offers, "SAVE10"), "Apply"));
        OnboardingRun.settle(1000);

        assertEquals("CartFragment", shownScreen().getClass().getSimpleName());
        assertEquals("SAVE10", AppPreferences.getInstance().getCouponCode());
    }

    /** An offer's shortfall is its minimum less what the cart holds. */
    @Test
    public void offerShowsWhatTheCartLacks() {
        MenuFragment menu = openMenu();
        menu.vpMenu.setCurrentItem(3, false);
        OnboardingRun.settle(1500);
        click(row(menu.getView(), "Garlic bread"), "Add");
        OnboardingRun.settle(1000);

        assertTrue(menu.getView().findViewById(R.id.nib_back).performClick());
        OnboardingRun.settle(500);
        assertTrue(sideMenu("Great Deals"));
        OnboardingRun.settle(1500);

        assertTrue(texts(row(shownScreen().getView(), "SAVE10")).contains("Add items worth 65.00 more to apply"));
    }

    /** Search finds the products whose names match the words typed. */
    @Test
    public void searchFindsProducts() {
        View search = openSearch();
        assertTrue(texts(search).containsAll(List.of("Popular searches", "Vegetarian", "Spicy", "New")));

        type(search, "pizza");

        List<String> shown = texts(search.findViewById(R.id.rv_menu_item));
        assertTrue(shown.toString(), shown.containsAll(List.of("Margherita", "Pepperoni")));
        assertFalse(shown.contains("Garlic bread"));
    }

    /** A word searched comes back as a recent search; a popular search is searched when tapped. */
    @Test
    public void recentAndPopularSearches() {
        type(openSearch(), "pizza");
        activity.goBack();
        OnboardingRun.settle(500);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MenuFragment").getView().findViewById(R.id.iv_search).performClick());
        OnboardingRun.settle(1500);
        View search = shownScreen().getView();
        assertEquals(List.of("pizza"), texts(search.findViewById(R.id.cg_recent_search)));

        assertTrue(click(search.findViewById(R.id.cg_popular_search), "wings"));
        OnboardingRun.settle(1500);

        assertEquals("wings", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertTrue(texts(search.findViewById(R.id.rv_menu_item)).contains("Chicken wings"));
    }

    /** Offline, a category page offers to try again; once online, Retry loads its products. */
    @Test
    public void offlinePageLoadsOnRetry() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MenuFragment menu = openMenu();
        List<String> shown = texts(menu.getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("We could not load the menu", "Retry")));
        assertFalse(shown.contains("Pizza for two"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        assertTrue(click(menu.getView(), "Retry"));
        OnboardingRun.settle(1500);

        assertTrue(texts(menu.getView()).contains("Pizza for two"));
    }

    /** The mega menu lists the categories; the one picked is the page shown. */
    @Test
    public void megaMenuOpensThePickedCategory() {
        MenuFragment menu = openMenu();
        assertTrue(menu.getView().findViewById(R.id.neu_mega_menu).performClick());
        OnboardingRun.settle(800);
        DialogFragment sheet = (DialogFragment) menu.getChildFragmentManager().findFragmentByTag("MegaMenuBottomSheet");
        View categories = sheet.getDialog().getWindow().getDecorView();
        assertTrue(texts(categories).containsAll(List.of("Deals", "Pizzas", "Sides", "Drinks", "Desserts")));

        assertTrue(click(categories, "Sides"));
        OnboardingRun.settle(1500);

        assertNull(sheet.getDialog());
        assertEquals(3, menu.vpMenu.getCurrentItem());
        assertTrue(texts(menu.getView()).containsAll(List.of("Garlic bread", "Chicken wings")));
    }

    /** The mega menu, open when the system rebuilds the screen, lists the categories again. */
    @Test
    public void megaMenuListsTheCategoriesAfterTheScreenIsRebuilt() {
        assertTrue(openMenu().getView().findViewById(R.id.neu_mega_menu).performClick());
        OnboardingRun.settle(800);
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        activity = Robolectric.buildActivity(HomeActivity.class).setup(state).get();
        OnboardingRun.settle(1500);

        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getSimpleName());
        DialogFragment sheet = (DialogFragment) menu.getChildFragmentManager().findFragmentByTag("MegaMenuBottomSheet");
        List<String> shown = texts(sheet.getDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Deals", "Pizzas", "Sides", "Drinks", "Desserts")));
    }

    /** A tag of the search screen finds the products that carry it. */
    @Test
    public void searchByTag() {
        View search = openSearch();

        assertTrue(click(search.findViewById(R.id.rv_tags), "Spicy"));
        OnboardingRun.settle(1500);

        List<String> shown = texts(search.findViewById(R.id.rv_menu_item));
        assertTrue(shown.toString(), shown.containsAll(List.of("Pepperoni", "Chicken wings")));
        assertFalse(shown.contains("Margherita"));
    }

    /**
     * Fewer than three letters are not searched: the user is told; a word with no match says so;
     * an empty search shows the welcome again.
     */
    @Test
    public void searchRefusesShortWordsAndSaysWhenNothingMatches() {
        View search = openSearch();

        type(search, "pi");
        assertEquals("Please enter at least 3 characters", ShadowToast.getTextOfLatestToast());

        type(search, "sushi");
        assertTrue(texts(search).contains("Oops! No products found"));

        type(search, "");
        assertTrue(texts(search).containsAll(List.of("What's your pick?", "Search the menu by name, or pick a tag")));
    }

    /** Opens the home screen's side menu and picks an entry. */
    private boolean sideMenu(String entry) {
        View home = activity.getHomeFragment().getView();
        assertTrue(home.findViewById(R.id.iv_menu).performClick());
        OnboardingRun.settle(500);
        RecyclerView entries = home.findViewById(R.id.rv_side_menu);
        entries.scrollToPosition(List.of(activity.getResources().getStringArray(R.array.menuOptions)).indexOf(entry));
        OnboardingRun.settle(200);
        return click(entries, entry);
    }

    /** The menu's search button opens the search. */
    private View openSearch() {
        assertTrue(openMenu().getView().findViewById(R.id.iv_search).performClick());
        OnboardingRun.settle(1500);
        return shownScreen().getView();
    }

    private static void type(View search, String words) {
        EditText field = search.findViewById(R.id.et_search);
        field.setText(words);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        OnboardingRun.settle(1500);
    }

    private Fragment shownScreen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
    }

    /** The home screen's side menu opens the menu. */
    private MenuFragment openMenu() {
        assertTrue(sideMenu("Explore Menu"));
        OnboardingRun.settle(2000);
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getSimpleName());
        assertNotNull(menu);
        return menu;
    }

    /** The heart on the garlic bread's row, on the menu's sides page. */
    private static CompoundButton heart(MenuFragment menu) {
        menu.vpMenu.setCurrentItem(3, false);
        OnboardingRun.settle(1500);
        return row(menu.getView(), "Garlic bread").findViewById(R.id.iv_fav);
    }

    /** The names of a list's products, in order. */
    static List<String> products(List<MenuItem> items) {
        List<String> names = new ArrayList<>();
        for (MenuItem item : items) {
            names.add(item.product.getName());
        }
        return names;
    }

    /** The cart's lines as the database holds them (read off the main thread, as the app reads them). */
    static List<String> cartLines() {
        List<String> lines = new ArrayList<>();
        Thread reader = new Thread(() -> DbHelper.instance.getCartTableDao().getCarts().forEach(line -> lines.add(line.getName() + " x" + line.getQuantity())));
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return lines;
    }

    /** The shown row of a list that carries the given text. */
    public static View row(View root, String text) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).isShown() && texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view with the given text, or the nearest clickable view around it. */
    public static boolean click(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            View view = root;
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
