/*
 * Owner through which tasks are registered and later unregistered.
 */
package unnamed;

public interface TaskRegistry {
    //注册当前task
    public abstract void registTask(Task task);

    public abstract void unregistTask(Task task);
}
