package app.core.common.support.internal.misc;

/**
 * Supplies a barcode's width, height and its BarcodeResult.BarcodeUrl source.
 */
public interface BarcodeDataSource {
    int getWidth();

    int getHeight();

    BarcodeResult.BarcodeUrl getSource();
}
