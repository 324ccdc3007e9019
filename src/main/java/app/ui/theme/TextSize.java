package app.ui.theme;

/**
 * The app's text size scale, in sp (the seven steps of the app_resource_text_* dimens, and XXS below
 * them for the QR scanner's caption). AppTextStyles builds its styles from these.
 */
public enum TextSize {
    XXS(10),
    XS(12),
    S(14),
    M(16),
    L(20),
    XL(24),
    XXL(28),
    XXXL(32);

    /** The size as Compose's packed TextUnit (sp). */
    public final long size;

    TextSize(int sp) {
        this.size = com.bumptech.glide.e_2.r(sp);
    }
}
