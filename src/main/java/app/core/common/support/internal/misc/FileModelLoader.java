/*
 * Glide model loader that turns a File into data through a pluggable FileOpener. A factory holds
 * one opener and builds loaders with it. Each loader accepts any File and builds a LoadData keyed
 * by that file, with a fetcher that opens the file in loadData and closes what it opened in
 * cleanup. Two factories supply the openers: one for a ParcelFileDescriptor and one for an
 * InputStream.
 */
package app.core.common.support.internal.misc;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileModelLoader<Data> implements ModelLoader<File, Data> {
    public final FileOpener<Data> factory;

    /**
     * Keeps the opened data between loadData and cleanup, so cleanup must run after loadData for
     * the descriptor or stream to be closed.
     */
    public static final class FileFetcher<Data> implements DataFetcher<Data> {
        public Data data;
        public final File file;
        public final FileOpener<Data> opener;

        /**
         * Does nothing, because the file is opened synchronously inside loadData.
         */
        @Override
        public void cancel() {
        }

        @Override
        public Class<Data> getDataClass() {
            return this.opener.getDataClass();
        }

        public FileFetcher(File file, FileOpener<Data> fileOpener) {
            this.file = file;
            this.opener = fileOpener;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            try {
                // The data is stored before the callback so that cleanup can close it later. Only
                // FileNotFoundException is caught. In that case data stays null, and cleanup then
                // has nothing to close.
                Data d = this.opener.open(this.file);
                this.data = d;
                callback.onDataReady(d);
            } catch (FileNotFoundException e) {
                // The failure is logged only when the FileLoader tag allows debug-level output. It
                // is always passed on to onLoadFailed.
                if (Log.isLoggable("FileLoader", 3)) {
                    Log.d("FileLoader", "Failed to open file", e);
                }
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            Data data = this.data;
            if (data != null) {
                try {
                    // Any IOException from close is swallowed, so cleanup never throws it.
                    this.opener.close(data);
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public FileModelLoader(FileOpener<Data> fileOpener) {
        this.factory = fileOpener;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(File file, int i, int i2, Options options) {
        // Width, height and options are ignored, and the cache key is built from the File alone.
        return new ModelLoader.LoadData<>(new ObjectKey(file), new FileFetcher<>(file, this.factory));
    }

    @Override
    public boolean handles(File file) {
        // Every file is accepted, with no check that it exists. A file that can't be opened
        // surfaces later through onLoadFailed.
        return true;
    }

    public static class FileLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
        public final FileOpener<Data> factory;

        public FileLoaderFactory(FileOpener<Data> fileOpener) {
            this.factory = fileOpener;
        }

        @Override
        public final ModelLoader<File, Data> build(MultiModelLoaderFactory multiFactory) {
            return new FileModelLoader<>(this.factory);
        }
    }

    public static class FileDescriptorFactory extends FileLoaderFactory<ParcelFileDescriptor> {
        public FileDescriptorFactory() {
            super(new FileOpener<ParcelFileDescriptor>() {
                @Override
                public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                    parcelFileDescriptor.close();
                }

                @Override
                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }

                @Override
                public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    // Throws FileNotFoundException when the file can't be opened, and the fetcher
                    // reports that as a load failure.
                    return ParcelFileDescriptor.open(file, 268435456);
                }
            });
        }
    }

    /**
     * Strategy used by the fetcher. It opens a file as Data, closes that Data after use, and
     * reports the Data class to Glide.
     */
    public interface FileOpener<Data> {
        void close(Data data) throws IOException;

        Class<Data> getDataClass();

        Data open(File file) throws FileNotFoundException;
    }

    public static class FileStreamFactory extends FileLoaderFactory<InputStream> {
        public FileStreamFactory() {
            super(new FileOpener<InputStream>() {
                @Override
                public void close(InputStream inputStream) throws IOException {
                    inputStream.close();
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream open(File file) throws FileNotFoundException {
                    return new FileInputStream(file);
                }
            });
        }
    }
}
