/*
 * Model of logistics details for an order: the reason strings, the refund mailing address and a
 * list of Express entries.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Title: LogisticsInfo
 */
public final class LogisticsInfo extends BaseModel2 {

    private static final long serialVersionUID = -5807862077359526396L;
    // 原因
    public String[] reasons;
    // 邮寄地址
    public RefundAddress refundaddr;
    // 物流信息
    public ArrayList<Express> expresses;

    public final static class RefundAddress extends BaseModel2 {
        private static final long serialVersionUID = -9161344453090707568L;

        public String addr;
        public String name;
        public String tele;
        public String zipcode;

        /**
         * Joins addr, name, tele and zipcode with single spaces, and a null field prints as the
         * text "null"; for example, a missing name and zipcode gives "Main St null 555 null".
         */
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(addr).append(" ").append(name).append(" ").append(tele).append(" ").append(zipcode);
            return sb.toString();
        }
    }
}
