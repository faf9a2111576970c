/*
 * Subtype of Android's Menu that declares no members of its own.
 */
package app.core.common.support.internal.misc;

import android.view.Menu;

public interface ExtendedMenu extends Menu {
}
