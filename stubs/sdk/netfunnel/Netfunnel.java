/*
 * Stand-in for the NetFunnel traffic-queue SDK (renamed package netfunnel.*), which no registry
 * serves. A registered action waits in a queue that lives in this process: it reports one waiting
 * event (position, wait time, progress), then the outcome the setting "netfunnel.state" (a system
 * property) names: pass (default), block, ipblock, stop or bypass, so every branch of the app's
 * handling can be run. Events arrive on the main thread, as the SDK delivers them to its UI.
 */
package netfunnel;

import android.os.Handler;
import android.os.Looper;

public class Netfunnel {

    /** Told of every event, the waiting ones included. */
    public interface Listener {
        void onNetfunnelEvent(Netfunnel netfunnel, EventCode eventCode);
    }

    /** Told of every event of the action it was registered with. */
    public interface Callback {
        void onEvent(Netfunnel netfunnel, EventCode eventCode);
    }

    public enum EventCode {
        Continue(201), ContinueInterval(202), Success(200), NotUsed(203), Bypass(300), ErrorBypass(301),
        Block(302), IpBlock(303), Stop(304), ErrorService(500), ErrorServer(501);

        private final int value;

        EventCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static EventCode fromValue(int value) {
            for (EventCode c : values()) {
                if (c.value == value) {
                    return c;
                }
            }
            return ErrorService;
        }

        public boolean isContinue() {
            return this == Continue || this == ContinueInterval;
        }

        public boolean isSuccess() {
            return this == Success || this == NotUsed || this == Bypass || this == ErrorBypass;
        }

        public boolean isBlocking() {
            return this == Block || this == IpBlock;
        }

        public boolean isStop() {
            return this == Stop;
        }
    }

    /** The queue's state as the server reports it. */
    public static class Status {
        private final String state;
        private final int ttl;
        private final int tps;

        Status(String state, int ttl, int tps) {
            this.state = state;
            this.ttl = ttl;
            this.tps = tps;
        }

        public String getState() {
            return state;
        }

        public int getTtl() {
            return ttl;
        }

        public int getTps() {
            return tps;
        }
    }

    /** Limits for what the waiting screen shows; 0 means no limit. */
    public static class UiData {
        public int getInterval() {
            return 60;
        }

        public int getWaitCount() {
            return 0;
        }

        public int getNextCount() {
            return 0;
        }
    }

    private static Netfunnel current;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String serviceId;
    private final String actionId;
    private final Listener listener;
    private final Callback callback;
    private final ContinueData continueData = new ContinueData();
    private final UiData uiData = new UiData();
    private Status status = new Status("WAIT", 1, 50);
    private boolean finished;

    private Netfunnel(String serviceId, String actionId, Listener listener, Callback callback) {
        this.serviceId = serviceId;
        this.actionId = actionId;
        this.listener = listener;
        this.callback = callback;
    }

    /** Enters the queue of an action; the events follow on the main thread. */
    public static synchronized Netfunnel register(String serviceId, String actionId, Listener listener, Callback callback) {
        Netfunnel netfunnel = new Netfunnel(serviceId, actionId, listener, callback);
        current = netfunnel;
        netfunnel.main.postDelayed(netfunnel::waiting, 300);
        netfunnel.main.postDelayed(netfunnel::outcome, 800);
        return netfunnel;
    }

    /**
     * Hands back the key of the action that has had its outcome and forgets it; an action still
     * waiting (entered since) stays in the queue.
     */
    public static synchronized void release() {
        if (current != null && current.finished) {
            current = null;
        }
    }

    /** The user gave up waiting: the action ends with Stop. */
    public void cancel() {
        main.post(() -> deliver(EventCode.Stop));
    }

    public ContinueData getContinueData() {
        return continueData;
    }

    public Status getStatus() {
        return status;
    }

    public UiData getUiData() {
        return uiData;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getActionId() {
        return actionId;
    }

    private void waiting() {
        continueData.update(12, 3, 40f, 5f);
        deliver(EventCode.Continue);
    }

    private void outcome() {
        String state = System.getProperty("netfunnel.state", "pass");
        EventCode code;
        switch (state) {
            case "block":
                code = EventCode.Block;
                break;
            case "ipblock":
                code = EventCode.IpBlock;
                break;
            case "stop":
                code = EventCode.Stop;
                break;
            case "bypass":
                code = EventCode.Bypass;
                break;
            default:
                code = EventCode.Success;
        }
        deliver(code);
    }

    private void deliver(EventCode code) {
        if (finished) {
            return;
        }
        if (!code.isContinue()) {
            finished = true;
            status = new Status(code.name().toUpperCase(), 0, 50);
            continueData.update(0, 0, 100f, 0f);
        }
        if (listener != null) {
            listener.onNetfunnelEvent(this, code);
        }
        if (callback != null) {
            callback.onEvent(this, code);
        }
    }
}
