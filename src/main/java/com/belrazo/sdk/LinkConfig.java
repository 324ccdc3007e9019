/*
 * Mutable holder for four link settings: three strings and one boolean. Fields are public, so the
 * getters, setters and direct field access all reach the same values. The strings stay null and
 * the flag false until something sets them.
 */
package com.belrazo.sdk;

public class LinkConfig {

    public String publicKey;
    public String certCommonName;
    public String certOrganization;
    public boolean ignoreBadCert;

    public String getCertCommonName() {
        return certCommonName;
    }

    public String getCertOrganization() {
        return certOrganization;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public boolean isIgnoreBadCert() {
        return ignoreBadCert;
    }

    public void setCertCommonName(String certCommonName) {
        this.certCommonName = certCommonName;
    }

    public void setCertOrganization(String certOrganization) {
        this.certOrganization = certOrganization;
    }

    public void setIgnoreBadCert(boolean ignoreBadCert) {
        this.ignoreBadCert = ignoreBadCert;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
