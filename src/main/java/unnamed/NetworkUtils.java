package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * A null context or a missing service counts as no network.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The network must be connected now, not merely present.
        return info != null && info.isConnected();
    }

    public static boolean isAvailable(Context context) {
        // Same check as isNetworkAvailable.
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // True only for a connected Wi-Fi network; mobile data gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The binary flag is accepted for callers that fetch raw bytes; the set-up is the same.
     */
    public static HttpURLConnection createConnection(String url, boolean binary) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setDoInput(true);
        return con;
    }

    public static HttpURLConnection openConnection(String url) throws IOException {
        // Does not connect yet; the first call that needs the server opens the connection.
        return createConnection(url, true);
    }
}
