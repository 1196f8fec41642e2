package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * What StringLoadThread loads from, hands the strings to, and reports to.
 */
final class LoaderHolder {
    interface Source {
        Object load();
    }

    interface Processor {
        void process(String[] strings);
    }

    /**
     * Pairs where the strings come from with what consumes them.
     */
    static final class Host {
        Source source;
        Processor processor;
    }

    Host host;
    Message message;
    Handler handler;
}
