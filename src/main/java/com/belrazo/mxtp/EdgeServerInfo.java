package com.belrazo.mxtp;

/**
 * One edge server of a conference, in the availability zone it serves.
 */
public class EdgeServerInfo {
    public String avaiabilityZone;
    public String serverAddr;
    public int udpPort;
    public int tcpPort;

    @Override
    public String toString() {
        return "EdgeServerInfo{zone=" + avaiabilityZone + " addr=" + serverAddr + " udp=" + udpPort + " tcp=" + tcpPort + "}";
    }
}
