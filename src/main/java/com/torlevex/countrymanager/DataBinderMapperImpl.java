/*
 * getDataBinder matches the layout id against three layouts of the country chooser. It checks that
 * the inflated root carries the tag that layout is expected to have, then builds that layout's
 * binding class. Any other layout, any group of root views and any tag lookup get no result.
 */
package com.torlevex.countrymanager;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ph.egypt.R;

import app.core.common.support.internal.misc.ChangeCountryBinding;
import app.core.common.support.internal.misc.CountryFlatItemBindingImpl;
import app.core.common.support.internal.misc.CountryItemBinding;

/**
 * The country module's data-binding mapper: the country chooser's layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.layout_change_country) {
            // A root without the expected tag, such as a view inflated without data binding, fails
            // here with the tag it actually had.
            if (!"layout/layout_change_country_0".equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for layout_change_country is invalid. Received: " + view.getTag());
            }
            return new ChangeCountryBinding(component, view);
        }
        if (layoutId == R.layout.adpter_change_country_item) {
            if (!"layout/adpter_change_country_item_0".equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for adpter_change_country_item is invalid. Received: " + view.getTag());
            }
            return new CountryItemBinding(component, view);
        }
        if (layoutId == R.layout.layout_change_country_flat_view) {
            if (!"layout/layout_change_country_flat_view_0".equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for layout_change_country_flat_view is invalid. Received: " + view.getTag());
            }
            return new CountryFlatItemBindingImpl(component, view);
        }
        // Layouts outside the country chooser give null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag maps to 0 here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
