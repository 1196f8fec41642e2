/*
 * Converts one value, for the classes the converter supports.
 */
package unnamed;

public interface SingleConverter {
    Object convert(Object value);

    boolean supports(Class<?> clazz);


}
