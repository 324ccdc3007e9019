package handlers;

/** A handler the Koin module declares; the registry (HandlerRegistry) collects all of them. */
public interface Handler {
}
