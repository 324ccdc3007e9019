/*
 * Holds the settings that MxBinderSdk.init receives, as public mutable fields with no defaults
 * beyond Java's null and false. toString lists them as name=[value] pairs in its own order and
 * nests the proxy settings through BinderSdkProxyConfig.toString.
 */
package com.belrazo.isdk;

public class BinderSdkConfig {
    public String appName;
    public String cachePath;
    public boolean isCrossDCEnable;
    public String domainWss;
    public String domainUrl;

    public String domainResourceURL_CN;
    public String domainResourceURL_US;
    public String domainEmail;
    public boolean isLongConnectionPushNotificationOff;
    public boolean isSubscriptionDataOff;

    public boolean hasProxy;

    public BinderSdkProxyConfig proxyConfig;
    public BinderSdkCertConfig certConfig;
    public String nativeLibraryDir;

    /**
     * certConfig is the only field that is not printed.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("appName=[");
        sb.append(appName);
        sb.append("], ");
        sb.append("cachePath=[");
        sb.append(cachePath);
        sb.append("], ");
        sb.append("domainWss=[");
        sb.append(domainWss);
        sb.append("], ");
        sb.append("domainUrl=[");
        sb.append(domainUrl);
        sb.append("], ");
        sb.append("isCrossDCEnable=[");
        sb.append(isCrossDCEnable);
        sb.append("], ");
        sb.append("domainResourceURL_CN=[");
        sb.append(domainResourceURL_CN);
        sb.append("], ");
        sb.append("domainResourceURL_US=[");
        sb.append(domainResourceURL_US);
        sb.append("], ");
        sb.append("isLongConnectionPushNotificationOff=[");
        sb.append(isLongConnectionPushNotificationOff);
        sb.append("], ");
        sb.append("isSubscriptionDataOff=[");
        sb.append(isSubscriptionDataOff);
        sb.append("], ");
        sb.append("domainEmail=[");
        sb.append(domainEmail);
        sb.append("], ");
        sb.append("hasProxy=[");
        sb.append(hasProxy);
        sb.append("], ");
        sb.append("proxy config=[");
        // A null proxyConfig prints as n/a. hasProxy is printed separately and is not checked
        // here, so the two can disagree in the output.
        if(proxyConfig != null)
            sb.append(proxyConfig.toString());
        else
            sb.append("n/a");
        // No comma follows this bracket, so nativeLibraryDir is joined straight onto the proxy
        // block.
        sb.append("]");
        sb.append("nativeLibraryDir=[");
        sb.append(nativeLibraryDir);
        sb.append("]");
        return sb.toString();
    }
}
