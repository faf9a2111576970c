/*
 * Exposes a barhopper barcode through the BarcodeDataSource interface, reading its format and
 * value-format fields directly and turning its URL bookmark into a BarcodeResult.BarcodeUrl.
 */
package app.core.common.support.internal.misc;

import com.google.android.libraries.barhopper.Barcode;

public final class BarcodeDataAdapter implements BarcodeDataSource {
    public final Barcode barcode;

    public BarcodeDataAdapter(Barcode barcode) {
        this.barcode = barcode;
    }

    @Override
    public final int getFormat() {
        return this.barcode.format;
    }

    @Override
    public final int getValueFormat() {
        return this.barcode.valueFormat;
    }

    @Override
    public final BarcodeResult.BarcodeUrl getUrl() {
        Barcode.UrlBookmark urlBookmark = this.barcode.url;
        // A barcode with no URL bookmark yields null rather than an empty BarcodeUrl.
        return urlBookmark != null ? new BarcodeResult.BarcodeUrl(urlBookmark.title, urlBookmark.url) : null;
    }
}
