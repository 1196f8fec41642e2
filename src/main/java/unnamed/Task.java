/*
 * Contract for a unit of work that can be started or cancelled.
 */
package unnamed;

public interface Task {
    //执行当前task
    public abstract void execute();

    //取消当前任务
    public abstract void cancel();
}
