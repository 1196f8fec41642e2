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

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The binary flag is accepted for callers that fetch raw bytes; the set-up is the same.
     */
    public static HttpURLConnection createConnection(String url, boolean binary) throws IOException {
        HttpURLConnection con = new CheckedConnection((HttpURLConnection) new URL(url).openConnection());
        con.setDoInput(true);
        return con;
    }

    public static HttpURLConnection openConnection(String url) throws IOException {
        return createConnection(url, true);
    }

    /**
     * The platform connection with Android's header check: a header with an empty name is refused
     * (IllegalArgumentException) instead of being sent as a malformed line.
     */
    private static final class CheckedConnection extends HttpURLConnection {
        private final HttpURLConnection con;

        CheckedConnection(HttpURLConnection con) {
            super(con.getURL());
            this.con = con;
        }

        private static void checkName(String name) {
            if (name != null && name.isEmpty()) {
                throw new IllegalArgumentException("name is empty");
            }
        }

        @Override
        public void setRequestProperty(String key, String value) {
            checkName(key);
            con.setRequestProperty(key, value);
        }

        @Override
        public void addRequestProperty(String key, String value) {
            checkName(key);
            con.addRequestProperty(key, value);
        }

        @Override
        public void setRequestMethod(String method) throws java.net.ProtocolException {
            con.setRequestMethod(method);
        }

        @Override
        public void setConnectTimeout(int timeout) {
            con.setConnectTimeout(timeout);
        }

        @Override
        public void setReadTimeout(int timeout) {
            con.setReadTimeout(timeout);
        }

        @Override
        public void setUseCaches(boolean useCaches) {
            con.setUseCaches(useCaches);
        }

        @Override
        public void setDoInput(boolean doInput) {
            con.setDoInput(doInput);
        }

        @Override
        public void setDoOutput(boolean doOutput) {
            con.setDoOutput(doOutput);
        }

        @Override
        public void setFixedLengthStreamingMode(int length) {
            con.setFixedLengthStreamingMode(length);
        }

        @Override
        public void connect() throws IOException {
            con.connect();
        }

        @Override
        public void disconnect() {
            con.disconnect();
        }

        @Override
        public boolean usingProxy() {
            return con.usingProxy();
        }

        @Override
        public java.io.OutputStream getOutputStream() throws IOException {
            return con.getOutputStream();
        }

        @Override
        public java.io.InputStream getInputStream() throws IOException {
            return con.getInputStream();
        }

        @Override
        public java.io.InputStream getErrorStream() {
            return con.getErrorStream();
        }

        @Override
        public int getResponseCode() throws IOException {
            return con.getResponseCode();
        }

        @Override
        public String getResponseMessage() throws IOException {
            return con.getResponseMessage();
        }

        @Override
        public int getContentLength() {
            return con.getContentLength();
        }

        @Override
        public String getContentEncoding() {
            return con.getContentEncoding();
        }

        @Override
        public String getHeaderField(String name) {
            return con.getHeaderField(name);
        }

        @Override
        public String getHeaderField(int n) {
            return con.getHeaderField(n);
        }

        @Override
        public String getHeaderFieldKey(int n) {
            return con.getHeaderFieldKey(n);
        }
    }
}
