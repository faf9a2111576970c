/*
 * Shows the current promotions as an endless list. onViewCreated sets up the adapter and the
 * scroll listener and asks for page 1. loadPage requests the page held in nextPage, and showPage
 * adds what arrives and moves nextPage on. loadPage and showPage share the loading flag and
 * nextPage, which keep at most one request out and stop the paging once nextPage is 0. The adapter
 * calls back onApplyDeal and onShowTerms, which either store the deal and go to the cart through
 * the host or open the terms sheet.
 */
package com.sydevan.me.ui.home.menu.deals_offers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.promotions.PromotionModel;
import com.sydevan.me.ui.home.menu.cart.PromoCodeDetailBottomSheet;
import com.ph.egypt.R;

import java.util.List;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.core.common.support.internal.misc.PromotionAdapter;
import app.core.common.support.internal.misc.ThemeColors;
import androidx.lifecycle.ViewModelProvider;

/**
 * Deals and offers: the coupons the backend offers now, page by page. Applying one keeps it as
 * the chosen deal and hands its code to the cart; its terms open in a sheet. An offer the cart
 * is still too small for says how much more it needs. The host must implement
 * DealsAndOffersHost.
 */
public class DealsAndOffersFragment extends BaseFragment implements PromotionAdapter.DealActionListener {

    @BindView(R.id.rv_items)
    public RecyclerView rvItems;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.tv_error_text)
    public AppCompatTextView tvErrorText;

    /**
     * Set in onAttach, which throws before storing a context that is not a DealsAndOffersHost.
     */
    public DealsAndOffersHost host;
    public Unbinder unbinder;
    public PromotionAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * The page to ask for next (pages start at 1), 0 once the last page is in.
     */
    public int nextPage = 1;
    /**
     * True from the moment a page request is sent until showPage runs, so scrolling cannot send a
     * second request for the same page.
     */
    public boolean loading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof DealsAndOffersHost)) {
            throw new IllegalStateException(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.host_must_implement_iloginhost));
        }
        host = (DealsAndOffersHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deals_offers, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new PromotionAdapter(false, this);
        // A recreated view starts again from page 1, in step with the new, empty adapter.
        nextPage = 1;
        // The cart total decides which offers still need more items in the cart.
        CartViewModel cartViewModel = new ViewModelProvider(requireActivity(),
                new CartViewModelFactory(new CartRepositoryHolder(AppComponent.getInstance()))).get(CartViewModel.class);
        if (cartViewModel.totalPriceData.getValue() != null && cartViewModel.totalPriceData.getValue().peekContent() != null) {
            // The adapter receives the cart total through this field; when the model holds no
            // total yet, the field is left untouched.
            adapter.fontScale = cartViewModel.totalPriceData.getValue().peekContent();
        }
        layoutManager = new LinearLayoutManager(getContext());
        rvItems.setLayoutManager(layoutManager);
        rvItems.setAdapter(adapter);
        rvItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that reaches the last row asks for more. With 10 rows,
                // last visible position 9 is at least 10 - 1 and calls loadPage, whose guards drop
                // the call while a page is loading or after the last one.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadPage();
                }
            }
        });
        view.findViewById(R.id.nib_back).setOnClickListener(v -> popBackStack());
        loadPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; showPage checks getView first, so a late response does not touch
        // them.
        unbinder.unbind();
    }

    /**
     * Asks for the next page of offers unless one is on its way or the last one is in; a page
     * after the first shows a loading row at the end until it arrives.
     */
    public void loadPage() {
        // nextPage is 0 after the last page or after a failure, and loading is set while a request
        // is out, so either case makes this call do nothing.
        if (loading || nextPage <= 0) {
            return;
        }
        loading = true;
        if (nextPage == 1) {
            // The first page uses the full-screen bar because the list is still empty.
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // Later pages append a placeholder deal of view type 1 as the loading row; showPage
            // removes it again.
            Deal loader = new Deal();
            loader.setViewType(1);
            adapter.deals.add(loader);
            adapter.notifyItemInserted(adapter.deals.size() - 1);
        }
        AppComponent.getInstance().apiService.api.getPromotions(nextPage).enqueue(new NetworkCallback<PromotionModel>() {
            @Override
            public void onResponse(Result<PromotionModel> result) {
                showPage(result);
            }
        });
    }

    public void showPage(Result<PromotionModel> result) {
        // Cleared before the view check, so a response that arrives after the view is gone does
        // not block later loads.
        loading = false;
        if (getView() == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // Removes the loading row that loadPage added, recognised as a deal of view type 1 at the
        // end of the list.
        if (!adapter.deals.isEmpty() && adapter.deals.get(adapter.deals.size() - 1).getViewType() == 1) {
            adapter.deals.remove(adapter.deals.size() - 1);
        }
        if (result.isSuccessful() && result.getData() != null) {
            List<Deal> deals = result.getData().getDeal();
            if (deals != null) {
                adapter.deals.addAll(deals);
            }
            // The response names the next page; a 0 from it stops further loading.
            nextPage = result.getData().getNextPage();
        } else {
            // A failed or empty response also stops paging, so scrolling does not send the request
            // again.
            nextPage = 0;
            if (result.getFailureResponse() != null) {
                handleFailure(result.getFailureResponse());
            }
        }
        adapter.notifyDataSetChanged();
        // The no-offers line shows only when the list still holds nothing after this page.
        tvErrorText.setVisibility(adapter.deals.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The offer becomes the chosen deal and its code goes to the cart, which applies it.
     */
    @Override
    public void onApplyDeal(Deal deal) {
        // Stored before the code is handed over, so the deal is already saved by the time the cart
        // opens.
        AppPreferences.getInstance().setDeal(deal);
        host.setAutoApplyCoupon(deal.getCouponCode());
        host.openCart();
    }

    @Override
    public void onShowTerms(Deal deal) {
        PromoCodeDetailBottomSheet sheet = new PromoCodeDetailBottomSheet();
        Bundle arguments = new Bundle();
        // The sheet reads the deal from the "data" argument.
        arguments.putParcelable("data", deal);
        sheet.setArguments(arguments);
        sheet.show(getChildFragmentManager(), PromoCodeDetailBottomSheet.class.getSimpleName());
    }

    public interface DealsAndOffersHost extends BaseHost {
        void setAutoApplyCoupon(String autoApplyCouponCode);

        void openCart();
    }
}
