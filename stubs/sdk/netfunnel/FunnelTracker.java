/*
 * Stand-in for the NetFunnel SDK's FunnelTracker (see Netfunnel.java): end() tells the queue the
 * action is complete, which frees the place for the next user.
 */
package netfunnel;

public class FunnelTracker {

    public static void end() {
        Netfunnel.release();
    }
}
