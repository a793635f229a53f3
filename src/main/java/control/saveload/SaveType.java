package control.saveload;

/**
 * Enum to describe the current save type
 */
public enum SaveType {

    /**
     * Covers loading, closing, firmware and bitmap actions as well as saving.
     */
    SAVECOMMAND, LOADCOMMAND, NEWDOCUMENTCOMMAND, CLOSECOMMAND, FIRMWARE_UPDATE, IMPORT_BITMAP, EXPORT_BITMAP;
}
