/*
 * Stand-in for the NetFunnel SDK's NetfunnelApi (see Netfunnel.java): holds the address of the
 * queue's web page.
 */
package netfunnel;

public class NetfunnelApi {

    private static final NetfunnelApi INSTANCE = new NetfunnelApi();

    private String url;

    public static NetfunnelApi instance() {
        return INSTANCE;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
