/*
 * Array adapter for autocomplete predictions. getView shows each prediction's full text in a row
 * whose root view is a TextView. getFilter returns a filter that leaves the current items
 * unchanged and only refreshes the list. The same filter turns a picked item into its primary text
 * for the input box.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

/**
 * The place suggestions under the delivery search box, one row each with the place's full text.
 * No filtering of its own: the list is the search's answer.
 */
public final class PlacesSuggestionAdapter extends ArrayAdapter<AutocompletePrediction> {
    public final int layoutId;
    public final PlaceItemClickListener itemClickListener;

    public PlacesSuggestionAdapter(Context context, int layoutId, List<AutocompletePrediction> predictions,
                                   PlaceItemClickListener itemClickListener) {
        super(context, layoutId, predictions);
        this.layoutId = layoutId;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Recycled rows are reused. The layoutId layout must have a TextView as its root, or the
        // cast below fails.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        AutocompletePrediction prediction = getItem(position);
        ((TextView) view).setText(prediction == null ? "" : prediction.getFullText(null));
        return view;
    }

    @NonNull
    @Override
    public android.widget.Filter getFilter() {
        return new android.widget.Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Only the current count is reported and no values are set, because publishResults
                // ignores the results and just notifies.
                results.count = getCount();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // A picked prediction fills the box with its primary text; any other value gives
                // an empty string.
                return resultValue instanceof AutocompletePrediction
                        ? ((AutocompletePrediction) resultValue).getPrimaryText(null) : "";
            }
        };
    }
}
