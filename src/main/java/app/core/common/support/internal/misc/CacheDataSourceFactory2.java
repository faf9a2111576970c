package app.core.common.support.internal.misc;

import android.content.Context;

public final class CacheDataSourceFactory2 implements DataSource2.DataSourceFactory {
    public final Context appContext;
    public final DataTransferListener config;
    public final DataSource2.DataSourceFactory factory;

    @Override
    public DataSource2 create() {
        CompositeDataSource source = new CompositeDataSource(this.appContext, this.factory.create());
        DataTransferListener listener = this.config;
        if (listener != null) {
            source.addListener(listener);
        }
        return source;
    }

    public CacheDataSourceFactory2(Context context, String identifier, DataTransferListener listener) {
        WrappedFactory wrapped = new WrappedFactory(identifier, listener);
        this.appContext = context.getApplicationContext();
        this.config = listener;
        this.factory = wrapped;
    }
}
