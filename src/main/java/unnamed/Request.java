/*
 * Base for HTTP requests. It holds a routing key, a cache flag, a message and task id, a clamped
 * priority, and a weak link to the registry that owns the task.
 */
package unnamed;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * http Request请求
 */
public abstract class Request implements Serializable {
    //任务管理绑定当前Request
    private WeakReference<TaskRegistry> taskRef;
    //校验封装类
    private Validator validator;

    protected String message;
    protected int taskId;


    public String key;
    public int priority = 5;
    public boolean shouldCache = true;


    public Request() {
        int priority = getDefaultPriority();
        // Clamps the subclass default into 1..10. For example, 15 becomes 10, 0 or -3 becomes 1,
        // and the default 5 stays 5.
        this.priority = priority > 10 ? 10 : (priority <= 0 ? 1 : priority);
    }

    public final void setTaskRegistry(TaskRegistry taskRegistry) {
        // A null registry is ignored, so this cannot clear an earlier binding.
        if (taskRegistry != null) {
            taskRef = new WeakReference<>(taskRegistry);
        }
    }

    public final TaskRegistry getTaskRegistry() {
        return (taskRef != null ? taskRef.get() : null);
    }

    public final int getTaskId() {
        return taskId;
    }

    public final void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * 返回的默认优先级
     *
     * @return 默认为5
     */
    protected int getDefaultPriority() {
        return 5;
    }

    //没有校验器时视为有效
    public final boolean isValid() {
        return validator != null ? validator.isValid() : true;
    }

    /**
     * 该请求的校验器
     */
    public static interface Validator {
        public boolean isValid();
    }
}
