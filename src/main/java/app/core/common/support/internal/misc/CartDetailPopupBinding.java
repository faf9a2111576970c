/*
 * Data-binding class for the deal details popup. The constructor stores the views that are handed
 * in, plus two it finds by id. btnCustomize and rvItems refer to the same objects as btnEdit and
 * rvCustomization, so a change through either name affects one view. btnDone and layoutCustomized
 * are looked up from the root and are null when the layout has no view with that id.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

/**
 * Binding of the deal item details popup (layout_cart_view_detail_popup): title, price, the list
 * of chosen items and the customize, done and close buttons. The sheets reach some views under a
 * second name (rvItems, btnCustomize).
 */
public abstract class CartDetailPopupBinding extends ViewDataBinding {

    /** The root view of the layout. */
    public final View g;
    public final ConstraintLayout rootLayout;
    public final NeumorphButton btnClose;
    public final NeumorphButton btnEdit;
    /**
     * This has no constructor argument of its own and is assigned btnEdit.
     */
    public final NeumorphButton btnCustomize;
    public final NeumorphCardView cardViewBtn;
    public final ConstraintLayout clTitleContainer;
    public final LinearLayout llBottomBtn;
    public final NeumorphImageButton nibBack;
    public final RecyclerView rvCustomization;
    /**
     * This is assigned rvCustomization, so both names share one list and one adapter slot.
     */
    public final RecyclerView rvItems;
    public final AppCompatTextView tvPrice;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvType;
    /**
     * This is found by id rather than passed in, so it can be null.
     */
    public final NeumorphButton btnDone;
    public final View layoutCustomized;

    protected CartDetailPopupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     ConstraintLayout rootLayout, NeumorphButton btnClose, NeumorphButton btnEdit,
                                     NeumorphCardView cardViewBtn, ConstraintLayout clTitleContainer,
                                     LinearLayout llBottomBtn, NeumorphImageButton nibBack, RecyclerView rvCustomization,
                                     AppCompatTextView tvPrice, AppCompatTextView tvTitle, AppCompatTextView tvType) {
        super(bindingComponent, root, localFieldCount);
        this.g = root;
        this.rootLayout = rootLayout;
        this.btnClose = btnClose;
        this.btnEdit = btnEdit;
        this.btnCustomize = btnEdit;
        this.cardViewBtn = cardViewBtn;
        this.clTitleContainer = clTitleContainer;
        this.llBottomBtn = llBottomBtn;
        this.nibBack = nibBack;
        this.rvCustomization = rvCustomization;
        this.rvItems = rvCustomization;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        // findViewById searches only under root. A layout without these ids leaves both fields
        // null, so code that reads them must allow for that.
        this.btnDone = root.findViewById(R.id.btn_done);
        this.layoutCustomized = root.findViewById(R.id.layout_customized);
    }
}
