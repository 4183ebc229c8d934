package io.garvotix.exchange.core.logcatch.entity;

/**
 * The caller's public IP and where it is located, shown at the top of the network test screen.
 */
public class IpInfo {
    private String ip;
    private String address;

    public String getIp() {
        return ip;
    }

    public String getAddress() {
        return address;
    }
}
