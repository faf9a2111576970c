/*
 * Adapts a MenuModel's items to a list while leaving out the menu's expanded item.
 * updateSelectedIndex finds that item's index, getCount and getItem skip it, and getView binds
 * each remaining item into a ListMenuItemView. showHidden chooses nonActionItems as the source,
 * otherwise getVisibleItems.
 */
package app.core.common.support.internal.misc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public class MenuListAdapter extends BaseAdapter {

    public MenuModel menu;
    /**
     * Index of the expanded item in nonActionItems, or -1 when there is none or it is not found.
     */
    public int selectedIndex = -1;
    public final boolean showHidden;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;

    public boolean forceShowIcon;

    public MenuListAdapter(MenuModel menu, LayoutInflater inflater, boolean showHidden, int itemLayoutRes) {
        this.showHidden = showHidden;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        updateSelectedIndex();
    }

    /**
     * Scans linearly and stops at the first identity match; a miss or no expanded item leaves -1.
     */
    public void updateSelectedIndex() {
        MenuModel menu = this.menu;
        MenuItemModel currentExpandedItem = menu.expandedItem;
        if (currentExpandedItem != null) {
            menu.refreshActionItems();
            ArrayList<MenuItemModel> items = menu.nonActionItems;
            int count = items.size();
            for (int i = 0; i < count; i++) {
                MenuItemModel item = items.get(i);
                if (item == currentExpandedItem) {
                    this.selectedIndex = i;
                    return;
                }
            }
        }
        this.selectedIndex = -1;
    }

    public MenuItemModel getItem(int position) {
        ArrayList<MenuItemModel> items;
        if (showHidden) {
            MenuModel menu = this.menu;
            menu.refreshActionItems();
            items = menu.nonActionItems;
        } else {
            items = menu.getVisibleItems();
        }
        int selectedIndex = this.selectedIndex;
        // Shifts positions at or past the hidden slot by one: with selectedIndex 2, position 2
        // returns item 3, while position 1 returns item 1.
        if (selectedIndex >= 0 && position >= selectedIndex) {
            position++;
        }
        return items.get(position);
    }

    @Override
    public int getCount() {
        ArrayList<MenuItemModel> items;
        if (showHidden) {
            MenuModel menu = this.menu;
            menu.refreshActionItems();
            items = menu.nonActionItems;
        } else {
            items = menu.getVisibleItems();
        }
        if (this.selectedIndex < 0) {
            return items.size();
        } else {
            // One row fewer because the expanded item is left out; with 5 items and selectedIndex
            // 0 the count is 4.
            return items.size() - 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }

        final MenuItemModel currentItem = getItem(position);
        final int groupId1 = currentItem.groupId;
        // The first row compares with itself, so it never gets a divider; later rows get one only
        // when their group differs from the row above and the menu allows dividers.
        final int groupId2 = (position - 1 >= 0) ? getItem(position - 1).groupId : groupId1;

        final ListMenuItemView item = (ListMenuItemView) convertView;
        item.setGroupDividerEnabled(menu.isGroupDividerEnabled() && groupId1 != groupId2);

        final MenuViewContract.ItemView itemView = (MenuViewContract.ItemView) convertView;
        if (this.forceShowIcon) {
            item.setForceShowIcon(true);
        }
        itemView.initialize(getItem(position), 0);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputed before the superclass notifies observers, so views that re-query getCount and
        // getItem see the fresh index.
        updateSelectedIndex();
        super.notifyDataSetChanged();
    }
}
