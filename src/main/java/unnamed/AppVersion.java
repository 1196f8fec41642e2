/*
 * Version-check record carrying the int flags hasnew and mandatory, a description, a download url
 * and the version string.
 */
package unnamed;

/**
 * 版本信息
 */
public final class AppVersion extends BaseModel2 {

	private static final long serialVersionUID = -2153484260083706962L;

	public int hasnew;
	public String desc;
	public int mandatory;	//是否强制更新(0：否，1：是)
	public String url;

	public String version;
}
