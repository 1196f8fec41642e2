/*
 * Converts an ArrayNode into a HashSet, converting each item to the set's declared element type.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public final class SetConverter implements ObjectConverter {
    @Override
    public final Object deserialize(Object object, Type type) {
        // Exact class match: ArrayNode subclasses and other values give null, and a null object
        // throws NullPointerException.
        if (!object.getClass().equals(ArrayNode.class)) {
            return null;
        }
        ArrayNode array = (ArrayNode) object;
        HashSet set = new HashSet();
        Type elementType;
        // Set<Integer> yields Integer as the element type; a raw Set yields Object.
        if (type instanceof ParameterizedType) {
            elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        } else {
            elementType = Object.class;
        }
        for (int i = 0; i < array.items.size(); i++) {
            // Items that convert to equal values collapse into one entry, and item order is lost.
            set.add(ValueConverter.convert(array.item(i), elementType));
        }

        return set;
    }

    @Override
    public final boolean supports(Class<?> clazz) {
        return Set.class.isAssignableFrom(clazz);
    }
}
