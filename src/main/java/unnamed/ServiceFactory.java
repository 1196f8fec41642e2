package unnamed;

public abstract class ServiceFactory {
    /**
     * Implementations return an instance of clazz set up from config.
     */
    public abstract <T> T create(Class<T> clazz, RequestConfig config);
}
