/*
 * Downloads one URL from a FileRequest into a ".tmp" file beside the target path, resuming from
 * the bytes already on disk through a Range header, and renames the temp file to the target once
 * every byte has arrived. run checks the URL and path, then connect opens the connection, retries
 * server errors and hands a 200 or 206 response to downloadFile. Results and progress are posted
 * as message codes to a DownloadTaskHandler on the main looper: -1 failure, 1000 success, 1010
 * canceled, 1020 progress, 1030 invalid request. execute enqueues the task with TaskManager;
 * cancel sets a flag that the download loop polls.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.galrotec.vbook.Application;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

class DownloadTask implements PriorityTask, TaskControl
{
    private static final String TAG = DownloadTask.class.getSimpleName();

    /**
     * Holds the source URL in key, the destination filePath, the priority, the shouldCache retry
     * switch and a message slot that failure codes rely on.
     */
    protected FileRequest request;

    protected TaskListener listener;

    /**
     * Read by run, connect, the download loop and isValid; once set, the task is never reset to
     * active.
     */
    protected boolean isCanceled = false;

    /**
     * Bound to the main looper, so status messages are handled on the UI thread whichever thread
     * runs the download.
     */
    Handler mHandler;

    /**
     * Reset to 0 by run and incremented on every connect entry: calls one to three see 0, 1 and 2
     * and proceed, while a fourth call sees 3 and reports the retry failure.
     */
    private int retryCount = 0;

    DownloadTask(FileRequest fileRequest, TaskListener taskListener)
    {
        mHandler = new DownloadTaskHandler(this, Looper.getMainLooper());

        request = fileRequest;
        listener = taskListener;
    }

    /**
     * Tolerates null and logs any disconnect exception, so it can be called both before a retry
     * and from a finally block.
     */
    private static void closeConnection(HttpURLConnection conn)
    {
        if (conn != null)
        {
            try
            {
                conn.disconnect();
            }
            catch (Exception e)
            {
                AuthLogger.e(TAG, e);
            }
        }
    }

    private void connect()
    {
        if (retryCount++ >= 3)
        {
            String message = "connection has runout max retry time";

            if (!TextUtils.isEmpty(message))
            {
                request.setMessage(message);
                mHandler.sendEmptyMessage(-1);

                AuthLogger.e(TAG, message);
            }
            return;
        }

        String errorMessage = "";
        int responseCode = 0;
        HttpURLConnection conn = null;
        try
        {
            // An empty URL fails at once and does not count against retries beyond the attempt
            // just consumed.
            if (request.key == null || "".equals(request.key))
            {
                errorMessage = "connection url is empty";
                request.setMessage(errorMessage);
                mHandler.sendEmptyMessage(-1);
                AuthLogger.e(TAG, errorMessage);
                return;
            }
            AuthLogger.i(TAG, "create connection baseUrl:" + request.key);

            if (!NetworkUtils.isAvailable(Application.getInstance()))
            {
                errorMessage = "network not available";
                request.setMessage(errorMessage);
                mHandler.sendEmptyMessage(-1);
                AuthLogger.e(TAG, errorMessage);
                return;
            }

            conn = createConnection();
            // Cancellation is checked after the connection is configured but before any network
            // traffic.
            if (isCanceled)
            {
                mHandler.sendEmptyMessage(1010);
                return;
            }

            conn.connect();

            responseCode = conn.getResponseCode();
        }
        catch (SocketTimeoutException e)
        {
            errorMessage = "SocketTimeoutException : " + e.getMessage();
        }
        catch (UnknownHostException e)
        {
            errorMessage = "UnknownHostException : " + e.getMessage();
        }
        catch (Exception e)
        {
            errorMessage = "Exception : " + e.getMessage();
        }

        AuthLogger.i(TAG, "response code=" + responseCode);
        try
        {
            // 206 is the expected reply to a resumed Range request; 200 means the server sent the
            // whole body.
            if (responseCode == 200 || responseCode == 206)//partial content
            {
                errorMessage = downloadFile(conn);
                // Cancellation is checked before the error text, so a canceled download reports
                // 1010 even though downloadFile returned a message.
                if (isCanceled)
                {
                    request.setMessage(errorMessage);
                    mHandler.sendEmptyMessage(1010);
                    return;
                }
                else if (!TextUtils.isEmpty(errorMessage))
                {
                    request.setMessage(errorMessage);
                    mHandler.sendEmptyMessage(-1);
                    AuthLogger.e(TAG, errorMessage);
                    return;
                }
                //download success
                mHandler.sendEmptyMessage(1000);
                return;
            }
            else if (request.shouldCache && (responseCode < 0 || (500 <= responseCode && responseCode <= 505)))
            {
                // server error: wait a moment and try again
                AuthLogger.e(TAG, "retry connect, prev response code:" + responseCode);
                closeConnection(conn);

                Thread.sleep(500);
                connect();
                // Returning right after the recursive call keeps this level from posting a second
                // result message.
                return;
            }

            // Any other code, such as 404, ends the task as a failure.
            errorMessage = "No Exception, response code:" + responseCode;

            if (!TextUtils.isEmpty(errorMessage))
            {
                request.setMessage(errorMessage);
                mHandler.sendEmptyMessage(-1);
                AuthLogger.e(TAG, errorMessage);
            }
        }
        catch (Exception e)
        {
            errorMessage = e.getMessage();

            if (!TextUtils.isEmpty(errorMessage))
            {
                request.setMessage(errorMessage);
                mHandler.sendEmptyMessage(-1);
                AuthLogger.e(TAG, errorMessage);
            }
        }
        finally
        {
            // Runs on every path, including the early returns, so the connection is always
            // disconnected.
            closeConnection(conn);
        }
    }

    /**
     * Returns null if opening or configuring fails; the exception is only logged, and the later
     * connect call on null is caught in connect.
     */
    private HttpURLConnection createConnection()
    {
        HttpURLConnection conn = null;
        try
        {
            // resume from the size already written to the temp file
            long fileSize = CacheUtils.getFileSize(request.filePath + ".tmp");

            conn = NetworkUtils.openConnection(request.key);
            conn.setConnectTimeout(25 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            // For a temp file already holding 1000 bytes the header reads "bytes=1000-", asking
            // the server for the remainder only.
            conn.setRequestProperty("Range", "bytes=" + fileSize + "-");

            conn.setRequestMethod("GET");
        }
        catch (Exception e)
        {
            AuthLogger.e(TAG, e);
        }
        return conn;
    }

    /**
     * Returns an empty string on success and an error text otherwise, including for exceptions,
     * which are caught and converted.
     */
    private String downloadFile(HttpURLConnection conn) throws Exception
    {
        String result = "";

        RandomAccessFile raf = null;
        InputStream is = null;

        try
        {
            Range contentRange = parseContentRange(conn);

            int rangeStart = 0;
            int total = 0;
            // Example: "Content-Range: bytes 1000-4999/5000" gives rangeStart 1000 and total 4000
            // bytes still expected. A missing header or a start of 0 falls back to the
            // Content-Length and writes from offset 0.
            if (contentRange == null || contentRange.start <= 0 || contentRange.length <= 0)
            {
                // no usable Content-Range header, download from the beginning
                total = conn.getContentLength();
                rangeStart = 0;
            }
            else
            {
                rangeStart = contentRange.start;

                total = contentRange.length - contentRange.start;
            }

            // Covers an unknown length, where getContentLength returns -1.
            if (total <= 0)
            {
                return "connection getContentLength <= 0";
            }

            //save as temp file
            File fileTemp = new File(request.filePath + ".tmp");
            // Errors while creating the parent directory are ignored; if it still does not exist,
            // createNewFile throws and the outer catch returns that message.
            if (!fileTemp.exists())
            {
                try
                {
                    //create folder
                    String fileDir = request.filePath.substring(0, request.filePath.lastIndexOf(File.separator));
                    File dirFile = new File(fileDir);
                    if (!dirFile.exists())
                        dirFile.mkdirs();
                }
                catch (Exception e)
                {
                }

                //create temp file
                fileTemp.createNewFile();
            }

            // report progress
            updateProgress(rangeStart + 0, rangeStart + total);

            int recvTotal = 0;
            byte[] buffer = new byte[8192];


            // Mode "rwd" writes file content synchronously to storage; seeking to rangeStart makes
            // resumed bytes land directly after those already saved.
            raf = new RandomAccessFile(fileTemp, "rwd");
            raf.seek(rangeStart);
            is = conn.getInputStream();

            int count = 0;
            do
            {
                int bytesRead = is.read(buffer);
                if (bytesRead == -1)
                    break;

                recvTotal += bytesRead;
                raf.write(buffer, 0, bytesRead);

                // Progress goes out on the 1st, 6th, 11th and so on buffers, limiting handler
                // traffic to one message per five reads.
                if (count++ % 5 == 0)
                {
                    // report progress
                    updateProgress(rangeStart + recvTotal, rangeStart + total);
                }

                // The loop stops as soon as total bytes arrive or cancel is seen, without waiting
                // for end of stream.
                if (isCanceled || recvTotal >= total)
                {
                    conn.disconnect();
                    break;
                }

            }
            while (recvTotal < total);

            // report progress
            updateProgress(rangeStart + recvTotal, rangeStart + total);

            // The target is replaced only on a complete download; an incomplete or canceled one
            // keeps the temp file so a later run resumes from its size.
            if (recvTotal >= total)
            {
                //rename
                File fileActual = new File(request.filePath);
                if (fileActual.exists())
                    fileActual.delete();
                fileTemp.renameTo(fileActual);
            }
            else if (isCanceled)
            {
                result = "user canceled download";
            }
            else
            {
                result = "connection recv size < total size";
            }
        }
        catch (Exception e)
        {
            AuthLogger.e(TAG, e);
            result = e.getMessage();
        }
        finally
        {
            // Both streams are closed even when the copy fails, so the temp file is not left open.
            try
            {
                if (is != null)
                    is.close();

                if (raf != null)
                    raf.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * For "bytes 1000-4999/5000", removing "bytes " and splitting on "-" gives "1000" and
     * "4999/5000", so start is 1000 and length is 5000, the full resource size. A value without
     * exactly one "-" or without a "/" yields null, and only the first Content-Range header is
     * examined.
     */
    private Range parseContentRange(HttpURLConnection conn)
    {
        // Scans the headers by index until getHeaderFieldKey returns null; index 0 is the status
        // line, whose key is null. The key match ignores case.
        for (int i = 1; ; ++i)
        {
            String headerKey = conn.getHeaderFieldKey(i);
            if (headerKey == null)
                break; // no more header - can't find Content-Range

            if (headerKey.toLowerCase().equals("content-range"))
            {
                String headerValue = conn.getHeaderField(headerKey);

                if ("bytes ".length() <= headerValue.length())
                {
                    try
                    {
                        String strRange = headerValue.substring("bytes ".length(), headerValue.length());

                        String[] datas = strRange.split("-");

                        if (datas != null && datas.length == 2)
                        {
                            Range range = new Range();
                            range.start = Integer.parseInt(datas[0].trim());
                            range.length = Integer.parseInt(datas[1].split("/")[1].trim());

                            return range;
                        }
                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        e.printStackTrace();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                break; // this header is not a correct place to get Content-Range
            }
        }

        return null;
    }

    /**
     * Both arguments are absolute byte positions in the file, carried in arg1 and arg2 of a 1020
     * message.
     */
    private void updateProgress(int downloadedBytes, int totalBytes)
    {
        Message msg = Message.obtain();
        msg.what = 1020;
        msg.arg1 = downloadedBytes;
        msg.arg2 = totalBytes;
        mHandler.sendMessage(msg);
    }

    /**
     * Only flags the task and removes it from the manager; a running download stops at its next
     * loop check.
     */
    @Override
    public final void cancel()
    {
        isCanceled = true;
        TaskManager.getInstance().remove(this);
        AuthLogger.i(TAG, "cancel task url : " + request.key);
    }

    /**
     * Does not run the download itself; it hands the task to TaskManager and registers it with the
     * request's registry when one exists. A null request is ignored.
     */
    @Override
    public final void execute()
    {
        if (request != null)
        {
            TaskManager.getInstance().add(this);

            if (request.getTaskRegistry() != null)
                request.getTaskRegistry().registTask(this);
        }
    }

    /**
     * Counterpart to the registration done in execute.
     */
    protected final void unregister()
    {
        if (request.getTaskRegistry() != null)
            request.getTaskRegistry().unregistTask(this);
    }

    /**
     * Falls back to priority 5 when there is no request.
     */
    @Override
    public final int getPriority()
    {
        return request != null ? request.priority : 5;
    }

    /**
     * A canceled task is invalid without posting a message; an invalid request posts 1030, and a
     * null request counts as valid.
     */
    @Override
    public final boolean isValid()
    {
        if (isCanceled)
            return false;

        if (request != null)
        {
            boolean valid = request.isValid();
            if (!valid)
            {
                mHandler.sendEmptyMessage(1030);
            }

            return valid;
        }

        return true;
    }

    /**
     * Checks URL, path and cancellation in that order, each failure posting a single message. Each
     * run starts with a fresh three attempts, and an OutOfMemoryError is only logged, with no
     * message posted.
     */
    @Override
    public void run()
    {
        try
        {
            if (TextUtils.isEmpty(request.key))
            {
                String message = "base url is empty";
                request.setMessage(message);
                mHandler.sendEmptyMessage(-1);
            }
            else if (TextUtils.isEmpty(request.filePath))
            {
                String message = "saved file path is empty";
                request.setMessage(message);
                mHandler.sendEmptyMessage(-1);
            }
            else if (isCanceled)
            {
                mHandler.sendEmptyMessage(1010);
            }
            else
            {
                long tick = System.currentTimeMillis();
                retryCount = 0;
                connect();
                AuthLogger.i(TAG, "execute task finish time is: " + (System.currentTimeMillis() - tick) + "ms");
            }
        }
        catch (OutOfMemoryError e)
        {
            AuthLogger.e(TAG, e);
        }
    }

    /**
     * start is the first byte offset the server sends; length is the total resource size taken
     * after the "/".
     */
    final class Range
    {
        public int start;

        public int length;
    }
}
