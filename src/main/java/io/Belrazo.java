package io;

/**
 * The optional chat SDK module. The shell looks it up by reflection (app.locals.LocalProvider) and
 * works without it when the lookup fails.
 */
public interface Belrazo {
}
