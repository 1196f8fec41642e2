/*
 * Pass-through converter: both conversion methods return their argument unchanged, and it supports
 * only classes that BasicTypes.isBasic accepts.
 */
package unnamed;

import java.lang.reflect.Type;

public final class IdentityConverter implements ObjectConverter, SingleConverter {
    @Override
    public final Object deserialize(Object o, Type type) {
        return o;
    }

    @Override
    public final boolean supports(Class<?> clazz) {
        return BasicTypes.isBasic(clazz);
    }

    @Override
    public final Object convert(Object o) {
        return o;
    }
}
