package app.core.common.support.internal.misc;

/**
 * Supplies a barcode's format, value format and its BarcodeResult.BarcodeUrl url.
 */
public interface BarcodeDataSource {
    int getFormat();

    int getValueFormat();

    BarcodeResult.BarcodeUrl getUrl();
}
