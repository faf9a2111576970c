/*
 * Holds an expandable toppings section: a title, a nested vertical list of topping options, a
 * drop-down arrow and a one-line summary of what is selected. The constructor binds the views,
 * creates a ConfigureToppingAdapter that reports back through this holder, and sends whole-row
 * clicks to a ToppingClickListener. updateExpandState sets the expanded or collapsed look.
 * onOptionsChanged forwards option changes to the listener's callbacks. updateDescription rebuilds
 * the summary text from a BundleProductOptions.
 */
package com.sydevan.me.ui.productdetail.configurable.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.configurable.adapter.ConfigureToppingAdapter;
import com.ph.egypt.R;

import java.util.Objects;

import app.core.common.support.internal.misc.ConfigureActions;
import app.core.common.support.internal.misc.PizzaCustomizer;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ToppingClickListener;
import app.core.common.support.internal.misc.ViewUtils;

public class ConfigureToppingItemViewHolder extends RecyclerView.ViewHolder implements ConfigureToppingAdapter.ToppingListener {

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.iv_drop_down)
    public AppCompatImageView ivDropDown;
    @BindView(R.id.tv_description)
    public AppCompatTextView tvDescription;
    /**
     * Starts at -1, which no list position can equal.
     */
    public int selectedIndex = -1;
    public ToppingItemListener listener;
    public ConfigureToppingAdapter adapter;
    /**
     * Must be set before updateDescription is called, which throws NullPointerException when this
     * is null.
     */
    public PizzaCustomizer optionsHolder;

    public ConfigureToppingItemViewHolder(View itemView, ToppingItemListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.listener = listener;

        adapter = new ConfigureToppingAdapter(this);

        rv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rv.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(rv, false);

        itemView.setOnClickListener(new ToppingClickListener(this, listener));

    }

    /**
     * The second argument is applied as the arrow's rotation angle in degrees, not as a visibility
     * value.
     */
    public final void updateExpandState(int rvVisibility, int ivVisibility, int tvVisibility) {
        rv.setVisibility(rvVisibility);
        ivDropDown.setRotation(ivVisibility);
        tvDescription.setVisibility(tvVisibility);
    }

    /**
     * The listener is cast to ConfigureActions, so any other ToppingItemListener implementation
     * makes this throw ClassCastException.
     */
    public void onOptionsChanged(BundleProductOptions options, boolean isRadio) {
        ((ConfigureActions) listener).callbacks.onBundleOptionSelected(options, isRadio);

    }

    public final void updateDescription(BundleProductOptions data) {
        // Only a guard; the holder is not read below.
        Objects.requireNonNull(optionsHolder);
        StringBuilder description = new StringBuilder();
        // Null data or a null link list leaves the summary empty, so it falls through to the
        // no-selection text.
        if (data != null && data.getProductLinksList() != null) {
            for (int i = 0; i < data.getProductLinksList().size(); i++) {
                ProductLinks link = data.getProductLinksList().get(i);
                // For each link with sub-options, a selected sub-option 0 adds the link title,
                // with a comma before every title after the first. A selected sub-option 1 appends
                // its title in parentheses. For example, Olives [selected, not] and Onions
                // [selected, Extra selected] give "Olives, Onions (Extra)". Sub-option 1 is
                // appended even when sub-option 0 is not selected.
                if (link != null && link.getSubOptionList() != null && link.getSubOptionList().size() > 0) {
                    if (link.getSubOptionList().get(0).getSelected() == 1) {
                        if (!StringUtils.isEmpty(description)) {
                            description.append(", ");
                        }
                        description.append(link.getTitle());
                    }

                    if (link.getSubOptionList().size() > 1) {
                        if (link.getSubOptionList().get(1).getSelected() == 1) {
                            description.append(" (");
                            description.append(link.getSubOptionList().get(1).getTitle());
                            description.append(")");
                        }
                    }
                }
            }
        }
        String finalDescription = description.toString();
        // An empty summary shows the no_selected_toppings string rather than blank text.
        if (StringUtils.isEmpty(finalDescription)) {
            ViewUtils.setText(tvDescription, R.string.no_selected_toppings);
        } else {
            tvDescription.setText(finalDescription);
        }
    }

    public interface ToppingItemListener {

    }

}
