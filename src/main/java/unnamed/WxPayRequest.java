/*
 * Model holding the string fields of a payment request (appid, partnerid, prepayid, noncestr,
 * packagevalue, sign) and a long timestamp.
 */
package unnamed;

/**
 * Title: WxPayRequest
 */
public final class WxPayRequest extends BaseModel2 {
    private static final long serialVersionUID = -4569298955417450676L;

    public String appid;
    public String noncestr;
    public String packagevalue;
    public String partnerid;
    public String prepayid;
    public String sign;
    public long timestamp;
}
