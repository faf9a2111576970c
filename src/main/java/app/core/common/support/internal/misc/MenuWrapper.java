/*
 * Wraps support menu items and submenus in wrapper objects, creating each wrapper lazily and
 * caching it per source object, so repeated calls for the same source return the same wrapper.
 * Anything that is not a support type is returned as given. Both caches start null and are created
 * on first use.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {
    public final Context context;
    public ListLookup<SupportMenuItem, MenuItem> menuItemCache;
    public ListLookup<SupportSubMenu, SubMenu> subMenuCache;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            if (this.menuItemCache == null) {
                this.menuItemCache = new ListLookup<>();
            }
            // The lookup is keyed by the original item, so a hit hands back the wrapper made on an
            // earlier call instead of building a second one.
            MenuItem menuItem2 = this.menuItemCache.getOrDefault(menuItem, null);
            if (menuItem2 != null) {
                return menuItem2;
            }
            MenuItemWrapper menuItemWrapper = new MenuItemWrapper(this.context, supportMenuItem);
            // The new wrapper is stored under the source item before it is returned, so the next
            // call for that item takes the cached path above.
            this.menuItemCache.put(supportMenuItem, menuItemWrapper);
            menuItem = menuItemWrapper;
        }
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            if (this.subMenuCache == null) {
                this.subMenuCache = new ListLookup<>();
            }
            SubMenu subMenu2 = this.subMenuCache.get(supportSubMenu);
            if (subMenu2 == null) {
                subMenu2 = new SubMenuWrapper(this.context, supportSubMenu);
                this.subMenuCache.put(supportSubMenu, subMenu2);
            }
            return subMenu2;
        }
        return subMenu;
    }
}
