package unnamed;

/**
 * Thrown when a code request was canceled through its CancelToken.
 */
public final class CancelException extends Exception {
    public CancelException() {
        super("canceled");
    }
}
