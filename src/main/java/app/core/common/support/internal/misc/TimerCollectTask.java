/*
 * Task that asks the collector to build a metric from the captured timer and appends the result to
 * the collector's metrics. When buildMetric returns null, nothing is added.
 */
package app.core.common.support.internal.misc;

import com.google.firebase.perf.util.Timer;

public final class TimerCollectTask implements Runnable {

    public final PerfCollector collector;
    public final Timer timer;

    public TimerCollectTask(PerfCollector perfCollector, Timer timer) {
        this.collector = perfCollector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        PerfCollector perfCollector = this.collector;
        Timer timer = this.timer;
        PerfMetric metric = perfCollector.buildMetric(timer);
        if (metric != null) {
            perfCollector.metrics.add(metric);
        }
    }
}
