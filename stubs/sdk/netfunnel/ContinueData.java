/*
 * Stand-in for the NetFunnel SDK's ContinueData (see Netfunnel.java): where a waiting action stands
 * in the queue.
 */
package netfunnel;

public class ContinueData {

    private int waitCount;
    private int nextCount;
    private float progressRate;
    private float interval;
    private int noticeCount;
    private int updateCount;

    void update(int waitCount, int nextCount, float progressRate, float interval) {
        this.waitCount = waitCount;
        this.nextCount = nextCount;
        this.progressRate = progressRate;
        this.interval = interval;
        noticeCount++;
        updateCount++;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public int getNextCount() {
        return nextCount;
    }

    public float getProgressRate() {
        return progressRate;
    }

    public float getInterval() {
        return interval;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public int getUpdateCount() {
        return updateCount;
    }
}
