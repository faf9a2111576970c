/*
 * ExoPlayer data-source factory. Each createDataSource call builds a DefaultDataSource over a new
 * HTTP source from the wrapped factory, so one source handles both network and local URIs. The
 * transfer listener is attached when one was given.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class VideoDataSourceFactory implements DataSource.Factory {
    public final Context appContext;
    public final TransferListener config;
    public final DataSource.Factory factory;

    @Override
    public DataSource createDataSource() {
        // DefaultDataSource chooses a file, asset or content source by URI scheme and uses the
        // HTTP source given here for network URIs.
        DefaultDataSource source = new DefaultDataSource(this.appContext, this.factory.createDataSource());
        TransferListener listener = this.config;
        // A null listener attaches nothing. The HTTP factory got the same listener, so a transfer
        // can be reported at both levels.
        if (listener != null) {
            source.addTransferListener(listener);
        }
        return source;
    }

    public VideoDataSourceFactory(Context context, String identifier, TransferListener listener) {
        // The identifier becomes the user agent sent with every HTTP request.
        DataSource.Factory wrapped = new DefaultHttpDataSource.Factory().setUserAgent(identifier).setTransferListener(listener);
        // The application context is kept, not the one passed in, so the factory never holds an
        // activity.
        this.appContext = context.getApplicationContext();
        this.config = listener;
        this.factory = wrapped;
    }
}
