/*
 * Maps compat menu items and submenus to platform wrappers. Each wrap call returns the cached
 * wrapper for that object, creating and storing one the first time it is seen, and passes any
 * other object back unchanged. The two caches are independent and created lazily.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import collection.SmallArrayMap;

import menucompat.CompatMenuItem;
import menucompat.CompatSubMenu;

/**
 * Wraps {@link CompatMenuItem} and {@link CompatSubMenu} objects, reusing one wrapper per object.
 */
public abstract class MenuWrapper {
    public final Context context;
    /**
     * Created when the first compat item is wrapped and never cleared, so its wrappers live as
     * long as this object.
     */
    public SmallArrayMap<CompatMenuItem, MenuItem> menuItemWrappers;
    public SmallArrayMap<CompatSubMenu, SubMenu> subMenuWrappers;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof CompatMenuItem) {
            CompatMenuItem supportMenuItem = (CompatMenuItem) menuItem;
            if (this.menuItemWrappers == null) {
                this.menuItemWrappers = new SmallArrayMap<>();
            }

            // Lookup is by the compat item itself, so wrapping the same item twice returns the
            // same wrapper.
            MenuItem menuItemWrapper = menuItemWrappers.get(supportMenuItem);
            if (menuItemWrapper == null) {
                menuItemWrapper = new MenuItemWrapper(context, supportMenuItem);
                this.menuItemWrappers.put(supportMenuItem, menuItemWrapper);
            }

            return menuItemWrapper;
        } else {
            // Non-compat items, including null, come back as given.
            return menuItem;
        }
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof CompatSubMenu) {
            CompatSubMenu supportSubMenu = (CompatSubMenu) subMenu;
            if (this.subMenuWrappers == null) {
                this.subMenuWrappers = new SmallArrayMap<>();
            }

            SubMenu subMenuWrapper = this.subMenuWrappers.get(supportSubMenu);
            if (subMenuWrapper == null) {
                subMenuWrapper = new SubMenuWrapper(this.context, supportSubMenu);
                this.subMenuWrappers.put(supportSubMenu, subMenuWrapper);
            }

            return subMenuWrapper;
        } else {
            return subMenu;
        }
    }
}
