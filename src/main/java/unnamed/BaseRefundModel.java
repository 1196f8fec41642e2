/*
 * Empty subclass of BaseLoader; it adds no state or behaviour.
 */
package unnamed;

public class BaseRefundModel extends BaseLoader {
}
