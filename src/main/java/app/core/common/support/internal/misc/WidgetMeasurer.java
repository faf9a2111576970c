/*
 * Measures ConstraintLayout solver widgets through one reusable MeasureState. measureWidget loads
 * the widget's current values into that state, hands it to a layout callback, then writes the
 * resulting position and baseline fields back onto the widget. updateWidgetSize sets the
 * container's N and O from the requested size, raising each to the container's Y or Z value when
 * smaller, and then calls M on the stored container. Because the state object is shared, one
 * measurement must finish before the next starts.
 */
package app.core.common.support.internal.misc;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public class WidgetMeasurer {
    public final ArrayList<ConstraintWidget> widgets;
    public MeasureState state;
    public WidgetContainer layout;

    public static class MeasureState {
        public ConstraintWidget.DimensionBehaviour horizontalBehaviour;
        public ConstraintWidget.DimensionBehaviour verticalBehaviour;
        public int width;
        public int height;
        public boolean hasBaseline;
        public int baseline;
        public boolean measured;
        public boolean needsRedo;
        public int left, top;
    }

    public interface MeasureCallback {
    }

    public WidgetMeasurer(WidgetContainer widgetContainer) {
        this.widgets = new ArrayList<>();
        this.state = new MeasureState();
        this.layout = widgetContainer;
    }

    public final boolean measureWidget(MeasureCallback measureCallback, ConstraintWidget widget, boolean redo) {
        MeasureState state = this.state;
        state.horizontalBehaviour = widget.o();
        state.verticalBehaviour = widget.s();
        state.width = widget.t();
        state.height = widget.n();
        // Cleared before the callback so the return value reflects only this measurement.
        state.measured = false;
        state.needsRedo = redo;

        boolean horizontalMatch = state.horizontalBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatch = state.verticalBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        // The adjustment applies only when a side is MATCH_CONSTRAINT and P is positive; if the
        // matching l entry is 4, that side is switched to FIXED before the callback sees it.
        boolean horizontalRatio = horizontalMatch && widget.P > 0.0f;
        boolean verticalRatio = verticalMatch && widget.P > 0.0f;
        if (horizontalRatio && widget.l[0] == 4) {
            state.horizontalBehaviour = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalRatio && widget.l[1] == 4) {
            state.verticalBehaviour = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        ((ConstraintLayout.a) measureCallback).a(widget, state);
        widget.J(state.left);
        widget.E(state.top);
        widget.y = state.hasBaseline;
        widget.D(state.baseline);
        // Reset so the next use of the shared state does not inherit this redo request.
        state.needsRedo = false;
        return state.measured;
    }

    public final void updateWidgetSize(WidgetContainer widgetContainer, int width, int height) {
        int oldMinWidth = widgetContainer.Y;
        int oldMinHeight = widgetContainer.Z;
        // Y and Z are saved first and passed back to H and G at the end, so these calls with 0 are
        // undone once N and O are set.
        widgetContainer.H(0);
        widgetContainer.G(0);
        widgetContainer.N = width;
        int minWidth = widgetContainer.Y;
        if (width < minWidth) {
            widgetContainer.N = minWidth;
        }
        widgetContainer.O = height;
        int minHeight = widgetContainer.Z;
        if (height < minHeight) {
            widgetContainer.O = minHeight;
        }
        widgetContainer.H(oldMinWidth);
        widgetContainer.G(oldMinHeight);
        layout.M();
    }
}
