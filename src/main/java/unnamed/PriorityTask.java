package unnamed;

/**
 * A task that also reports its priority and whether it is still valid.
 */
public interface PriorityTask extends Task {
    int getPriority();

    boolean isValid();
}
