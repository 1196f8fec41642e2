/*
 * Model carrying a single payparam string field.
 */
package unnamed;

/**
 * Title: PayParams
 */
public final class PayParams extends BaseModel2 {

    private static final long serialVersionUID = -644846812524099584L;
    public String payparam;
}
