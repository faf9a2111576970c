/*
 * Binds a country-change layout: it maps eight view ids to slots of a nine-element binding array,
 * passes the typed views to LayoutChangeCountryBinding, and tags the root view with this binding.
 * A long of dirty bits, guarded by the instance lock, records pending rebinds: b() clears it, e()
 * reports whether any bit is set, and g() sets bit 0 before calling l().
 */
package app.core.common.support.internal.misc;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;

public class CountryListBinding extends LayoutChangeCountryBinding {

    /**
     * Each slot number must match the cast in the private constructor; for example, btn_confirm
     * maps to 5, and bindings[5] is cast to AppCompatButton, while slot 0 is kept for the root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.ll_sub_msg, 1);
        VIEW_IDS.put(R.id.tv_sub_msg, 2);
        VIEW_IDS.put(R.id.ll_button, 3);
        VIEW_IDS.put(R.id.tv_cart_drop_msg, 4);
        VIEW_IDS.put(R.id.btn_confirm, 5);
        VIEW_IDS.put(R.id.tv_title, 6);
        VIEW_IDS.put(R.id.tv_des, 7);
        VIEW_IDS.put(R.id.rv_country_list, 8);
    }

    public long dirtyFlags = -1L;

    public final RelativeLayout rootLayout;

    public CountryListBinding(@NonNull DataBindingComponent bindingContext,
                              @NonNull View rootLayout) {
        // The array size 9 is the root slot plus the eight mapped views.
        this(bindingContext, rootLayout, ViewDataBinding.j(bindingContext,
                rootLayout, 9, null, VIEW_IDS));
    }
    private CountryListBinding(DataBindingComponent bindingContext,
                               View rootLayout, Object[] bindings) {
        super(bindingContext, rootLayout, 0
                , (AppCompatButton) bindings[5], (LinearLayout) bindings[3]
                , (LinearLayout) bindings[1], (RecyclerView) bindings[8]
                , (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[6]);
        // bindings[0] holds the root, cast to RelativeLayout; its plain tag is cleared, while the
        // dataBinding tag on the passed view points back to this binding.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        rootLayout.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public void b() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void g() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }

        l();
    }

}
