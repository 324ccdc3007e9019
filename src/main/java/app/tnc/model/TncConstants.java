package app.tnc.model;

import types.TncConstantsCompanion;

/**
 * How a terms document is shown: as a web page or as a PDF.
 */
public enum TncConstants {
    TNC_TYPE_URL,
    TNC_TYPE_PDF;

    public static final TncConstantsCompanion Companion = new TncConstantsCompanion();
}
