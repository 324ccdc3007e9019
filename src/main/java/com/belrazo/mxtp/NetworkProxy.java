package com.belrazo.mxtp;

/**
 * The proxy the media transports connect through: host, port, optional credentials and the
 * protocols it serves.
 */
public class NetworkProxy {
    public String proxy;
    public int port;
    public boolean authorization;
    public String name;
    public String pass;
    public boolean httpEnabled;
    public boolean httpsEnabled;
    public boolean socket5Enabled;

    @Override
    public String toString() {
        // The password is left out.
        return "NetworkProxy{" + proxy + ":" + port + " auth=" + authorization + " http=" + httpEnabled
                + " https=" + httpsEnabled + " socks5=" + socket5Enabled + "}";
    }
}
