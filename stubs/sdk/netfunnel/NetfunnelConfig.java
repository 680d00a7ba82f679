/*
 * Stand-in for the NetFunnel SDK's NetfunnelConfig (see Netfunnel.java): where the queue server
 * is. The stand-in's queue runs in the process, so the values are only kept.
 */
package netfunnel;

public class NetfunnelConfig {

    private static NetfunnelConfig current = new NetfunnelConfig();

    private String protocol = "https";
    private String host = "";
    private int port = 443;
    private int retryCount;
    private int logLevel;

    public static NetfunnelConfig create() {
        current = new NetfunnelConfig();
        return current;
    }

    public static NetfunnelConfig current() {
        return current;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public String getServer() {
        return protocol + "://" + host + ":" + port;
    }
}
