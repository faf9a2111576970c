/*
 * Shows a bottom sheet with a two-column grid of categories. A tap selects the matching tab in the
 * MenuFragment held in fl_full_menu_container, then closes the sheet. Categories are kept in a
 * field and also copied into the fragment arguments, so setupDialog can read them back when the
 * sheet is recreated through the empty constructor. The size of the home view model's
 * favIdsLiveData list is passed to the CategoryHost adapter, together with the list and this sheet
 * as click listener.
 */
package com.sydevan.me.ui.custonviews;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.shared.support.util.BaseBottomSheetFragment;
import app.core.common.shared.support.util.CategoryClickListener;
import app.core.common.support.internal.misc.CategoryHost;

public class MegaMenuBottomSheet extends BaseBottomSheetFragment implements CategoryClickListener {

    @BindView(R.id.rv_mega_menu) public RecyclerView rvMegaMenu;

    public List<CategoryModel> categories = null;
    public int categoryCount;

    /**
     * Fragments are recreated through this no-argument constructor, so categories is null after
     * recreation until setupDialog reads them back from the arguments.
     */
    public MegaMenuBottomSheet() {
        // Required empty public constructor
    }

    /**
     * The list is copied into a new ArrayList because putParcelableArrayList takes an ArrayList; a
     * null list throws here.
     */
    public MegaMenuBottomSheet(List<CategoryModel> categories) {
        this.categories = categories;
        Bundle args = new Bundle();
        args.putParcelableArrayList("categories", new ArrayList<>(categories));
        setArguments(args);
    }

    @Override
    public void onCategoryClick(View view, int position) {
        if (getActivity() != null) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);

            if (fragment instanceof MenuFragment) {
                TabLayout tabLayout = ((MenuFragment) fragment).tabLayout;
                tabLayout.selectTab(tabLayout.getTabAt(position), true);
            }
        }

        dismiss();
    }
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.mega_menu_bottomsheet, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // The cast expects the live data to hold an ArrayList; when it holds null, categoryCount
        // keeps its previous value, 0 on a new instance.
        ArrayList<Integer> storesIDs = (ArrayList<Integer>) AppComponent.getInstance().homeViewModel.favIdsLiveData.getValue();
        if (storesIDs != null) {
            categoryCount = storesIDs.size();
        }

        // Arguments are read only when the field is empty, which is the case after recreation.
        if (categories == null && getArguments() != null) {
            categories = getArguments().getParcelableArrayList("categories");
        }
        // categories can still be null here if the sheet was created without arguments.
        CategoryHost adapter = new CategoryHost(categories, categoryCount, this);
        rvMegaMenu.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvMegaMenu.setAdapter(adapter);
    }
}
