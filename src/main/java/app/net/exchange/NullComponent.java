package app.net.exchange;

import component.Component;

/**
 * Adds no members, so it has only Component's default behaviour.
 */
public final class NullComponent implements Component {
}
