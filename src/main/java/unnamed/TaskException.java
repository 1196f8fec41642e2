/*
 * Unchecked exception carrying only a message, visible within this package.
 */
package unnamed;

import android.util.AndroidRuntimeException;

final class TaskException extends AndroidRuntimeException {

    public TaskException(String msg) {
        super(msg);
    }
}
