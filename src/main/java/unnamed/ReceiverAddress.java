/*
 * Model of a receiver address. It has helpers that format the province/city/county path and the
 * full address, tell whether the address is new, and blank every field.
 */
package unnamed;

/**
 * Title: ReceiverAddress
 */
public final class ReceiverAddress extends BaseModel2 {
    private static final long serialVersionUID = 2438849769976241730L;

    public String id;
    public String name;
    public String tele;
    public String province;
    public String city;
    public String county;

    public String addr;

    public final String getFullCity() {
        StringBuilder sb = new StringBuilder();
        if (province != null) {
            sb.append(province);
        }
        sb.append("/");
        if (city != null) {
            sb.append(city);
        }

        sb.append("/");
        if (county != null) {
            sb.append(county);
        }

        // The two slashes alone give a length of 2, so when all three parts are null or empty the
        // result is "". For example, province "A" with the other two null builds "A//", whose
        // length is 3, so it is returned.
        if (sb.length() > 2) {
            return sb.toString();
        }
        return "";
    }

    public final String getAddr() {
        // A null addr is appended as the text "null", and an empty city path leaves a leading
        // space.
        return new StringBuilder(getFullCity()).append(" ").append(addr).toString();
    }

    public final boolean isEmptyCity() {
        return StringUtils.isEmpty(province) && StringUtils.isEmpty(city) && StringUtils.isEmpty(county);
    }

    public final boolean isNewEntity() {
        // An id that StringUtils.isEmpty rejects marks a new address, which makes AddressSaveTask
        // add it instead of updating it.
        return StringUtils.isEmpty(id);
    }

    public final void clear() {
        id = "";
        name = "";
        tele = "";
        province = "";
        city = "";
        county = "";
        addr = "";
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getAddr()).append(" ").append(name).append(" ").append(tele);
        return sb.toString();
    }
}
