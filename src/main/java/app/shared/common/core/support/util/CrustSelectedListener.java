package app.shared.common.core.support.util;

import android.view.View;
import android.widget.AdapterView;

import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.ui.productdetail.subcategory.viewholder.SubCategoryItemConfigureViewHolder;

import java.util.List;

/**
 * The crust spinner of a configurable sub-category product: as the size spinner, for the crust.
 */
public class CrustSelectedListener implements AdapterView.OnItemSelectedListener {

    public final SubCategoryItemConfigureViewHolder holder;
    public final ConfigurableProductOption option;
    public final List<Option> options;

    public CrustSelectedListener(SubCategoryItemConfigureViewHolder holder, ConfigurableProductOption option, List<Option> options) {
        this.holder = holder;
        this.option = option;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SizeSelectedListener.select(holder, option, options, position, holder.tvCrust);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
