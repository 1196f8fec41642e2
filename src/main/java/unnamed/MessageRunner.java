package unnamed;

/**
 * Hands the dispatch's message to its callback on this thread.
 */
final class MessageRunner extends Thread {
    private final MessageDispatchRunnable dispatch;

    MessageRunner(MessageDispatchRunnable dispatch) {
        this.dispatch = dispatch;
    }

    @Override
    public void run() {
        // The callback runs on this thread, not on a Handler's looper.
        dispatch.callback.handleMessage(dispatch.message);
    }
}
