/*
 * Data-binding class for a cart row layout. It collects the layout's views by id into a 16-slot
 * array and passes them, cast to their types, to the base binding. A dirty-flag word records
 * whether a rebind is pending. The constructor tags the root view with this binding and calls g(),
 * which marks the binding dirty and requests a rebind through l(). e() reports whether work is
 * pending, and b() clears it.
 */
package app.core.common.support.internal.misc;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphCardView;

public class CartItemBindingImpl extends CartItemBinding {
    /**
     * It starts at -1 so that every bit reads as dirty until the constructor's call to g()
     * replaces it with 1.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIndexById = new SparseIntArray();

    // View id to index in the bound views array.
    static {
        viewIndexById.put(R.id.cl_cart, 1);
        viewIndexById.put(R.id.tv_mov, 2);
        viewIndexById.put(R.id.cl_bg, 3);
        viewIndexById.put(R.id.ll_product_image, 4);
        viewIndexById.put(R.id.iv_product_image, 5);
        viewIndexById.put(R.id.tv_items, 6);
        viewIndexById.put(R.id.tv_items_label, 7);
        viewIndexById.put(R.id.tv_price, 8);
        viewIndexById.put(R.id.tv_saved, 9);
        viewIndexById.put(R.id.tv_price_detail, 10);
        viewIndexById.put(R.id.tv_saved_details, 11);
        viewIndexById.put(R.id.tv_proceed, 12);
        viewIndexById.put(R.id.shimmer_layout, 13);
        viewIndexById.put(R.id.cl_view_cart, 14);
        viewIndexById.put(R.id.tv_add_to_cart, 15);
    }

    public CartItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 16 is the slot count: slot 0 holds the root card and slots 1 to 15 hold the ids mapped
        // above.
        this(bindingComponent, view, ViewDataBinding.j(bindingComponent, view, 16, null, viewIndexById));
    }

    private CartItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (ConstraintLayout) objArr[3], (ConstraintLayout) objArr[1], (ConstraintLayout) objArr[14], (AppCompatImageView) objArr[5], (NeumorphCardView) objArr[4], (NeumorphCardView) objArr[0], (ShimmerFrameLayout) objArr[13], (AppCompatTextView) objArr[15], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[7], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[8], (AppCompatTextView) objArr[10], (AppCompatTextView) objArr[12], (AppCompatTextView) objArr[9], (AppCompatTextView) objArr[11]);
        this.cardRoot.setTag(null);
        view.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            // Any nonzero bit means a rebind is still pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void b() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void g() {
        synchronized (this) {
            // Assigning exactly 1 replaces every flag that was pending before l() is asked to
            // rebind.
            this.dirtyFlags = 0x1;
        }
        l();
    }
}
