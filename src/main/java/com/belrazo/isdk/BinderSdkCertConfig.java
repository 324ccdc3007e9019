/*
 * Carries certificate-check settings as public fields. toString prints all three as name=[value]
 * pairs, labelling the boolean IgnorBadCert with a capital I.
 */
package com.belrazo.isdk;

public class BinderSdkCertConfig {
    public String certOrgnization;
    public String certCommonName;
    public boolean ignorBadCert;

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("certOrgnization=[");
        sb.append(certOrgnization);
        sb.append("], ");
        sb.append("certCommonName=[");
        sb.append(certCommonName);
        sb.append("], ");
        sb.append("IgnorBadCert=[");
        sb.append(ignorBadCert);
        sb.append("]");
        return sb.toString();
    }
}
