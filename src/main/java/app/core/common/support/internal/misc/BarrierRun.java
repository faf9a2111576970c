/*
 * Places a barrier in the dependency graph and resolves where it sits. d() reads the barrier type
 * from E0 and picks a side: 0 left, 1 right, 2 top, 3 bottom. It links node h to that side's node
 * on each counted widget in C0, and makes the barrier's own two nodes on the same axis depend on
 * h. a() then reduces the values of the nodes h reads, adds the G0 offset and passes the sum to
 * h.c, and e() writes h.g back to the widget.
 */
package app.core.common.support.internal.misc;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

public class BarrierRun extends WidgetRun {

    public BarrierRun(ConstraintWidget widget) {
        super(widget);
    }

    /**
     * Scans every node in h.l for its g value, with -1 in min meaning not set yet and max starting
     * at 0. Example: values 40, 10 and 25 with G0 = 5 give h.c(15) for type 0 and h.c(45) for type
     * 1. With h.l empty, h.c receives -1 + G0 or G0.
     */
    @Override
    public void a(Dependency dependency) {
        Barrier barrier = (Barrier) b;
        int type = barrier.E0;
        int min = -1;
        int max = 0;
        for (DependencyNode node : h.l) {
            int value = node.g;
            if (min == -1 || value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        // types 0 and 2 take the smallest dependency value, the others the largest
        if (type == 0 || type == 2) {
            h.c(min + barrier.G0);
        } else {
            h.c(max + barrier.G0);
        }
    }

    @Override
    public void f() {
        c = null;
        h.b();
    }

    @Override
    public boolean k() {
        return false;
    }

    /**
     * Types 0 and 1, which d() treats as left and right, write h.g to R; every other type value
     * writes it to S. A widget that is not a Barrier is left unchanged.
     */
    @Override
    public void e() {
        if (b instanceof Barrier) {
            Barrier barrier = (Barrier) b;
            int type = barrier.E0;
            if (type == 0 || type == 1) {
                b.R = h.g;
            } else {
                b.S = h.g;
            }
        }
    }

    /**
     * Links in the opposite direction to the loops in d(): the given node lists h among the nodes
     * it reads, instead of h reading it.
     */
    public final void addDependency(DependencyNode dependency) {
        h.k.add(dependency);
        dependency.l.add(h);
    }

    /**
     * a() only sees the nodes linked here. A type outside 0 to 3 leaves h.e as it was and adds no
     * links.
     */
    @Override
    public void d() {
        ConstraintWidget parent = b;
        if (!(parent instanceof Barrier)) return;
        h.b = true;
        Barrier barrier = (Barrier) parent;
        int type = barrier.E0;
        boolean allowsGoneWidget = barrier.F0;
        // widgets with visibility 8 are skipped unless the barrier allows them
        switch (type) {
            case 0: {
                h.e = DependencyNode.Type.LEFT;
                for (int j = 0; j < barrier.D0; j++) {
                    ConstraintWidget widget = barrier.C0[j];
                    if (allowsGoneWidget || widget.e0 != 8) {
                        // The node is linked both ways, so h appears in target.k and target's
                        // value reaches a() through h.l; the other cases use d.i, e.h and e.i.
                        DependencyNode target = widget.d.h;
                        target.k.add(h);
                        h.l.add(target);
                    }
                }
                addDependency(b.d.h);
                addDependency(b.d.i);
                break;
            }
            case 1: {
                h.e = DependencyNode.Type.RIGHT;
                for (int j = 0; j < barrier.D0; j++) {
                    ConstraintWidget widget = barrier.C0[j];
                    if (allowsGoneWidget || widget.e0 != 8) {
                        DependencyNode target = widget.d.i;
                        target.k.add(h);
                        h.l.add(target);
                    }
                }
                addDependency(b.d.h);
                addDependency(b.d.i);
                break;
            }
            case 2: {
                h.e = DependencyNode.Type.TOP;
                for (int j = 0; j < barrier.D0; j++) {
                    ConstraintWidget widget = barrier.C0[j];
                    if (allowsGoneWidget || widget.e0 != 8) {
                        DependencyNode target = widget.e.h;
                        target.k.add(h);
                        h.l.add(target);
                    }
                }
                addDependency(b.e.h);
                addDependency(b.e.i);
                break;
            }
            case 3: {
                h.e = DependencyNode.Type.BOTTOM;
                for (int j = 0; j < barrier.D0; j++) {
                    ConstraintWidget widget = barrier.C0[j];
                    if (allowsGoneWidget || widget.e0 != 8) {
                        DependencyNode target = widget.e.i;
                        target.k.add(h);
                        h.l.add(target);
                    }
                }
                addDependency(b.e.h);
                addDependency(b.e.i);
                break;
            }
        }
    }
}
