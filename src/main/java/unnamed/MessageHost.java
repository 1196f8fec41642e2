package unnamed;

/**
 * The owner of a message that MessageDispatchRunnable dispatches.
 */
final class MessageHost {
}
