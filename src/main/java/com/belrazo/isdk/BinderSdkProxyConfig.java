/*
 * Holds proxy connection settings as public fields, used by BinderSdkConfig and by
 * MxBinderSdk.reconnectWithProxy. toString prints the protocol flags and counters first, then the
 * address, the credentials and a masked password.
 */
package com.belrazo.isdk;

public class BinderSdkProxyConfig{
    public String proxy;
    public int port;
    public boolean authentication;
    public String name;
    public String pass;
    public boolean httpEnabled;
    public boolean socket5Enabled;
    public boolean httpsEnabled;
    public boolean isSuccessed;
    public int tryCounts;

    /**
     * Every field is written as name=[value], except that a set pass prints as ***; booleans print as true or false, unset strings as
     * null and an unset port as 0.
     */
    public String toString() {
        // Fields are joined in a fixed order with "], " between them and no separator after the
        // last one.
        StringBuilder sb = new StringBuilder();

        sb.append("httpEnabled=[");
        sb.append(httpEnabled);
        sb.append("], ");
        sb.append("socket5Enabled=[");
        sb.append(socket5Enabled);
        sb.append("], ");
        sb.append("httpsEnabled=[");
        sb.append(httpsEnabled);
        sb.append("], ");
        sb.append("isSuccessed=[");
        sb.append(isSuccessed);
        sb.append("], ");
        sb.append("tryCounts=[");
        sb.append(tryCounts);
        sb.append("], ");
        sb.append("proxy=[");
        sb.append(proxy);
        sb.append("], ");
        sb.append("port=[");
        sb.append(port);
        sb.append("], ");
        sb.append("authentication=[");
        sb.append(authentication);
        sb.append("], ");
        sb.append("name=[");
        sb.append(name);
        sb.append("], ");
        sb.append("pass=[");
        // The ternary's false branch is a null String, so an unset pass appends the text null,
        // just as the other fields do.
        sb.append(pass == null ? null : "***");
        sb.append("]");
        return sb.toString();
    }

}
