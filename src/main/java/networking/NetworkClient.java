/*
 * Process-wide static holder for one OkHttpClient, set by initialize and read by getClient.
 */
package networking;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttpClient made at start, through which the repository and the quiz service send
 * their requests.
 */
public class NetworkClient {

    /**
     * Null until initialize runs; each later call to initialize replaces the client.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Must run before the component is built, which reads the client.
     */
    public static void initialize(Context context, OkHttpClient client) {
        okHttpClient = client;
    }

    public static OkHttpClient getClient() {
        return okHttpClient;
    }
}
