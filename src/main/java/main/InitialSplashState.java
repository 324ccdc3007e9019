package main;

/** The splash state the main activity starts in; the splash stays on screen while it holds. */
public final class InitialSplashState {
    public static final InitialSplashState instance = new InitialSplashState();

    private InitialSplashState() {
    }
}
