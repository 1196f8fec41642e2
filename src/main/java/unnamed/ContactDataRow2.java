/*
 * Reads a contact data row's value, type and custom label from columns data1, data2 and data3
 * through BaseLoader's column getters.
 */
package unnamed;

public class ContactDataRow2 extends BaseLoader {

    public final String getPrimaryValue() {
        return this.getColumnString("data1");
    }

    /**
     * Types 0, 1, 2 and 4 pass through unchanged, 3 becomes 5, and any other value gives -1.
     */
    public final int getTypeCode() {
        int typeCode = -1;
        switch (this.getColumnInt("data2")) {
        case 1:
            typeCode = 1;
            break;
        case 2:
            typeCode = 2;
            break;
        case 3:
            typeCode = 5;
            break;
        case 4:
            typeCode = 4;
            break;
        case 0:
            typeCode = 0;
            break;
        }
        return typeCode;
    }

    /**
     * Only type 0 carries a label, read from data3; every other type returns null.
     */
    public final String getLabel() {
        if (this.getColumnInt("data2") == 0) {
            return this.getColumnString("data3");
        } else {
            return null;
        }
    }

}
