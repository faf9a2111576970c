/*
 * Feeds a Spinner with Option objects by inflating layoutRes and writing each option's title into
 * it. The closed spinner and its drop-down list are both drawn by bind, so they look alike.
 */
package app.common.core.base.support.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevan.me.data.model.Option;

import java.util.List;

/**
 * The choices of a size or crust picker on a menu row: each shows the option's title, one line
 * each, or side by side when the option group is laid out horizontally.
 */
public class OptionSpinnerAdapter extends ArrayAdapter<Option> {
    public final int layoutRes;
    public final boolean horizontal;

    public OptionSpinnerAdapter(Context context, int layoutRes, List<Option> options, boolean horizontal) {
        super(context, layoutRes, options);
        this.layoutRes = layoutRes;
        this.horizontal = horizontal;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    public View bind(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given; layoutRes must inflate to a TextView, since
        // the view is cast without a check.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        // A null option shows as empty text rather than failing.
        Option option = getItem(position);
        ((TextView) view).setText(option != null ? option.getTitle() : "");
        return view;
    }
}
