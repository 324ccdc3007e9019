/*
 * Keeps one TokenStore reference, given at construction and never replaced.
 */
package app.push;

public final class TokenHolder {
    public final TokenStore store;

    public TokenHolder(TokenStore store) {
        this.store = store;
    }
}
