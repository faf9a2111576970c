/*
 * Subclass of BaseRun whose constructor only passes its widget to BaseRun.
 */
package app.core.common.support.internal.misc;

import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

public class ChainRun extends BaseRun {
    public ChainRun(WidgetRun widget) {
        super(widget);
    }

}
