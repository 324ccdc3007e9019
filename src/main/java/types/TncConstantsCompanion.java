package types;

/**
 * The companion of the terms content types (app.tnc.model.TncConstants); it holds no state.
 */
public final class TncConstantsCompanion {
}
