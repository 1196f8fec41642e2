package unnamed;

import java.util.HashMap;

/**
 * A data row: its column values by name.
 */
public class DataRowBase extends HashMap<String, Object> {
}
