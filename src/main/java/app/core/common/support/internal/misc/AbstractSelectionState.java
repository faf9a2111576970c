/*
 * Abstract KeyFrame that holds a selected index starting at -1 and collects no attribute names.
 */
package app.core.common.support.internal.misc;

import java.util.HashSet;

public abstract class AbstractSelectionState extends KeyFrame {

    public int selectedIndex = -1;

    @Override
    public void collectAttributeNames(HashSet<String> savedStates) {

    }
}
