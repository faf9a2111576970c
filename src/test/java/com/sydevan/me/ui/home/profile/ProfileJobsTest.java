/*
 * Robolectric tests that drive the signed-in profile screen through its real views against a stub
 * backend, then read results back through the app's own ApiService. Each test starts the backend,
 * opens home on it and taps rlLogin so the profile is the fragment shown in
 * fl_full_menu_container. The helpers click, holder and confirmSheet tap a view, find a list row,
 * or press the positive button of the latest dialog, then wait with OnboardingRun.settle. The
 * fields backend, home and profile are set anew for every test, and tearDown stops whichever
 * backend the field holds at the end.
 */
package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.viewholders.SavedAddressViewHolder;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;
import com.sydevan.me.ui.home.profile.savedcards.AddNewCardViewHolder;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsItemViewHolder;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.OnboardingRun;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.core.common.support.internal.misc.AccountDeleteFeedbackFragment;
import app.core.common.support.internal.misc.ApiService;
import app.core.common.support.internal.misc.AppPreferences;
import retrofit2.Response;
import stub.backend.Backend;

/**
 * The profile jobs of a signed-in user, opened from the side menu as the user does: edit the
 * profile, add a number, addresses, favourites, saved cards, log out and delete the account; each
 * change is asked of the backend again to see that it kept it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w393dp-h851dp-xxhdpi")
public class ProfileJobsTest {
    /**
     * Reassigned by the two-card test, so tearDown stops the backend that test started, not the
     * one from setUp.
     */
    private Backend backend;
    private HomeActivity home;
    private ProfileFragment profile;

    @Before
    public void setUp() throws Exception {
        // The backend must exist before home starts, since startHome is handed it.
        backend = OnboardingRun.startBackend();
        home = OnboardingRun.startHome(backend);
        home.getHomeFragment().rlLogin.performClick();
        OnboardingRun.settle(1500);
        // The cast fails with ClassCastException if tapping rlLogin showed any other screen.
        profile = (ProfileFragment) shown();
    }

    @After
    public void tearDown() {
        backend.stop();
        OnboardingRun.endProcess();
    }

    private Fragment shown() {
        return OnboardingRun.shownFragment(home, R.id.fl_full_menu_container);
    }

    /**
     * Returns the fragment shown after the tap so callers can cast it to the screen they expect; a
     * wrong screen then fails at the cast. If the id is missing from the view, findViewById
     * returns null and the tap throws.
     */
    private Fragment click(View view, int id) {
        view.findViewById(id).performClick();
        OnboardingRun.settle(1500);
        return shown();
    }

    /**
     * Depth-first search for the first view holder of the given type anywhere under root; returns
     * null when none is found.
     */
    private static <T extends RecyclerView.ViewHolder> T holder(View root, Class<T> type) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            // The raw ints 1000 and 4000 have zero in the MeasureSpec mode bits, so both are
            // UNSPECIFIED specs. The following layout to a 1000 by 4000 box makes the list attach
            // and bind its rows so their holders exist.
            list.measure(1000, 4000);
            list.layout(0, 0, 1000, 4000);
            // Only attached children are checked, so a row placed past the 4000 px box is not
            // found.
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (type.isInstance(holder)) {
                    return type.cast(holder);
                }
            }
        }
        // A RecyclerView is also a ViewGroup, so if none of its own rows match, its children are
        // searched too, which finds holders in nested lists.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = holder(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Callers dereference the result directly, so a missing row fails the test with a
        // NullPointerException.
        return null;
    }

    private static void confirmSheet() {
        // Assumes the confirmation sheet is the most recent dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        OnboardingRun.settle(1500);
    }

    private UserModel profileOnServer() throws Exception {
        // A synchronous call through the app's client, so it carries whatever access token
        // AppPreferences holds at that moment.
        Response<BaseResponse<List<UserModel>>> answer = ApiService.getInstance().apiClient.getProfileData().execute();
        // Takes the first user in the data list; on a non-success status it returns null, and
        // callers such as getEmail then throw.
        return answer.isSuccessful() ? answer.body().getData().get(0) : null;
    }

    @Test
    public void profileShowsTheUserAndKeepsAnEdit() throws Exception {
        List<String> seen = OnboardingRun.texts(profile.getView());
        assertTrue(seen.toString(), seen.contains("Sample Customer") && seen.contains("customer@example.com")
                && seen.contains("+20 1000000001"));

        // The result is ignored because editing happens inside the same ProfileFragment, whose
        // fields are used directly.
        click(profile.getView(), R.id.tv_edit_profile);
        profile.etName.setText("Mona Adel");
        profile.etEmail.setText("mona@mail.example");
        profile.btSave.performClick();
        OnboardingRun.settle(1500);

        assertEquals("Mona Adel", profile.tvName.getText().toString());
        // The new name must also reach the home fragment's header, not just the profile.
        assertEquals("Mona Adel", home.getHomeFragment().tvName.getText().toString());
        // The email is checked on the server rather than on screen, to show the save reached the
        // backend.
        assertEquals("mona@mail.example", profileOnServer().getEmail());
    }

    @Test
    public void anInvalidEmailIsRefusedBeforeSaving() {
        click(profile.getView(), R.id.tv_edit_profile);
        profile.etEmail.setText("mona@mail");
        OnboardingRun.settle(300);

        // No save is attempted. The invalid address must disable the button and show the error
        // text.
        assertFalse(profile.btSave.isEnabled());
        assertEquals(View.VISIBLE, profile.tvEmailError.getVisibility());
    }

    @Test
    public void aNumberIsAddedOnceItsCodeIsConfirmed() throws Exception {
        AddNumberFragment addNumber = (AddNumberFragment) click(profile.getView(), R.id.tv_add_new_number);
        // "5012" is too short and must be rejected with the hint text; the nine-digit number on
        // the next attempt is accepted.
        addNumber.etMobileNumber.setText("5012");
        click(addNumber.getView(), R.id.bt_select);
        assertEquals("Please enter a valid mobile number", addNumber.tvMobileNoHint.getText().toString());
        addNumber.etMobileNumber.setText("501234567");
        click(addNumber.getView(), R.id.bt_select);
        confirmSheet();
        OTPVerificationFragment code = (OTPVerificationFragment) shown();
        // The stub backend hands back the code it issued for this country code and number. The
        // four substrings require the code to be at least four characters long.
        String otp = backend.lastOtp("+971", "501234567");
        code.et1.setText(otp.substring(0, 1));
        code.et2.setText(otp.substring(1, 2));
        code.et3.setText(otp.substring(2, 3));
        code.et4.setText(otp.substring(3, 4));
        code.btnContinue.performClick();
        OnboardingRun.settle(2000);

        // Back on the profile, the setUp reference is still the shown fragment, so its view must
        // list both the old and the new number.
        assertTrue(shown() instanceof ProfileFragment);
        List<String> seen = OnboardingRun.texts(profile.getView());
        assertTrue(seen.toString(), seen.contains("+20 1000000001") && seen.contains("+971 501234567"));
    }

    @Test
    public void savedAddressesAreListedAndOneIsDeleted() throws Exception {
        MyAddressesFragment addresses = (MyAddressesFragment) click(profile.getView(), R.id.tv_addresses);
        // Joining the texts lets contains match part of a longer label, whereas List.contains
        // needs an exact entry.
        assertTrue(String.join("|", OnboardingRun.texts(addresses.getView())).contains("12 Example Street"));

        holder(addresses.getView(), SavedAddressViewHolder.class).nibDelete.performClick();
        confirmSheet();

        // The list must be empty afterwards, so the test expects the seeded account to hold this
        // one address only.
        assertTrue(ApiService.getInstance().apiClient.fetchAddresses().execute().body().getData().isEmpty());
        assertFalse(String.join("|", OnboardingRun.texts(addresses.getView())).contains("12 Example Street"));
    }

    @Test
    public void aSavedAddressIsEditedFromTheList() throws Exception {
        MyAddressesFragment addresses = (MyAddressesFragment) click(profile.getView(), R.id.tv_addresses);
        // Edit mode is switched on from the toolbar before the row's nibEdit is tapped.
        click(addresses.getView(), R.id.tv_edit_toolbar);
        holder(addresses.getView(), SavedAddressViewHolder.class).nibEdit.performClick();
        OnboardingRun.settle(1500);
        LocationFragment map = (LocationFragment) shown();
        // Confirming the map location opens the address sheet, where the flat number is changed
        // and saved with continue.
        map.btnConfirmLocation.performClick();
        OnboardingRun.settle(500);
        map.addressBottomSheet.etFlatNo.setText("34");
        map.addressBottomSheet.btnContinue.performClick();
        OnboardingRun.settle(1500);

        assertEquals("34", ApiService.getInstance().apiClient.fetchAddresses().execute().body().getData().get(0).flatNum);
        assertTrue(shown() instanceof MyAddressesFragment);
        // The row text must start with the new flat number followed by ", ".
        assertTrue(String.join("|", OnboardingRun.texts(addresses.getView())).contains("34, "));
    }

    @Test
    public void savedCardsAreListedAndOneIsDeleted() throws Exception {
        SavedCardsFragment cards = (SavedCardsFragment) click(profile.getView(), R.id.tv_save_cards);
        // The masked number must match a whole text entry exactly.
        assertTrue(OnboardingRun.texts(cards.getView()).contains("424242******4242"));

        holder(cards.getView(), SavedCardsItemViewHolder.class).ivDeleteCard.performClick();
        confirmSheet();

        assertFalse(OnboardingRun.texts(cards.getView()).contains("424242******4242"));
        // With no cards left, the list still shows the "Add a new card" row.
        assertTrue(OnboardingRun.texts(cards.getView()).contains("Add a new card"));
        assertTrue(ApiService.getInstance().apiClient.getSavedCardsList().execute().body().getData().getUserCards().isEmpty());
    }

    /** The "Add a new card" row's explore button opens the menu, as a card is saved by paying with it. */
    @Test
    public void theAddNewCardRowsExploreButtonOpensTheMenu() {
        SavedCardsFragment cards = (SavedCardsFragment) click(profile.getView(), R.id.tv_save_cards);
        holder(cards.getView(), AddNewCardViewHolder.class).tvExplore.performClick();
        OnboardingRun.settle(1500);

        assertTrue(shown() instanceof MenuFragment);
    }

    /** Of two saved cards, the second and then the first are deleted: each delete takes its own row. */
    @Test
    public void twoSavedCardsAreDeletedOneAfterTheOther() throws Exception {
        // The setUp backend is stopped and replaced by one started through withSeed. The text
        // passed with it begins the cards array with a second card entry.
        backend.stop();
        backend = OnboardingRun.withSeed("\"cards\": [",
                "\"cards\": [{\"token\": \"card-token-2\", \"brand\": \"MASTERCARD\", \"expiryYear\": \"2031\", \"expiryMonth\": \"06\", \"last4\": \"4444\","
                        + " \"cardNo\": \"555555******4444\", \"type\": \"DEBIT\", \"isLightningBlocked\": 0, \"enableLightningPayInNextPay\": 0, \"mode\": \"CARD\"},", OnboardingRun::startBackend);
        // Home and the login tap are repeated against the new backend. The profile field from
        // setUp is not reused, so the card screen is opened from shown().
        home = OnboardingRun.startHome(backend);
        home.getHomeFragment().rlLogin.performClick();
        OnboardingRun.settle(1500);
        SavedCardsFragment cards = (SavedCardsFragment) click(shown().getView(), R.id.tv_save_cards);
        assertTrue(OnboardingRun.texts(cards.getView()).containsAll(List.of("555555******4444", "424242******4242")));

        // Deleting from the last position down keeps the next target valid. Going upward, deleting
        // row 0 would shift the other card to position 0 and leave nothing at 1.
        for (int row = 1; row >= 0; row--) {
            // Layout is forced on every pass because findViewHolderForAdapterPosition returns null
            // for rows that are not laid out after the list changes.
            cards.rvSaveCards.measure(1000, 4000);
            cards.rvSaveCards.layout(0, 0, 1000, 4000);
            ((SavedCardsItemViewHolder) cards.rvSaveCards.findViewHolderForAdapterPosition(row)).ivDeleteCard.performClick();
            confirmSheet();
        }

        assertTrue(ApiService.getInstance().apiClient.getSavedCardsList().execute().body().getData().getUserCards().isEmpty());
        assertFalse(OnboardingRun.texts(cards.getView()).contains("555555******4444"));
    }

    /** The heart of a menu row lists the product among the favourites; ticked off, it leaves them. */
    @Test
    public void theMenuHeartListsTheProductAmongTheFavourites() {
        home.openExploreMenu();
        // This waits longer than the other steps before the menu rows are read.
        OnboardingRun.settle(3000);
        // The first menu row is used, and its title is kept to look it up among the favourites.
        MenuViewHolder row = holder(shown().getView(), MenuViewHolder.class);
        String name = row.tvTitle.getText().toString();
        row.ivFav.performClick();
        OnboardingRun.settle(1500);

        home.openFavourites();
        OnboardingRun.settle(1500);
        View favourites = shown().getView();
        MenuViewHolder listed = holder(favourites, MenuViewHolder.class);
        // Expects the favourited product to be the first row of the favourites list.
        assertEquals(name, listed.tvTitle.getText().toString());

        // Returns to the menu and looks the row up again instead of reusing the old holder.
        home.getSupportFragmentManager().popBackStackImmediate();
        row = holder(shown().getView(), MenuViewHolder.class);
        row.ivFav.performClick();
        OnboardingRun.settle(1500);
        home.openFavourites();
        OnboardingRun.settle(1500);
        favourites = shown().getView();
        // After the heart is tapped a second time, the product's name must be gone from the
        // favourites.
        assertFalse(OnboardingRun.texts(favourites).contains(name));
    }

    @Test
    public void logOutEndsTheSessionOnTheServerAndReturnsToOnboarding() throws Exception {
        // The token is kept so that, after logout clears the session, it can be put back and tried
        // against the server.
        String token = AppPreferences.getInstance().getAccessToken();
        click(profile.getView(), R.id.tv_logout);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppPreferences.getInstance().isLoggedIn());
        // With the old token restored, a 401 shows the server itself ended that session, not just
        // the app.
        AppPreferences.getInstance().setAccessToken(token);
        assertEquals(401, ApiService.getInstance().apiClient.getProfileData().execute().code());
    }

    @Test
    public void logOutWithTheServerUnreachableStillEndsTheSessionHere() {
        // The backend is stopped first, so the logout request cannot reach it; the local session
        // must still be cleared.
        backend.stop();
        click(profile.getView(), R.id.tv_logout);

        assertEquals(OnBoardingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppPreferences.getInstance().isLoggedIn());
    }

    @Test
    public void deleteAccountAfterTheFeedbackStep() throws Exception {
        AccountDeleteFeedbackFragment feedback = (AccountDeleteFeedbackFragment) click(profile.getView(), R.id.tv_delete_account);
        // "Prices" must appear among the feedback texts, and the feedback view must have a
        // background.
        assertTrue(OnboardingRun.texts(feedback.getView()).contains("Prices"));
        assertNotNull(feedback.getView().getBackground());

        // Skipping the feedback goes straight to deletion.
        click(feedback.getView(), R.id.tv_skip_and_del);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppPreferences.getInstance().isLoggedIn());
        // The number signs in again as a new customer: the old account is gone.
        OnboardingRun.signIn(backend);
        // u1001 is the id the seeded user has before deletion, as the last test checks.
        assertNotEquals("u1001", profileOnServer().get_id());
    }

    @Test
    public void deletingTheAccountIsRefusedWhileAnOrderIsInProgress() throws Exception {
        // Places an order on the current cart so that one is in progress before deletion is tried.
        OnboardingRun.placeOrder(backend, AppPreferences.getInstance().getCartId(), 1);

        click(profile.getView(), R.id.tv_delete_account);

        // Deletion is refused, so the profile stays shown instead of the feedback screen.
        assertTrue(shown() instanceof ProfileFragment);
        assertEquals("You have an order in progress. You can delete your account once it is completed",
                ShadowToast.getTextOfLatestToast());
        // The account still exists on the server with its original id.
        assertEquals("u1001", profileOnServer().get_id());
    }
}
