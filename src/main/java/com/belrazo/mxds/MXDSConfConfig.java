package com.belrazo.mxds;

import com.belrazo.mxtp.TPConfig;

import InviteBundles.BundleFactory;

public class MXDSConfConfig {
    public TPConfig tpConfig;
    public String DsId;
    public boolean IsPresenter;

    public MXDSConfConfig() {
        this.tpConfig = new TPConfig();
    }

    /**
     * Only the meet id, server address and DsId appear in this text; IsPresenter does not.
     */
    @Override
    public String toString() {
        return BundleFactory.buildString(new StringBuilder("MXDsConfConfig={MeetId:").append(this.tpConfig.meetId).append(" serverAddr:")
                .append(this.tpConfig.serverAddr).append(" DsID:"), this.DsId, "}");
    }
}
