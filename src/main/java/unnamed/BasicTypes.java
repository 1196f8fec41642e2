package unnamed;

/**
 * Types that JSON values map to directly: primitives, their wrappers and strings.
 */
public final class BasicTypes {
    public static boolean isBasic(Class<?> clazz) {
        // Any Number subclass counts too, so BigDecimal and AtomicInteger are basic.
        return clazz.isPrimitive() || clazz == String.class || clazz == Boolean.class || clazz == Character.class
                || Number.class.isAssignableFrom(clazz);
    }
}
