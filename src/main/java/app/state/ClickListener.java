package app.state;

/**
 * Told of a click.
 */
public interface ClickListener {
    void onClick(Object source);
}
