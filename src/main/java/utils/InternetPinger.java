/*
 * Each ping runs on a new thread that reads the plain setting fields, so call the setters before
 * startPing. pingCount and stopped are volatile, so stopPing and reset called from another thread
 * are seen by a running ping. A pingRetries of zero skips every try, and the ping reports not
 * connected.
 */
package utils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks that the internet is reachable by requesting a Google page off the main thread. Each
 * ping tries up to pingRetries times, intervalMillis apart, then counts itself and reports
 * whether any try got through.
 */
public class InternetPinger {
    private static final String PING_URL = "https://www.google.com";

    private InternetCheckCallback listener;
    private int intervalMillis;
    private int pingRetries;
    private volatile int pingCount;
    private volatile boolean stopped;

    public void setPingListener(InternetCheckCallback listener) {
        this.listener = listener;
    }

    public void setIntervalMillis(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void setPingRetries(int pingRetries) {
        this.pingRetries = pingRetries;
    }

    public void setPingCount(int pingCount) {
        this.pingCount = pingCount;
    }

    public int getPingCount() {
        return pingCount;
    }

    public void reset() {
        pingCount = 0;
    }

    public void startPing() {
        stopped = false;
        ping();
    }

    public void stopPing() {
        stopped = true;
    }

    public void ping() {
        new Thread(() -> {
            boolean connected = false;
            try {
                // With 3 retries and 1000 ms apart, the worst case is 3 tries and 2 sleeps; each
                // try may take about 6 s across its connect and read timeouts.
                for (int i = 0; i < pingRetries && !connected && !stopped; i++) {
                    if (i > 0) Thread.sleep(intervalMillis);
                    connected = reachable();
                }
            } catch (InterruptedException e) {
                // An interrupt reports onError and skips both the count and the result.
                if (listener != null) listener.onError(e);
                return;
            }
            // The count rises even after stopPing, but the result is then withheld.
            pingCount++;
            if (!stopped && listener != null) listener.onResult(connected);
        }).start();
    }

    private static boolean reachable() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(PING_URL).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            try {
                // Any HTTP status, even an error code, counts as reachable; only an exception
                // means no connection.
                return connection.getResponseCode() > 0;
            } finally {
                // The finally block disconnects whatever the response was.
                connection.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
