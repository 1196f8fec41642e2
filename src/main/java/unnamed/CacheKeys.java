package unnamed;

/**
 * Names of the cached thumbnail files.
 */
public final class CacheKeys {
    public static String hashKey(String url) {
        return StringUtils.MD5(url);
    }
}
