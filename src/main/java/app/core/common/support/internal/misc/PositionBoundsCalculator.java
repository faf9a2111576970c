/*
 * Walks a graph of DependencyNode objects depth first to find the extreme positions a node can
 * reach, starting from a given value. findMinPosition follows each DependencyNode in the node's k
 * list that belongs to another run, adding that node's margin, and keeps the smallest result.
 * findMaxPosition does the same and keeps the largest. Barrier runs end the walk, and crossing a
 * run from end to start, or start to end, moves by the run's j() value.
 */
package app.core.common.support.internal.misc;

import androidx.constraintlayout.solver.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

import java.util.ArrayList;

public class PositionBoundsCalculator {

    /**
     * Counts constructed instances across the process; each constructor call increments it.
     */
    public static int instanceCount;
    public WidgetRun run;
    public ArrayList<WidgetRun> chainRuns;

    /**
     * orientation is accepted but not stored.
     */
    public PositionBoundsCalculator(WidgetRun run, int orientation) {
        this.run = null;
        this.chainRuns = new ArrayList<>();
        instanceCount++;
        this.run = run;
    }

    /**
     * Returns the smallest position reachable from node, with dim as the starting value and the
     * default when nothing smaller is found.
     */
    public final long findMinPosition(DependencyNode node, long dim) {
        WidgetRun widgetRun = node.run;
        if (widgetRun instanceof BarrierRun) {
            return dim;
        }
        long minPosition = dim;
        int i = 0;
        int l = node.k.size();
        while (i < l) {
            Dependency dependency = node.k.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode target = (DependencyNode) dependency;
                if (target.run != widgetRun) {
                    minPosition = Math.min(minPosition, findMinPosition(target, target.margin + dim));
                }
            }
            i++;
        }
        // At a run's end node, the walk also reaches back to its start. With dim 100, j() 30 and a
        // start margin of 8, the candidates include the start's own result from 70 and the value
        // 62.
        if (node == widgetRun.end) {
            long size = widgetRun.j();
            DependencyNode start = widgetRun.start;
            minPosition = Math.min(minPosition, findMinPosition(start, dim - size));
            minPosition = Math.min(minPosition, dim - size - (long) widgetRun.start.margin);
        }
        return minPosition;
    }

    /**
     * Mirror of findMinPosition: returns the largest position reachable, with offset as the
     * default.
     */
    public final long findMaxPosition(DependencyNode dependencyNode, long offset) {
        WidgetRun runnable1 = dependencyNode.run;
        if (runnable1 instanceof BarrierRun) {
            return offset;
        }
        int dependencySize = dependencyNode.k.size();
        long minOffset = offset;
        for (int i = 0; i < dependencySize; i++) {
            Dependency dependency1 = dependencyNode.k.get(i);
            if (dependency1 instanceof DependencyNode) {
                DependencyNode node1 = (DependencyNode) dependency1;
                if (node1.run != runnable1) {
                    minOffset = Math.max(minOffset, findMaxPosition(node1, node1.margin + offset));
                }
            }
        }

        // At a run's start node, the walk also reaches forward to its end. With offset 100, j() 30
        // and an end margin of 8, the candidates include the end's result from 130 and the value
        // 122.
        if (dependencyNode == runnable1.start) {
            long getRunSized = runnable1.j();
            DependencyNode nodeEnd1 = runnable1.end;
            minOffset = Math.max(minOffset, findMaxPosition(nodeEnd1, offset + getRunSized));
            minOffset = Math.max(minOffset, offset + getRunSized - (long) runnable1.end.margin);
        }
        return minOffset;
    }

}
