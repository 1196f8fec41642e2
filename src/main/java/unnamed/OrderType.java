/*
 * Order kinds, each carrying an int value; fromValue returns order, the only constant, for any
 * input.
 */
package unnamed;

/**
 * Title: OrderType
 */
public enum OrderType {
    order(0);

    private int value;

    OrderType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return value;
    }

    public static OrderType fromValue(int val) {
        return order;
    }
}
