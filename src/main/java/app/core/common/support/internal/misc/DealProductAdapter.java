/*
 * RecyclerView adapter for the products inside a deal. It picks a view type for each row from the
 * product's type id, or shows one shimmer row while loading, then inflates a matching holder. Full
 * and partial updates both go through bindItem. An Integer payload of 1 re-runs only the selection
 * or option refresh, while no payload redraws title, description, image and selection. Rows are
 * read from the public items list, and simple holders share the itemListener held at bind time.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.pizza.PizzaBundle;
import com.sydevan.me.ui.productdetail.deal.viewholder.DealItemConfigureViewHolder;
import com.sydevan.me.ui.productdetail.deal.viewholder.DealItemShimmerViewHolder;
import com.sydevan.me.ui.productdetail.deal.viewholder.DealItemSimpleViewHolder;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

public class DealProductAdapter extends DiffAdapter<ProductLinks, RecyclerView.ViewHolder> {
    /**
     * Click listener handed to both product holder types when they are created.
     */
    public DealAdapterListener clickCallback;
    /**
     * Rows used for view types and binding, so every position the RecyclerView asks for must exist
     * here.
     */
    public List<ProductLinks> items = new ArrayList<>();
    /**
     * Read from preferences once, at construction, and passed to each configurable holder.
     */
    public PizzaBundle pizzaBundle;
    /**
     * Selection helper assigned to simple holders on every bind, with whatever value it has at
     * that moment.
     */
    public DealBundleHelper itemListener;

    public DealProductAdapter(DealAdapterListener clickCallback) {
        super(new ProductDiffCallback());
        this.clickCallback = clickCallback;
        pizzaBundle = AppPreferences.getInstance().getPizzaBundle();
    }

    /**
     * Types: 9 for the lone shimmer placeholder, 11 for configurable, 8 for simple (type id
     * compared ignoring case), and 111 for anything else, which onCreateViewHolder sends to its
     * default branch.
     */
    @Override
    public int getItemViewType(int position) {

        // When the only item is a shimmer marker, every position reports 9, so this check runs
        // before any type id is read.
        if (items.size() == 1 && items.get(0).isShimmer()) {
            return 9;
        } else {
            ProductLinks ProductDetails = items.get(position);

            if (ProductDetails.getTypeId().equalsIgnoreCase("configurable")) {
                return 11;
            } else if (ProductDetails.getTypeId().equalsIgnoreCase("simple")) {
                return 8;
            } else {
                return 111;
            }
        }
    }

    /**
     * Both product types inflate the same item layout and differ only in holder class.
     * Configurable holders also get the pizza bundle.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 11: {
                View vw = ViewUtils.inflateView(parent, R.layout.item_deal_product_details, parent, false);
                return new DealItemConfigureViewHolder(vw, clickCallback, pizzaBundle);
            }
            case 8: {
                View vw = ViewUtils.inflateView(parent, R.layout.item_deal_product_details, parent, false);
                return new DealItemSimpleViewHolder(vw, clickCallback);
            }
            case 9:
                View vw = ViewUtils.inflateView(parent, R.layout.item_shimmar, parent, false);

                return new DealItemShimmerViewHolder(vw);
            default:
                // Any type other than 8, 9 or 11 gets a placeholder holder, which bindItem leaves
                // untouched.
                return new NotIdentifiedHolder(ViewUtils.inflateView(parent, R.layout.item_not_identified, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        bindItem(holder, position, payloads);
    }

    /**
     * Dispatches on holder class, assigning the list and the current product on every bind. If the
     * first payload is an Integer, only value 1 triggers a partial refresh and other Integers do
     * nothing. A null, empty or non-Integer payload list does a full bind.
     */
    public final void bindItem(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Theme colours used to resolve the drawable for image placeholders and errors.
        ThemeColors.ColorBuilder colors = ThemeColors.colors;
        if (holder instanceof DealItemSimpleViewHolder) {
            DealItemSimpleViewHolder vw = ((DealItemSimpleViewHolder) holder);
            // Reassigned on each bind because the helper field can change after the holder was
            // created.
            vw.dealSelection=itemListener;
            vw.productLinksList = items;
            ProductLinks products = items.get(position);
            vw.links = products;

            // A payload of 1 only refreshes the selection state
            if (payloads != null && payloads.size() > 0 && payloads.get(0) instanceof Integer) {
                Integer payload = (Integer) payloads.get(0);
                switch (payload) {
                    case 1:
                        DealBundleHelper dealBundleHelper = itemListener;

                        vw.tvCustomize.setVisibility(View.GONE);
                        vw.bindSelection(position,dealBundleHelper);
                        vw.updateEnabledState();
                        break;
                    default:
                        break;
                }
            } else {
                vw.tvTitle.setText(vw.links.getTitle());
                // Blank descriptions hide the view and also clear its content, so a recycled
                // holder keeps no earlier product's text.
                if (StringUtils.isBlank(vw.links.getLongDesc())) {
                    vw.tvDescription.setVisibility(View.GONE);
                    vw.tvDescription.setContent("", false);
                } else {
                    vw.tvDescription.setVisibility(View.VISIBLE);
                    vw.tvDescription.setContent(vw.links.getLongDesc(), false);
                }
                String image = vw.links.getImage();
                // The image URL is also the transform key; one drawable serves as placeholder and
                // error image, and caching is on.
                GlideWrapper.ImageRequest builder = new GlideWrapper.ImageRequest();
                builder.url = image;
                builder.transformKey = image;
                builder.errorDrawable = colors.forContext(App.appContext).getDrawable(2131231320);
                builder.placeholder = colors.forContext(App.appContext).getDrawable(2131231320);
                builder.useCache = true;
                builder.load(vw.ivProduct);
                // The customize button stays hidden for simple products in both full and partial
                // binds.
                vw.tvCustomize.setVisibility(View.GONE);
                DealBundleHelper dealBundleHelper = itemListener;
                vw.bindSelection(position,dealBundleHelper);
                vw.updateEnabledState();
            }
        } else if (holder instanceof DealItemConfigureViewHolder) {
            DealItemConfigureViewHolder vw = (DealItemConfigureViewHolder) holder;
            vw.productLinksList = items;
            vw.productLinks= vw.productLinksList.get(position);
            if (payloads != null && payloads.size() > 0 && payloads.get(0) instanceof Integer) {
                Integer payload = (Integer) payloads.get(0);
                switch (payload) {
                    // A partial refresh of a configurable item redraws options, the customize
                    // button and the quantity views, but not the text or image.
                    case 1:
                        vw.bindOptions();
                        vw.updateCustomizeButton();
                        vw.updateQuantityViews();
                        break;
                    default:
                        break;
                }
            } else {
                vw.tvTitle.setText(vw.productLinks.getTitle());
                if (StringUtils.isBlank(vw.productLinks.getLongDesc())) {
                    vw.tvDescription.setVisibility(View.GONE);
                    vw.tvDescription.setContent("", false);
                } else {
                    vw.tvDescription.setVisibility(View.VISIBLE);
                    vw.tvDescription.setContent(vw.productLinks.getLongDesc(), false);
                }
                String image = vw.productLinks.getImage();
                GlideWrapper.ImageRequest builder = new GlideWrapper.ImageRequest();
                builder.url = image;
                builder.transformKey = image;
                builder.errorDrawable = colors.forContext(App.appContext).getDrawable(2131231320);
                builder.placeholder = colors.forContext(App.appContext).getDrawable(2131231320);
                builder.useCache = true;
                builder.load(vw.ivProduct);
                vw.bindOptions();
                vw.updateCustomizeButton();
                vw.updateQuantityViews();
            }
        } else if (holder instanceof DealItemShimmerViewHolder) {
            DealItemShimmerViewHolder vw = (DealItemShimmerViewHolder) holder;
            // Shimmer rows carry no data; binding only calls showShimmer on the holder.
            vw.showShimmer();
        }
    }

    /**
     * Used when RecyclerView has no payloads. Passing null makes bindItem do a full redraw.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position, null);
    }


    /**
     * Declares no methods; it is only the type under which the click callback is passed to
     * holders.
     */
    public interface DealAdapterListener {
    }
}
