/*
 * Reads fields of a loaded record through the inherited getString and getInt: data1 unchanged,
 * data2 turned into a status code, and data3 only while data2 is 0, otherwise null.
 */
package unnamed;

public class CardRecord extends BaseLoader {

    public final String getData1() {
        return getString("data1");
    }

    public final int getStatus() {
        // maps the stored data2 code to a status value
        int value = getInt("data2");
        switch (value) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 1;
            // Codes outside 0 to 3 give -1.
            default:
                return -1;
        }
    }

    public final String getDetail() {
        if (getInt("data2") == 0) {
            return getString("data3");
        } else {
            return null;
        }
    }
}
