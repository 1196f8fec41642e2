package unnamed;

/**
 * Lets the sender of a code request cancel it before it goes out.
 */
public final class CancelToken {
    public volatile boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }
}
