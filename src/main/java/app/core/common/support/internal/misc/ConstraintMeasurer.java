/*
 * Measures constraint widgets by handing them to a measure callback. measureWidget writes the
 * requested dimension behaviours and sizes into a shared MeasureState, passes that state with the
 * widget to the callback, then copies the results from the same state back onto the widget. The
 * callback is looked up lazily from M when none is set and cached in measurer for later calls.
 */
package app.core.common.support.internal.misc;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintMeasurer extends ConstraintLayoutBase {

    public int minWidth = 0;
    public int minHeight = 0;
    public int maxWidth = 0;
    public int maxHeight = 0;

    public int paddingStart;
    public int paddingEnd;

    public boolean wrapContent = false;

    public int measuredWidth = 0;
    public int measuredHeight = 0;

    /**
     * One MeasureState is reused by every measureWidget call, so overlapping calls would overwrite
     * each other's inputs and results.
     */
    public WidgetMeasurer.MeasureState measure = new WidgetMeasurer.MeasureState();

    public WidgetMeasurer.MeasureCallback measurer = null;

    public void setBounds(int left, int top, int right, int bottom) {

    }

    public void measureWidget(ConstraintWidget widget, ConstraintWidget.DimensionBehaviour horizontal, int horizontalSize,
                              ConstraintWidget.DimensionBehaviour vertical, int verticalSize) {
        WidgetMeasurer.MeasureCallback measurerCallback;

        // Take the measurer from the parent container while none is set yet.
        while (true) {
            measurerCallback = measurer;
            if (measurerCallback != null) break;
            ConstraintWidget parent = M;
            if (parent == null) break;
            measurer = ((WidgetContainer) parent).measurer;
        }

        // The inputs must be written before the callback runs, because the callback reads them
        // from this same object and writes its results into it.
        WidgetMeasurer.MeasureState measureState = measure;
        measureState.horizontalBehaviour = horizontal;
        measureState.verticalBehaviour = vertical;
        measureState.width = horizontalSize;
        measureState.height = verticalSize;
        ((ConstraintLayout.a) measurerCallback).a(widget, measureState);
        // Results are read back from measure after the callback returns; this is the same object
        // as measureState.
        widget.J(measure.left);
        widget.E(measure.top);
        widget.y = measure.hasBaseline;
        widget.D(measure.baseline);
    }

    @Override
    public void updateChildren(WidgetContainer widgetContainer) {
        for (int j = 0; j < widgetCount; j++) {
            ConstraintWidget currentWidget = widgets[j];
        }
    }
}
