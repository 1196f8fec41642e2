package unnamed;

/**
 * The application's components holder; nothing is registered in it yet.
 */
public final class AppComponents {
}
