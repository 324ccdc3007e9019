package app.dialog;

/**
 * The form factor a bottom dialog is laid out for (BottomDialogConfig.type).
 */
public enum BottomDialogType {
    Phone,
    Tablet
}
