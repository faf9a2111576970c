/*
 * View binding for the country chooser, built by hand on ViewDataBinding. The constructor looks up
 * the title, description, list and button once. The binding declares no variables, so the data
 * binding hooks accept nothing and bind nothing.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;

/**
 * Binding (data binding creates it through the country module's mapper) of the country chooser content (layout_change_country): title, description, the country list and done.
 */
public class ChangeCountryBinding extends ViewDataBinding {

    /** The root view of the layout. */
    public final View g;
    public final View mRoot;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final RecyclerView rvCountries;
    public final Button btnDone;


    public ChangeCountryBinding(DataBindingComponent bindingComponent, View root) {
        // The zero means no observable local fields, which is why onFieldChange never has work to
        // do.
        super(bindingComponent, root, 0);
        this.g = root;
        this.mRoot = root;
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvDescription = root.findViewById(R.id.tv_description);
        this.rvCountries = root.findViewById(R.id.rv_countries);
        this.btnDone = root.findViewById(R.id.btn_done);
        // The layout's own tag is cleared, then setRootTag stores this binding on the root so that
        // data binding can find the binding from the view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        // This requests a rebind, but executeBindings is empty, so nothing on screen changes.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

}
