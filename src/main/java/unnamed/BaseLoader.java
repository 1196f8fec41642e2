package unnamed;

/**
 * A data row read by column name, as text or as a number.
 */
public class BaseLoader extends DataRowBase {
    public final String getValue(String column) {
        Object value = get(column);
        // A null column value stays null rather than becoming "null".
        return value == null ? null : String.valueOf(value);
    }

    public final String getString(String column) {
        return getValue(column);
    }

    public final String getColumnString(String column) {
        return getValue(column);
    }

    public final int getInt(String column) {
        try {
            // A missing, null or non-integer value such as "12.5" or "abc" gives 0. 0 cannot be
            // told apart from a missing value.
            return Integer.parseInt(getValue(column));
        } catch (Exception e) {
            return 0;
        }
    }

    public final int getColumnInt(String column) {
        return getInt(column);
    }
}
