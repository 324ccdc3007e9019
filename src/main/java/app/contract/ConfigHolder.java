package app.contract;

/**
 * What the session maintainer holds for the web page: the nonce the page hands over, which the
 * polling requests send back.
 */
public interface ConfigHolder {
    void setNonce(String nonce);
}
