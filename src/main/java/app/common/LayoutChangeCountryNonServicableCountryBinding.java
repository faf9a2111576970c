/*
 * Looks up the buttons, country list and texts of the non-serviceable-country layout by id and
 * keeps them in final fields, so each lookup happens once per root. inflate builds a detached root
 * and bind reads the ids from it.
 */
package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;

/**
 * Views of layout_change_country_non_servicable_country, bound the way a generated view binding
 * binds them.
 */
public final class LayoutChangeCountryNonServicableCountryBinding {
    /**
     * The inflated root view that the other fields were found under.
     */
    public final View root;
    public final Button btnNegative;
    public final Button btnPositive;
    public final RecyclerView rvCountries;
    public final TextView tvDescription;
    public final TextView tvTitle;

    public LayoutChangeCountryNonServicableCountryBinding(View root, Button btnNegative, Button btnPositive,
            RecyclerView rvCountries, TextView tvDescription, TextView tvTitle) {
        this.root = root;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.rvCountries = rvCountries;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root view for use as a dialog or sheet's content view.
     */
    public View getRoot() {
        return root;
    }

    public static LayoutChangeCountryNonServicableCountryBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned unattached, so the
        // caller must add it somewhere to display it.
        return bind(inflater.inflate(R.layout.layout_change_country_non_servicable_country, null, false));
    }

    public static LayoutChangeCountryNonServicableCountryBinding bind(View root) {
        // findViewById results are not checked here, so an id missing from the layout leaves that
        // field null instead of failing at bind time.
        return new LayoutChangeCountryNonServicableCountryBinding(root, root.findViewById(R.id.btn_negative),
                root.findViewById(R.id.btn_positive), root.findViewById(R.id.rv_countries),
                root.findViewById(R.id.tv_description), root.findViewById(R.id.tv_title));
    }
}
