/*
 * Empty concrete subclass of DataRowBase that inherits all its behavior unchanged.
 */
package unnamed;

public class DefaultBase extends DataRowBase {

}
