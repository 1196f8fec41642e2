package unnamed;

import java.lang.reflect.Type;

/**
 * Converts a parsed JSON value to a basic type.
 */
public final class ValueConverter {
    public static Object convert(Object value, Type type) {
        // Null, generic types and values already of the target class pass through unchanged.
        if (value == null || !(type instanceof Class) || ((Class<?>) type).isInstance(value)) {
            return value;
        }
        String text = String.valueOf(value);
        if (type == String.class) return text;
        // Parsed through double so "12.0" and "12.7" both give 12; the fraction is cut, not
        // rounded.
        if (type == Integer.class || type == int.class) return Integer.valueOf((int) Double.parseDouble(text));
        if (type == Long.class || type == long.class) return Long.valueOf(parseLong(text));
        if (type == Double.class || type == double.class) return Double.valueOf(text);
        if (type == Float.class || type == float.class) return Float.valueOf(text);
        if (type == Boolean.class || type == boolean.class) return Boolean.valueOf(text);
        return value;
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            // Trying long first keeps full precision for large integers; only decimal text goes
            // through double.
            return (long) Double.parseDouble(text);
        }
    }
}
