/*
 * Converts a parsed value to a target type, for the classes it supports.
 */
package unnamed;

import java.lang.reflect.Type;

public interface ObjectConverter {
    Object deserialize(Object paramObject, Type resultType);

    boolean supports(Class<?> resultType);

}
