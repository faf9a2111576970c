/*
 * Adapts a Play services vision Barcode to BarcodeDataSource by reading its format and valueFormat
 * fields directly and copying its URL data into a BarcodeUrl.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Adaptor class to expose a {@link Barcode} via {@link BarcodeDataSource}.
 */
public final class BarcodeWrapper implements BarcodeDataSource {
    public final Barcode barcode;

    public BarcodeWrapper(Barcode barcode) {
        this.barcode = barcode;
    }

    @Override
    public final int getFormat() {
        return barcode.format;
    }

    @Override
    public final int getValueFormat() {
        return barcode.valueFormat;
    }

    @Override
    public final BarcodeResult.BarcodeUrl getUrl() {
        // Returns null when the barcode has no URL; otherwise builds a new BarcodeUrl from title
        // and url on every call.
        if (barcode.url != null) return new BarcodeResult.BarcodeUrl(barcode.url.title, barcode.url.url);
        return null;
    }

}
