package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Priority thread pool: queued tasks run higher priority first (FIFO within a priority), and only
 * while isValid(). Results go back to the main looper through each task's handler.
 */
public final class TaskManager {
    private static TaskManager instance;
    private final AtomicLong sequence = new AtomicLong();
    private final ThreadPoolExecutor pool;

    private TaskManager() {
        // Core and maximum are both 4, so at most four tasks run at once; the unbounded priority
        // queue holds the rest.
        pool = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "TaskManager");
                t.setDaemon(true);
                return t;
            }
        });
        // Idle threads end after 30 seconds, and daemon threads do not keep the process alive.
        pool.allowCoreThreadTimeOut(true);
    }

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public void add(TaskControl task) {
        // The rising sequence breaks priority ties, so equal priorities run first in, first out.
        pool.execute(new Job(task, sequence.incrementAndGet()));
    }

    public void remove(TaskControl task) {
        // A Job with seq 0 still matches the queued one, because equality compares only the task,
        // by identity. A running task is not stopped.
        pool.remove(new Job(task, 0));
    }

    private static final class Job implements Runnable, Comparable<Job> {
        final TaskControl task;
        final long seq;

        Job(TaskControl task, long seq) {
            this.task = task;
            this.seq = seq;
        }

        @Override
        public void run() {
            if (task.isValid()) {
                task.run();
            }
        }

        @Override
        public int compareTo(Job o) {
            // Reversed subtraction puts higher priority first: priorities 5 and 2 give -3 for the
            // 5.
            int d = o.task.getPriority() - task.getPriority();
            return d != 0 ? d : Long.compare(seq, o.seq);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Job && ((Job) o).task == task;
        }

        @Override
        public int hashCode() {
            return task.hashCode();
        }
    }
}
