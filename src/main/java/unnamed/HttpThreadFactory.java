package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class HttpThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        // Numbering starts at 1 and counts per factory, not globally.
        return new Thread(r, "HttpManager #" + count.incrementAndGet());
    }
}
