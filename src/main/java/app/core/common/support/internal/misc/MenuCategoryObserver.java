/*
 * Reacts to each categories-and-tags result for a MenuFragment and fills the fragment's state and
 * views the first time data arrives. A null result or null category list shows the no-internet
 * state. Otherwise, if the fragment has no categories yet, it builds one tab and one
 * MenuListFragment page per category, selects the requested category, and posts follow-up work to
 * the pager. Tags are handled separately: null hides the tag list, and the first non-null list
 * fills the tag adapter.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.menu.CategoryAndTagModel;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.search.TagDto;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MenuCategoryObserver implements Observer {
    public final MenuFragment menuFragment;

    @Override
    public final void onChanged(Object obj) {
        MenuFragment menuFragment = this.menuFragment;
        CategoryAndTagModel categoryAndTagModel = (CategoryAndTagModel) obj;
        Objects.requireNonNull(menuFragment);
        if (categoryAndTagModel == null || categoryAndTagModel.getCategoryModels() == null) {
            menuFragment.hideLoading();
            menuFragment.showNoInternet(true);
        } else {
            // categories works as a once-only guard, so later results leave an already-filled
            // fragment's tabs and pages unchanged.
            if (menuFragment.categories == null) {
                List<CategoryModel> categoryModels = categoryAndTagModel.getCategoryModels();
                menuFragment.categories = categoryModels;

                // Tabs and pages are built only while the pager has no adapter.
                if (menuFragment.vpMenu.getAdapter() == null) {

                    ArrayList<Fragment> list = new ArrayList<>();

                    for (int i = 0; i < categoryModels.size(); i++) {
                        CategoryModel categoryModel = categoryModels.get(i);
                        Fragment fragment;
                        // A page is marked for quick loading when it is the requested category, or
                        // when no category was requested (categoryId 0) and it is the first page.
                        // For example, categoryId 0 marks only index 0.
                        boolean isQuickLoadData = categoryModel.getId() == menuFragment.categoryId || (i == 0 && menuFragment.categoryId == 0);

                        // categoryFilter becomes the index of the category whose id matches. With
                        // no match it keeps its earlier value. This runs before the check below,
                        // so the matching page itself gets the extra arguments.
                        if(categoryModel.getId() == menuFragment.categoryId) {
                            menuFragment.categoryFilter = i;
                        }

                        // Only the selected page receives productId and highlight_product, so only
                        // that page can point at a product.
                        if(i == menuFragment.categoryFilter) {
                            int productId = menuFragment.productId;
                            boolean highlightProduct = menuFragment.highlightProduct;
                            String CN = categoryModel.getName();
                            int catId = categoryModels.get(i).getId();

                            fragment = new MenuListFragment();
                            Bundle bundle = ViewUtils.bundleTwoInts("categoryPos", i, "categoryId", catId);
                            bundle.putBoolean("isQuickLoadData", isQuickLoadData);
                            bundle.putInt("productId", productId);
                            bundle.putString("CATEGORY_NAME", CN);
                            bundle.putBoolean("highlight_product", highlightProduct);
                            fragment.setArguments(bundle);
                        }
                        else{
                            int catId = categoryModels.get(i).getId();
                            String CN = categoryModel.getName();

                            fragment = new MenuListFragment();
                            Bundle bundle = ViewUtils.bundleTwoInts("categoryPos", i, "categoryId", catId);
                            bundle.putBoolean("isQuickLoadData", isQuickLoadData);
                            bundle.putString("CATEGORY_NAME", CN);
                            fragment.setArguments(bundle);
                        }

                        TabLayout.Tab tab = menuFragment.tabLayout.newTab();
                        tab.setCustomView(R.layout.layout_tab_custom_view);
                        View view = tab.getCustomView();
                        // A tab is added only if its custom view inflated. The first tab added is
                        // selected at once, because the tab count is still 0.
                        if (view != null) {
                            menuFragment.styleTab(categoryModels, i, view, R.drawable.shape_tab_icon_rounded, R.color.c_tab_text_unselected, R.font.nunito_semibold, true);
                            TabLayout tabLayout = menuFragment.tabLayout;
                            tabLayout.addTab(tab, tabLayout.getTabCount(), tabLayout.getTabCount() == 0);
                        }
                        list.add(fragment);
                    }

                    // Stops select() from running on a filter index past the last tab, such as
                    // index 4 when there are 3 tabs.
                    if (menuFragment.tabLayout.getTabCount() > menuFragment.categoryFilter && menuFragment.tabLayout.getTabAt(menuFragment.categoryFilter) != null) {
                        menuFragment.tabLayout.getTabAt(menuFragment.categoryFilter).select();
                    }

                    menuFragment.pagerAdapter = new MenuPagerAdapter(menuFragment, list);
                    menuFragment.vpMenu.setAdapter(menuFragment.pagerAdapter);
                    // Jumps straight to the selected page, with no scroll animation.
                    menuFragment.vpMenu.setCurrentItem(menuFragment.categoryFilter, false);

                    menuFragment.vpMenu.post(new MenuPagerRunnable(menuFragment, categoryModels, list));
                }

                // Runs only on the first fill, after which the no-internet view and the loading
                // indicator are hidden.
                menuFragment.showNoInternet(false);
                menuFragment.hideLoading();
            }
        }
        if (categoryAndTagModel == null || categoryAndTagModel.getTags() == null) {
            // A missing tag list hides the tag row, with 8 being View.GONE.
            menuFragment.rvTags.setVisibility(8);
        } else if (menuFragment.tags == null) {
            menuFragment.tags = categoryAndTagModel.getTags();
            menuFragment.resetTagSelection( false);
            menuFragment.rvTags.setVisibility(0);

            TagAdapter tagsAdapter = menuFragment.tagsAdapter;
            List<TagDto> tags = categoryAndTagModel.getTags();
            // The adapter's list is replaced in place and then fully redrawn.
            tagsAdapter.tags.clear();
            tagsAdapter.tags.addAll(tags);
            tagsAdapter.notifyDataSetChanged();

            if (menuFragment.isRightToLeft) {
                // In right-to-left layouts the list scrolls to the last tag, at index count - 1.
                // For example, 5 tags scroll to position 4.
                menuFragment.rvTags.scrollToPosition(menuFragment.tagsAdapter.getItemCount() - 1);
            }
        }
    }

    public MenuCategoryObserver(MenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }
}
