/*
 * Holds transport connection settings plus a list of edge servers capped at sixteen entries.
 */
package com.belrazo.mxtp;

import java.util.ArrayList;

public class TPConfig {
    static final int MAX_EDGE_SERVER_COUNT = 16;

    public int tcpPort;
    public int udpPort;
    public String serverAddr;
    public String rosterId;
    public String token;
    public String meetId;
    public String serverUrl;
    public String zone;

    public ArrayList<EdgeServerInfo> mEdgeServers;

    public TPConfig() {
        mEdgeServers = new ArrayList<>();
    }

    public boolean addEdgeServer(EdgeServerInfo server) {
        // Once sixteen are held the server is rejected and the list stays unchanged; null or
        // duplicate entries are not checked.
        if (mEdgeServers.size() >= MAX_EDGE_SERVER_COUNT) {
            return false;
        }

        mEdgeServers.add(server);
        return true;
    }

    @Override
    public String toString() {
        // Only meetId and serverAddr are included, leaving token and the other fields out.
        return "TPConfig ={MeetId:" + meetId
                + " serverAddr:" + serverAddr + "]";
    }
}
