/*
 * Runs one HTTP request described by an ApiResponse2 and reports every outcome to the main thread
 * as TaskHandler message codes. execute() hands the task to TaskManager and the request's
 * registry. run() calls executeRequest, which configures the connection in openConnection, sends
 * any body through writeBody, and reads the reply with readBody or readGzipBody. Non-binary
 * replies are decoded as UTF-8 and passed to the callback's parse, and the bytes and parsed data
 * are stored on the request. Cancellation is a flag polled between steps and read chunks.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.galrotec.vbook.Application;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.GZIPInputStream;

class HttpTask<TPARSED> implements Task, TaskControl {
    private static final String TAG = HttpTask.class.getSimpleName();
    /**
     * Built lazily by getMethodOrdinalMap and shared by all instances.
     */
    private static int[] ordinalMap;
    /**
     * Set by cancel() and polled at each stage and in each read loop, so a running transfer stops
     * at its next check rather than at once.
     */
    protected boolean isCanceled;
    protected ApiCallback<TPARSED> callback;
    Handler mHandler;
    /**
     * Static, so it bounds attempts for every task: executeRequest gives up once retryCount has
     * reached it before incrementing.
     */
    protected static int maxRetry;
    protected ApiResponse2<TPARSED> request;
    /**
     * Attempts made so far; run() resets it to 0 before the first executeRequest call.
     */
    protected int retryCount;

    /**
     * Feeds an in-memory upload part to writeBody's copy loop, which only calls read(byte[]);
     * start counts the bytes already handed out.
     */
    final class ByteArrayStream extends InputStream {
        private byte[] data;
        private int start;

        public ByteArrayStream(byte[] delegate) {
            this.data = delegate;
        }

        @Override
        public final int read() throws IOException {
            return -1;
        }

        @Override
        public final int read(byte[] buffer) {
            // Copies at most one buffer of the remaining bytes; e.g. 10000 bytes with an 8192
            // buffer yield 8192, then 1808, then -1.
            int retLength = Math.min(this.data.length - this.start, buffer.length);
            if (retLength <= 0) {
                return -1;
            }
            System.arraycopy(this.data, this.start, buffer, 0, retLength);
            this.start += retLength;
            return retLength;
        }
    }

    static {
        maxRetry = 1;
    }

    HttpTask(ApiResponse2<TPARSED> api, ApiCallback<TPARSED> callback) {
        this.retryCount = 0;
        this.isCanceled = false;
        // Messages are handled on the main looper, so callbacks and progress updates run on the
        // main thread, not on the thread executing run().
        this.mHandler = new TaskHandler(this, Looper.getMainLooper());
        this.request = api;
        this.callback = callback;
        // maxRetry is static, so this assignment applies to all tasks, not only this one.
        if (PrefsUtils.getBoolean("isdebug", true)) {
            maxRetry = 1;
        }
    }

    /**
     * Writes a body only for POST and PUT. Any exception is logged and swallowed, so
     * executeRequest still goes on to read the response code.
     */
    private void writeBody(HttpURLConnection con) {
        try {
            if (this.request.getMethod() == HttpMethod.Post || this.request.getMethod() == HttpMethod.Put) {
                // Posts a 0-of-total upload progress before any byte is sent.
                postUploadProgress(0, this.request.getContentLength());
                AuthLogger.info(TAG, "request contentLength = " + this.request.getContentLength());
                DataOutputStream output = new DataOutputStream(con.getOutputStream());
                // Logs the form parameters as key=value pairs when the debug preference is on;
                // Byte[] values and nulls are logged as empty.
                if (PrefsUtils.getBoolean("isdebug", true)) {
                    HashMap<String, Object> params = this.request.params;
                    StringBuilder postData = new StringBuilder();
                    if (params != null) {
                        for (Map.Entry<String, Object> item : params.entrySet()) {
                            String key = item.getKey();
                            postData.append("&").append(key).append("=").append(item.getValue() instanceof Byte[] ? "" : item.getValue() == null ? "" : item.getValue().toString());
                        }
                    }
                    String result = postData.toString();
                    // substring(1) drops the leading ampersand added before the first pair.
                    AuthLogger.info(TAG, "request postData = " + (result.length() > 0 ? result.substring(1) : ""));
                }
                int readTotal = 0;
                int readCount = 0;
                // Each part is a byte array or a content Uri; null entries and other types are
                // skipped and write nothing.
                ArrayList<Object> streams = this.request.streams;
                if (streams != null) {
                    int i = 0;
                    while (i < streams.size()) {
                        Object streamData = streams.get(i);
                        if (streamData != null) {
                            // Cancellation is checked only between parts, so a part already being
                            // copied is written to its end.
                            if (this.isCanceled) {
                                break;
                            }
                            InputStream inStream = null;
                            if (streamData instanceof byte[]) {
                                inStream = new ByteArrayStream((byte[]) streamData);
                            } else if (streamData instanceof Uri) {
                                inStream = Application.getInstance().getContentResolver().openInputStream((Uri) streamData);
                            }
                            if (inStream != null) {
                                try {
                                    byte[] buf = new byte[8192];
                                    int len = inStream.read(buf);
                                    while (len != -1) {
                                        output.write(buf, 0, len);
                                        readTotal += len;
                                        readCount++;
                                        // Upload progress goes out on every second chunk, and
                                        // readTotal spans all parts; e.g. after four full chunks
                                        // arg1 is 32768.
                                        if (readCount % 2 == 0) {
                                            Message msg = Message.obtain();
                                            msg.what = 1025;
                                            msg.arg1 = readTotal;
                                            msg.arg2 = this.request.getContentLength();
                                            this.mHandler.sendMessage(msg);
                                        }
                                        len = inStream.read(buf);
                                    }
                                } finally {
                                    inStream.close();
                                }
                            }
                        }
                        i++;
                    }
                }
                output.flush();
                output.close();
                // The final report gives the whole content length as sent.
                postUploadProgress(this.request.getContentLength(), this.request.getContentLength());
            }
        } catch (Exception e) {
            AuthLogger.error(TAG, e.getMessage());
        }
    }

    /**
     * Decompresses a gzip reply into memory. If the task is canceled mid-read it disconnects and
     * returns null.
     */
    private byte[] readGzipBody(HttpURLConnection con) throws Exception {
        byte[] responseBody = null;
        InputStream is = con.getInputStream();
        CheckedInputStream check = new CheckedInputStream(is, new CRC32());
        GZIPInputStream gz = new GZIPInputStream(check);
        BufferedInputStream bis = new BufferedInputStream(gz);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len = bis.read(buf);
        while (len != -1) {
            if (this.isCanceled) {
                con.disconnect();
                baos = null;
                break;
            }
            baos.write(buf, 0, len);
            len = bis.read(buf);
        }
        // Close failures are printed and ignored; the collected bytes are still returned.
        try {
            if (baos != null) {
                baos.flush();
            }
            bis.close();
            gz.close();
            check.close();
            if (is != null) {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (baos != null) {
            responseBody = baos.toByteArray();
        }
        if (baos != null) {
            baos.close();
        }
        return responseBody;
    }

    /**
     * Reads the raw reply into memory and reports download progress. If the task is canceled
     * mid-read it disconnects and returns null.
     */
    private byte[] readBody(HttpURLConnection con) throws Exception {
        byte[] responseBody = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream is = con.getInputStream();
        byte[] buf = new byte[8192];
        int chunkCount = 0;
        for (int len = is.read(buf); len != -1; len = is.read(buf)) {
            if (this.isCanceled) {
                con.disconnect();
                baos = null;
                break;
            }
            baos.write(buf, 0, len);
            // progress is reported on every second chunk, estimated from full-size chunks
            if ((chunkCount + 1) % 2 == 0) {
                Message msg = Message.obtain();
                msg.what = 1020;
                // E.g. the second chunk gives 8192 + 1 * 8192 = 16384; a short chunk adds only its
                // own length.
                msg.arg1 = len + chunkCount * 8192;
                // getContentLength gives -1 when the server sends no length, and that value is
                // passed on unchanged.
                msg.arg2 = con.getContentLength();
                this.mHandler.sendMessage(msg);
            }
            chunkCount++;
        }
        try {
            if (baos != null) {
                baos.flush();
            }
            if (is != null) {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (baos != null) {
            responseBody = baos.toByteArray();
        }
        return responseBody;
    }

    @Override
    public final void cancel() {
        this.isCanceled = true;
        TaskManager.getInstance().remove(this);
        AuthLogger.info(TAG, "cancel task url : " + this.request.key);
    }

    /**
     * TaskHandler calls this after success, failure and cancel messages, which removes the
     * registry entry that execute() added.
     */
    protected final void unregister() {
        if (this.request.getTaskRegistry() != null) {
            this.request.getTaskRegistry().unregistTask(this);
        }
    }

    private static void disconnectQuietly(HttpURLConnection con) {
        if (con != null) {
            try {
                con.disconnect();
            } catch (Exception e) {
                AuthLogger.error(TAG, e);
            }
        }
    }

    /**
     * Makes one attempt and, for retryable outcomes, calls itself for the next. Results are posted
     * as 1000 on success, 1010 on cancel, or -1 with the error text stored on the request.
     */
    private void executeRequest() {
        String errorMsg;
        int responseCode = 0;
        // Post-increment: with maxRetry 1 the first call compares 0 and goes on, while the retry
        // call compares 1 and ends with the run-out error.
        if (this.retryCount++ >= maxRetry) {
            errorMsg = "connection has runout max retry time";
        } else {
            HttpURLConnection con = null;
            try {
                String url = this.request.key;
                if (url == null || "".equals(url)) {
                    errorMsg = "connection url is empty";
                } else {
                    AuthLogger.info(TAG, "request [" + this.request.getMethod() + "] url = " + url);
                    // Fails early, without opening a connection, when no network is available.
                    if (!NetworkUtils.isNetworkAvailable(Application.getInstance())) {
                        errorMsg = "network not available";
                    } else {
                        con = openConnection();
                        try {
                            // Checked before connecting and again after the body is sent, so a
                            // cancel during upload skips reading the response.
                            if (this.isCanceled) {
                                this.mHandler.sendEmptyMessage(1010);
                                return;
                            }
                            con.connect();
                            writeBody(con);
                            if (this.isCanceled) {
                                this.mHandler.sendEmptyMessage(1010);
                                return;
                            }
                            responseCode = con.getResponseCode();
                            // Empty text means success so far; later steps set it to fail the
                            // request.
                            errorMsg = "";
                        } catch (SocketTimeoutException e5) {
                            errorMsg = "SocketTimeoutException : " + e5.getMessage();
                        } catch (UnknownHostException e6) {
                            errorMsg = "UnknownHostException : " + e6.getMessage();
                        } catch (Exception e7) {
                            errorMsg = "Exception : " + e7.getMessage();
                        }
                        AuthLogger.info(TAG, "response code = " + responseCode);
                        // Only 200 through 206 count as success; any other code, including 0 after
                        // a failed connect, goes to the retry decision below.
                        if (responseCode >= 200 && responseCode <= 206) {
                            try {
                                AuthLogger.info(TAG, "response contentLength = " + con.getContentLength());
                                postDownloadProgress(0, con.getContentLength());
                                // Binary replies are kept as raw bytes, with no gzip handling and
                                // no parse call.
                                if (isBinaryResponse()) {
                                    byte[] data = readBody(con);
                                    if (this.isCanceled) {
                                        this.mHandler.sendEmptyMessage(1010);
                                        return;
                                    } else if (data != null) {
                                        // The final report gives the actual byte count as both
                                        // values.
                                        postDownloadProgress(data.length, data.length);
                                        this.request.responseBytes = data;
                                    } else {
                                        errorMsg = "data is null";
                                    }
                                } else {
                                    String encoding = con.getContentEncoding();
                                    AuthLogger.info(TAG, "response encoding = " + encoding);
                                    byte[] data;
                                    // Only a gzip Content-Encoding is decompressed; any other or
                                    // absent encoding is read raw.
                                    if (encoding == null || !"gzip".equalsIgnoreCase(encoding)) {
                                        data = readBody(con);
                                    } else {
                                        data = readGzipBody(con);
                                    }
                                    if (this.isCanceled) {
                                        this.mHandler.sendEmptyMessage(1010);
                                        return;
                                    } else if (data != null) {
                                        postDownloadProgress(data.length, data.length);
                                        this.request.responseBytes = data;
                                        try {
                                            // Without a callback the bytes are kept but nothing is
                                            // parsed, and request.data stays as it was.
                                            if (this.callback != null) {
                                                String resultValue = new String(data, "UTF-8");
                                                AuthLogger.info(TAG, "response result = " + resultValue);
                                                // A parse exception fails the request.
                                                this.request.data = this.callback.parse(this.request, resultValue);
                                            }
                                        } catch (Exception e2) {
                                            errorMsg = "Exception : " + e2.getMessage();
                                        }
                                    } else {
                                        errorMsg = "data is null";
                                    }
                                }
                            } catch (Exception e3) {
                                errorMsg = e3.getMessage();
                            }
                            // Error text set while reading or parsing fails the request even
                            // though the response code was 2xx.
                            if (!TextUtils.isEmpty(errorMsg)) {
                                this.request.setMessage(errorMsg);
                                this.mHandler.sendEmptyMessage(-1);
                                AuthLogger.error(TAG, errorMsg);
                                return;
                            }
                            this.mHandler.sendEmptyMessage(1000);
                            return;
                        } else if (!this.request.shouldCache || (responseCode > 0 && (responseCode < 500 || responseCode > 505))) {
                            errorMsg = "No Exception, response code:" + responseCode;
                        } else {
                            // server errors and failed connections are retried after a short pause
                            AuthLogger.error(TAG, "retry connect, prev response code:" + responseCode);
                            // The old connection is closed before the recursive attempt opens a
                            // new one.
                            disconnectQuietly(con);
                            Thread.sleep(500);
                            executeRequest();
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                errorMsg = e.getMessage();
            } finally {
                // Runs on every path out of the try, including the early cancel returns.
                disconnectQuietly(con);
            }
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            this.request.setMessage(errorMsg);
            this.mHandler.sendEmptyMessage(-1);
            AuthLogger.error(TAG, errorMsg);
        }
    }

    /**
     * Creates the connection and sets method, timeouts and headers, then lets the callback's
     * configure hook run. Returns null if createConnection throws; a failure while setting options
     * is logged, and the connection is still returned.
     */
    private HttpURLConnection openConnection() {
        HttpURLConnection con;
        try {
            con = NetworkUtils.createConnection(this.request.key, isBinaryResponse());
        } catch (Exception e) {
            AuthLogger.error(TAG, e);
            return null;
        }
        try {
            // A null method is treated as GET.
            HttpMethod method = this.request.getMethod() == null ? HttpMethod.Get : this.request.getMethod();
            // The table value picks the verb; 0, for any method the table lacks, falls through to
            // GET.
            switch (getMethodOrdinalMap()[method.ordinal()]) {
                case 2:
                    con.setRequestMethod("POST");
                    break;
                case 3:
                    con.setRequestMethod("PUT");
                    break;
                case 4:
                    con.setRequestMethod("DELETE");
                    break;
                default:
                    con.setRequestMethod("GET");
                    break;
            }
            // POST and PUT get body settings; every other method is set up as a plain read.
            switch (getMethodOrdinalMap()[method.ordinal()]) {
                case 2:
                case 3:
                    // Upload timeouts are 20 s connect and 30 s read on Wi-Fi, and 10 s and 20 s
                    // otherwise.
                    if (NetworkUtils.isWifiConnected(Application.getInstance())) {
                        con.setConnectTimeout(20000);
                        con.setReadTimeout(30000);
                    } else {
                        con.setConnectTimeout(10000);
                        con.setReadTimeout(20000);
                    }
                    con.setUseCaches(false);
                    // Fixed-length streaming makes writeBody responsible for sending exactly
                    // getContentLength bytes.
                    con.setFixedLengthStreamingMode(this.request.getContentLength());
                    con.setDoOutput(true);
                    con.setRequestProperty("Connection", "Close");
                    con.setRequestProperty("Content-Length", String.valueOf(this.request.getContentLength()));
                    // MULTIPART sends the request's boundary, BYTES sends multipart/form-data
                    // without one, and anything else is form-encoded.
                    if (this.request.contentType == ContentType.MULTIPART) {
                        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + this.request.boundary);
                    } else if (this.request.contentType == ContentType.BYTES) {
                        con.setRequestProperty("Content-Type", "multipart/form-data");
                    } else {
                        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    }
                    break;
                default:
                    // Binary downloads get longer timeouts (25 s connect, 30 s read) than text
                    // reads (15 s each).
                    if (this.request.responseType == ResponseType.BYTES) {
                        con.setConnectTimeout(25000);
                        con.setReadTimeout(30000);
                        con.setRequestProperty("Connection", "Close");
                        con.setRequestProperty("Content-Type", "application/octet-stream");
                        break;
                    }
                    con.setConnectTimeout(15000);
                    con.setReadTimeout(15000);
                    con.setRequestProperty("Content-Type", "text/plain");
                    break;
            }
        } catch (Exception e2) {
            AuthLogger.error(TAG, e2.getMessage());
        }
        try {
            // The callback runs last, so it can override any setting made above.
            if (this.callback != null) {
                this.callback.configure(con);
            }
        } catch (Exception e3) {
            AuthLogger.error(TAG, e3);
        }
        return con;
    }

    private boolean isBinaryResponse() {
        if (this.request.responseType == ResponseType.BYTES) {
            return true;
        }
        return false;
    }

    /**
     * Queues the task with TaskManager and registers it with the request's registry; with a null
     * request it does nothing.
     */
    @Override
    public final void execute() {
        if (this.request != null) {
            TaskManager.getInstance().add(this);
            if (this.request.getTaskRegistry() != null) {
                this.request.getTaskRegistry().registTask(this);
            }
        }
    }

    /**
     * Falls back to 5 when there is no request.
     */
    @Override
    public final int getPriority() {
        return this.request != null ? this.request.priority : 5;
    }

    // maps HttpMethod ordinals to the switch cases used in openConnection
    private static int[] getMethodOrdinalMap() {
        // Built on first use as Get 1, Post 2, Put 3, Delete 4; the NoSuchFieldError guards leave
        // a slot at 0 if a constant is absent from HttpMethod.
        int[] iArr = ordinalMap;
        if (iArr == null) {
            iArr = new int[HttpMethod.values().length];
            try {
                iArr[HttpMethod.Delete.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                iArr[HttpMethod.Get.ordinal()] = 1;
            } catch (NoSuchFieldError e2) {
            }
            try {
                iArr[HttpMethod.Post.ordinal()] = 2;
            } catch (NoSuchFieldError e3) {
            }
            try {
                iArr[HttpMethod.Put.ordinal()] = 3;
            } catch (NoSuchFieldError e4) {
            }
            ordinalMap = iArr;
        }
        return iArr;
    }

    /**
     * arg1 becomes downloadedBytes and arg2 becomes totalBytes when TaskHandler calls
     * setDownloadProgress.
     */
    private void postDownloadProgress(int totalSize, int currentLength) {
        Message msg = Message.obtain();
        msg.what = 1020;
        msg.arg1 = totalSize;
        msg.arg2 = currentLength;
        this.mHandler.sendMessage(msg);
    }

    /**
     * arg1 and arg2 reach setUploadProgress unchanged through TaskHandler.
     */
    private void postUploadProgress(int readBytes, int total) {
        Message msg = Message.obtain();
        msg.what = 1025;
        msg.arg1 = readBytes;
        msg.arg2 = total;
        this.mHandler.sendMessage(msg);
    }

    /**
     * Resets retryCount so each run starts with fresh attempts. An empty URL fails at once, and an
     * OutOfMemoryError is logged without posting any message.
     */
    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(this.request.key)) {
                if (this.isCanceled) {
                    this.mHandler.sendEmptyMessage(1010);
                } else {
                    long lastTime = System.currentTimeMillis();
                    this.retryCount = 0;
                    executeRequest();
                    AuthLogger.info(TAG, "execute task time = " + (System.currentTimeMillis() - lastTime) + "ms");
                }
            } else {
                this.request.setMessage("base url is empty");
                this.mHandler.sendEmptyMessage(-1);
            }
        } catch (OutOfMemoryError e) {
            AuthLogger.error(TAG, e);
        }
    }

    /**
     * Called on the main thread by TaskHandler for message 1020.
     */
    protected final void setDownloadProgress(int downloaded, int total) {
        this.request.downloadedBytes = downloaded;
        this.request.totalBytes = total;
    }

    /**
     * Called on the main thread by TaskHandler for message 1025.
     */
    protected final void setUploadProgress(int postedLength, int contentLength) {
        this.request.setProgress(postedLength, contentLength);
    }

    /**
     * Canceled tasks are invalid, and a task without a request counts as valid. When the request
     * reports itself invalid, a 1030 message is posted before false is returned.
     */
    @Override
    public final boolean isValid() {
        if (this.isCanceled) {
            return false;
        }
        if (this.request == null) {
            return true;
        }
        boolean valid = this.request.isValid();
        if (valid) {
            return valid;
        }
        this.mHandler.sendEmptyMessage(1030);
        return valid;
    }
}
