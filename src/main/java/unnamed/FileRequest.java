/*
 * Request subtype for file downloads, holding a file path, byte counts and default priority 2.
 */
package unnamed;

public final class FileRequest extends Request {
    public String filePath;
    public long downloadedBytes;
    public long totalBytes;

    @Override
    protected final int getDefaultPriority() {
        return 2;
    }

    final void setMessage(String msg) {
        this.message = msg;
    }
}
