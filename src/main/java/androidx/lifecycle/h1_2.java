package androidx.lifecycle;

/** An owner a value is paired with (app.view.ViewHolder); nothing shows more of it. */
public interface h1_2 {
}
