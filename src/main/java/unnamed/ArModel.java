/*
 * Serializable record for an AR image: its id, display name, thumbnail and the arkey a scan
 * returns.
 */
package unnamed;

/**
 * Ar图、Ar识别图
 */
public final class ArModel extends BaseModel2 {

	private static final long serialVersionUID = 898627366168270132L;

	public String id;
	public String arkey;	//扫描后返回的标示
	public String name;
	public String thumb;
	
}
