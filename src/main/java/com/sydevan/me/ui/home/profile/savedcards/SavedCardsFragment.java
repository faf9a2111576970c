/*
 * Shows the user's saved payment cards in a vertical list and lets the user delete a card or
 * change its Lightning Pay status. The callbacks run in Android's order: onAttach captures the
 * host, onCreate builds the adapter once, and onViewCreated wires the view model's live data to
 * observers built with this fragment, starts the first load and sets the adapter's Lightning Pay
 * flag. Load, delete and status calls each queue a request on the shared API client, and the
 * subscriber for that request is handed the view-model live data that those observers watch.
 * pendingAction and selectedPosition remember the last load or delete so that onRetry can repeat
 * it.
 */
package com.sydevan.me.ui.home.profile.savedcards;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.savedcards.LightningPayCardStatus;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.google.android.material.snackbar.Snackbar;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphImageButton;

import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppComponentHolder;
import app.lib.core.shared.common.support.BackClickListener;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseHost;
import app.lib.core.shared.common.support.CardsAdapter;
import app.lib.core.shared.common.support.DeleteCardObserver;
import app.lib.core.shared.common.support.ErrorObserver;
import androidx.lifecycle.MediatorLiveData;
import app.lib.core.shared.common.support.LoadCardsObserver;
import app.core.common.support.internal.misc.LocationResultListener;
import app.core.common.support.internal.misc.MutableLiveData;
import app.lib.core.shared.common.support.SavedCardsListObserver;
import app.lib.core.shared.common.support.SavedCardsRepository;
import app.core.common.support.internal.misc.SavedCardsResultObserver;
import app.lib.core.shared.common.support.SavedCardsViewModel;
import app.lib.core.shared.common.support.SavedCardsViewModelFactory;
import app.lib.core.shared.common.support.StatusSubscriber;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ResourceProvider;
import app.core.common.support.internal.misc.ConsumeTouchListener;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.support.internal.misc.ViewUtils;
import app.lib.core.shared.common.support.DeleteCardSubscriber;
import app.lib.core.shared.common.support.SavedCardsSubscriber;

public class SavedCardsFragment extends BaseFragment implements CardsAdapter.Listener, LocationResultListener {

    @BindView(R.id.nib_back)
    public NeumorphImageButton ivBack;
    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;
    @BindView(R.id.cl_container)
    public ConstraintLayout clContainer;
    @BindView(R.id.rv_save_cards)
    public RecyclerView rvSaveCards;
    /**
     * Kept in a field so onDestroyView can dismiss a no-network message whose anchor view is going
     * away.
     */
    public Snackbar snackbar;
    public SavedCardsViewModel viewModel;
    public CardsAdapter cardsAdapter;
    /**
     * deleteCard maps a position to a token through this list. It starts empty, so a delete does
     * nothing until the list holds the card for that row.
     */
    public List<SavedCard> savedCards = new ArrayList<>();
    public static final int DEFAULT_VALUE = 0;
    /**
     * Names the request that onRetry repeats. It starts at DEFAULT_VALUE (0), which onRetry
     * ignores.
     */
    public int pendingAction = DEFAULT_VALUE;
    // Pending actions
    private static final int PENDING_ACTION_LOAD_CARDS = 7, PENDING_ACTION_DELETE_CARDS = 8;
    /**
     * Holds the row of the last delete so that onRetry can delete it again. It is -1 until
     * deleteCard runs.
     */
    public int selectedPosition = -1;
    /**
     * Set in onAttach. The card rows also reach it through the adapter to open the FAQ page.
     */
    public SavedCardsHost host;

    /**
     * Interface to communicate with the host Activity
     */
    public interface SavedCardsHost extends BaseHost {

        void openAddCard();

        /**
         * The card row's info click passes the value stored under the LIGHTNING_PAY_FAQ_ID
         * preference.
         */
        void openFaq(String siteId);

        void goBack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that is not a SavedCardsHost throws at once, so every later use
        // of host finds it set.
        if (context instanceof SavedCardsHost) {
            host = (SavedCardsHost) context;
        } else {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_card, container, false);
        view.setOnTouchListener(ConsumeTouchListener.instance);
        // Binding fills the @BindView fields that onViewCreated uses right after.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built in onCreate rather than with the view, so one adapter and its cards
        // outlive a recreated view and are attached again in onViewCreated.
        cardsAdapter = new CardsAdapter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The snackbar is anchored on clContainer, which belongs to the view being torn down.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set toolbar title
        tvToolbarTitle.setVisibility(View.VISIBLE);
        ViewUtils.setTextFromResource(ResourceProvider.Companion, App.context, R.string.my_saved_cards, tvToolbarTitle);

        // Back clicked
        ivBack.setOnClickListener(new BackClickListener(this));

        rvSaveCards.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvSaveCards.setAdapter(cardsAdapter);

        AppComponentHolder.getInstance();
        AppComponent appComponent = AppComponent.getInstance();
        SavedCardsViewModelFactory factory = new SavedCardsViewModelFactory(new SavedCardsRepository(appComponent));

        // Look up the view model in the fragment's store, creating it on first use
        viewModel = new ViewModelProvider(this, factory).get(SavedCardsViewModel.class);

        // The observers use the view lifecycle owner, so they are removed when the view is
        // destroyed and registered again once for each new view.
        viewModel.savedCardsLiveData.observe(getViewLifecycleOwner(), new LoadCardsObserver(this));
        viewModel.errorLiveData.observe(getViewLifecycleOwner(), new ErrorObserver(this));
        viewModel.statusLiveData.observe(getViewLifecycleOwner(), new SavedCardsResultObserver(this));

        // Load saved card list
        loadSavedCards();

        // Lightning Pay is enabled unless it is blocked by CMS
        cardsAdapter.lightningPayEnabled = viewModel.repository.appComponent.preferences.prefs.getBoolean("LIGHTNING_PAY_STATUS", false) && !viewModel.repository.appComponent.preferences.prefs.getBoolean("LIGHTNING_PAY_BLOCKED_BY_CMS", false);
    }

    // Redraws the card with the given token and reloads the list when the status is 1
    public static void refreshCard(SavedCardsFragment fragment, int status, String token) {
        // Example: with card tokens A, b, C and token "B", only row 1 is redrawn, because the
        // match ignores case and the loop stops at the first hit. A null adapter skips both the
        // redraw and the reload.
        CardsAdapter adapter = fragment.cardsAdapter;
        if (adapter != null) {
            if (adapter.cards.size() > 0) {
                for (SavedCard card : adapter.cards) {
                    if (card.getToken().equalsIgnoreCase(token)) {
                        adapter.notifyItemChanged(adapter.cards.indexOf(card));
                        break;
                    }
                }
            }
            if (status == 1) {
                fragment.loadSavedCards();
            }
        }
    }

    public final void deleteCard(int position) {
        // Positions at or past the end of savedCards are ignored: with three cards, deleteCard(3)
        // returns without sending a request.
        if (savedCards.size() > position) {
            // Update card position
            selectedPosition = position;
            // Set pending type
            pendingAction = PENDING_ACTION_DELETE_CARDS;
            // Show loading
            showLoading();
            // Delete card
            String token = savedCards.get(position).getToken();
            SavedCardsRepository repository = viewModel.repository;
            MediatorLiveData deleteLiveData = viewModel.deleteLiveData;
            // The subscriber receives the view model's delete live data, which the observer
            // registered below watches.
            repository.appComponent.apiService.apiClient.deleteSaveCard(token).enqueue(new DeleteCardSubscriber(repository, deleteLiveData));
            // The same live data is observed again on every delete, bound to the view lifecycle so
            // observers drop when the view is destroyed; an earlier delete's observer, with its
            // row, is dropped first so only this delete's row is removed.
            viewModel.deleteLiveData = deleteLiveData;
            deleteLiveData.removeObservers(getViewLifecycleOwner());
            deleteLiveData.observe(getViewLifecycleOwner(), new DeleteCardObserver(this, position));
        }
    }

    /**
     * pendingAction is set before the network check, so onRetry repeats a load whichever branch
     * runs.
     */
    public final void loadSavedCards() {
        // Set pending type
        pendingAction = PENDING_ACTION_LOAD_CARDS;
        // If have internet connection, call api service otherwise show snackbar with error message
        if (StringUtils.isNetworkAvailable()) {
            // Show loading
            showProgress();

            // Call web service
            MediatorLiveData<List<SavedCard>> savedCardsLiveData = viewModel.savedCardsLiveData;
            SavedCardsRepository repository = viewModel.repository;
            // A fresh source is needed on each call: MediatorLiveData.addSource throws when the
            // same source is added again with a different observer.
            MutableLiveData result = new MutableLiveData<>();
            repository.appComponent.apiService.apiClient.getSavedCardsList().enqueue(new SavedCardsSubscriber(repository, result));
            savedCardsLiveData.addSource(result, new SavedCardsListObserver(viewModel));
        } else {
            // Without network the list is hidden and the snackbar is kept for onDestroyView.
            // showEmptyView makes the list visible again.
            rvSaveCards.setVisibility(View.GONE);
            snackbar = AppHelper.showCustomizeSnackbar(getActivity(), clContainer, getString(R.string.no_network_error_msg), "SavedCardPage", this);
        }
    }

    public final void updateLightningPayStatus(int cardStatus, String cardToken) {
        // Unlike load and delete, this leaves pendingAction unchanged, so onRetry cannot repeat a
        // status change. The result reaches the SavedCardsResultObserver that onViewCreated
        // registered on statusLiveData.
        showProgress();
        SavedCardsRepository repository = viewModel.repository;
        MediatorLiveData statusLiveData = viewModel.statusLiveData;
        repository.appComponent.apiService.apiClient.changeLightningPayStatus(new LightningPayCardStatus(cardStatus, cardToken)).enqueue(new StatusSubscriber(repository, statusLiveData));
        viewModel.statusLiveData = statusLiveData;
    }

    /**
     * A refused request is told as the server words it.
     */
    public final void showFailure(FailureResponse failureResponse) {
        // A null response shows nothing. Otherwise the message is passed on with the page tag and
        // the stored app language.
        if (failureResponse != null) {
            showErrorMessage(failureResponse.getMessage(), "SavedCardPage", AppPreferences.getInstance().getLanguage());
        }
    }

    /**
     * With no card to show, the list keeps only its row offering to add a new card.
     */
    public final void showEmptyView() {
        // The adapter's list is cleared in place and fully redrawn, then the list is made visible
        // again in case a no-network load hid it.
        cardsAdapter.cards.clear();
        cardsAdapter.notifyDataSetChanged();
        rvSaveCards.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {
        // Retry requests
        switch (pendingAction) {
            // Any other value, such as DEFAULT_VALUE, matches no case and does nothing. A delete
            // retry reuses selectedPosition.
            case PENDING_ACTION_LOAD_CARDS:
                loadSavedCards();
                break;
            case PENDING_ACTION_DELETE_CARDS:
                deleteCard(selectedPosition);
                break;
        }
    }
}
