/*
 * When a model file finishes downloading, stores the model and the file on the captured object and
 * then runs that object's pending runnable, if one is set.
 */
package app.core.common.support.internal.misc;

import com.facebook.appevents.ml.ModelManager;

import java.io.File;

public final class ModelDownloadCallback implements ModelFileDownloader.Callback {
    public final ModelBundle model;
    public final ModelManager.a slave;

    public ModelDownloadCallback(ModelManager.a slave, ModelBundle model) {
        this.slave = slave;
        this.model = model;
    }

    @Override
    public final void onDownloaded(File file) {
        ModelManager.a slave = this.slave;
        ModelBundle model = this.model;
        NullChecks.checkParameter(slave, "$slave");
        NullChecks.checkParameter(file, "file");
        // Both fields are assigned before the runnable runs, so it sees this model and file.
        slave.g = model;
        slave.f = file;
        Runnable runnable = slave.h;
        if (runnable != null) {
            runnable.run();
        }
    }
}
