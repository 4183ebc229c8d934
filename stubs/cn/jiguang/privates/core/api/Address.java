/*
 * Stand-in for the JPush private-cloud SDK's server address (cn.jiguang.privates.core.api.Address),
 * which no registry serves. It holds the push server host, port and report URL the app configures;
 * each setter returns this so the calls chain.
 */
package cn.jiguang.privates.core.api;

public class Address {
    private String defaultHost;
    private int defaultPort;
    private String defaultReportUrl;

    public Address setDefaultHost(String host) {
        this.defaultHost = host;
        return this;
    }

    public Address setDefaultPort(int port) {
        this.defaultPort = port;
        return this;
    }

    public Address setDefaultReportUrl(String reportUrl) {
        this.defaultReportUrl = reportUrl;
        return this;
    }

    @Override
    public String toString() {
        return "Address{host=" + defaultHost + ", port=" + defaultPort + ", reportUrl=" + defaultReportUrl + "}";
    }
}
