/*
 * Callback base for file tasks; onResult does nothing by default.
 */
package unnamed;

public abstract class TaskListener {
    public void onResult(FileRequest request) {
    }

    public abstract void onFailure();

    public abstract void onSuccess();
}
