/*
 * A plain holder for scanner texts read from configuration. Any field may be null. For each text
 * the scanner uses, it then falls back to its own string resource.
 */
package com.torlevex.qr.model;

/**
 * The texts the store-code scanner shows when a code cannot be used, as the app configuration
 * words them.
 */
public class QRConfigErrors {
    public String invalidStoreDescription;
    public String invalidStoreHeader;
    public String invalidStoreNegativeButton;
    public String invalidStorePositiveButton;
    public String unableToReadQrDescription;
    public String unableToReadQrHeader;
    public String unableToReadQrNegativeButton;
    public String unableToReadQrPositiveButton;
    public String invalidQr;
    public String qrAlignmentError;
    public String unableToReadQr;
}
