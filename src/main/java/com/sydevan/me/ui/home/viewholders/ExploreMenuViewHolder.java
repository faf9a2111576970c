/*
 * Home-screen widget holder that shows a titled three-column grid of menu media. The constructor
 * binds the views, styles the grid and attaches an ExploreMenuAdapter that reports back to this
 * holder. bind fills the title, the optional end button, the optional icon and the adapter list
 * from the widget's jsonData, and keeps the widget for later use. Click listeners for the title
 * and end button are reset on every bind. openCtaAction sends the kept widget's first
 * call-to-action to the HomeFragment view model, so it depends on an earlier bind with data.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.ui.home.HomeFragment;
import com.ph.egypt.R;

import java.util.List;

import lib.app.core.shared.common.util.AnalyticsLogger;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseViewHolder;
import lib.app.core.shared.common.util.ExploreMenuAdapter;
import app.core.common.support.internal.misc.ExploreMenuCtaClickListener;
import lib.app.core.shared.common.util.ExploreMenuTitleClickListener;
import lib.app.core.shared.common.util.GridSpacingItemDecoration;
import lib.app.core.shared.common.util.HomeFragmentCallbacks;
import app.core.common.support.internal.misc.HomeViewModel;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;

public class ExploreMenuViewHolder extends BaseViewHolder implements ExploreMenuAdapter.Callback {

    /**
     * Owner handed in at construction and stored here; openCtaAction uses its own argument instead
     * of this field.
     */
    public HomeCallback callback;
    public ExploreMenuAdapter adapter;

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_end)
    public AppCompatTextView tvEnd;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.iv_fire_icon)
    public AppCompatImageView ivTitleIcon;

    /**
     * Widget from the last bind that had data. A bind with a null widget or null jsonData leaves
     * the previous value in place.
     */
    public HomeWidgets homeWidgets;

    public ExploreMenuViewHolder(View itemView, HomeCallback callback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.callback = callback;

        // The background color comes from ThemeColors through the application context, not from
        // the item view.
        rv.setBackgroundColor(ThemeColors.Companion.getInstance(App.appContext).getColor(R.color.create_profile_back));
        // The three columns here must match the span count given to the spacing decoration below.
        rv.setLayoutManager(new
                GridLayoutManager(rv.getContext(), 3));
        // Spacing is 12 dp converted to pixels with the app context; the same value is used for
        // every cell gap.
        int padding = AppSettingsNavigator.dpToPx(12, App.appContext);

        rv.addItemDecoration(new GridSpacingItemDecoration(3, padding, true));

        // The adapter gets this holder as its Callback, so adapter events come back here.
        adapter = new ExploreMenuAdapter(this);
        rv.setAdapter(adapter);
    }

    @Override
    public void bind(HomeWidgets homeWidgets, List<Object> list) {
        // With no widget or no jsonData, the title, end button and grid are hidden. The title icon
        // keeps whatever visibility it had before.
        if (homeWidgets == null || homeWidgets.jsonData == null) {
            this.rv.setVisibility(View.GONE);
            this.tvEnd.setVisibility(View.GONE);
            this.tvTitle.setVisibility(View.GONE);

        } else {
            rv.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);

            this.homeWidgets = homeWidgets;
            tvTitle.setText(homeWidgets.jsonData.getTitle());
            // The end button shows only for a non-null, non-empty label; for example, an empty
            // string hides it.
            if (homeWidgets.jsonData.getEndButtonTitle() != null && !StringUtils.isEmpty(homeWidgets.jsonData.getEndButtonTitle())) {
                tvEnd.setVisibility(View.VISIBLE);
                tvEnd.setText(homeWidgets.jsonData.getEndButtonTitle());
            } else
                tvEnd.setVisibility(View.GONE);


            // A non-empty icon value is loaded through AppHelper. Otherwise the icon view is
            // hidden, so a reused holder does not keep an earlier icon.
            if (!StringUtils.isEmpty(homeWidgets.jsonData.getTitleIcon())) {
                ivTitleIcon.setVisibility(View.VISIBLE);
                AppHelper.loadImage(ivTitleIcon, homeWidgets.jsonData.getTitleIcon());
            } else
                ivTitleIcon.setVisibility(View.GONE);

            // The grid adapter receives the widget's media list on every bind that has data.
            adapter.updateList(homeWidgets.jsonData.getMedia());
        }
        // These listeners are set outside both branches, so even a hidden widget gets fresh
        // listeners on each bind.
        tvTitle.setOnClickListener(new ExploreMenuTitleClickListener(this));
        tvEnd.setOnClickListener(new ExploreMenuCtaClickListener(this));


    }

    // Runs the widget's first call-to-action, if it has one.
    public final void openCtaAction(HomeCallback callback) {
        // Proceeds only when the action list exists, is non-empty and its first entry is non-null.
        // For a list [null, a] nothing happens, because only index 0 is read.
        if (homeWidgets.jsonData.getCtaAction() != null && homeWidgets.jsonData.getCtaAction().size() > 0
                && homeWidgets.jsonData.getCtaAction().get(0) != null) {
            CtaAction action = (CtaAction) homeWidgets.jsonData.getCtaAction().get(0);
            HomeJsonData jsonData = homeWidgets.jsonData;
            // The argument must be a HomeFragmentCallbacks whose fragment is a HomeFragment, or
            // these casts throw ClassCastException.
            HomeViewModel viewModel = ((HomeFragment) ((HomeFragmentCallbacks) callback).fragment).viewModel;
            if (action != null) {
                // The click is logged with the widget title before the action is posted to the
                // view model.
                AnalyticsLogger.logWidgetClick(jsonData.getTitle());
                viewModel.postCtaAction(action);
            }
        }
    }

    /**
     * Marker type with no methods; openCtaAction casts its argument to HomeFragmentCallbacks.
     */
    public interface HomeCallback {
    }

}
