/*
 * Upload credentials made of key, token and url; isValid requires all three to be non-empty.
 */
package unnamed;

/**
 * 上传文件令牌
 */
public final class UploadToken extends BaseModel2 {

	private static final long serialVersionUID = 1756553143883104634L;

	public String key;
	public String token;
	public String url;
	
	/**
	 * Purposes for which an upload token may be requested.
	 */
	public enum TokenUsage {
		userheader,
		refund
	}
	
	public final boolean isValid()
	{
		return !StringUtils.isEmpty( key ) &&
				!StringUtils.isEmpty( token ) &&
				!StringUtils.isEmpty( url );
	}
}
