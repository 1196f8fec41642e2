/*
 * Banner record that can compare itself field by field with another banner and check whether it
 * should show right now.
 */
package unnamed;

public class Banner extends BaseModel2 {

	private static final long serialVersionUID = -2513663869097161197L;

	public String url = "";
	public String picture = "";
	public long begin = 0;
	public long end = 0;
	public int display = 0;
	
	/**
	 * Compares url and picture by content, plus begin, end and display; a null argument, or a null
	 * url or picture that makes contentEquals throw, yields false.
	 */
	public boolean isEqual(Banner banner){
		try{
			if (null != banner) {
				return banner.url.contentEquals( url ) &&
						banner.picture.contentEquals( picture ) &&
						banner.begin == begin &&
						banner.end == end &&
						banner.display == display;
			}
		}
		catch (Exception e) {
		}
	
		return false;
	}
	
	/**
	 * True only while the current time in ms lies within begin..end inclusive and picture is
	 * non-empty; with the defaults of 0 and 0 it is never valid.
	 */
	public boolean isValid()
	{
		return ((System.currentTimeMillis() >= begin && System.currentTimeMillis() <= end) && !StringUtils.isEmpty(picture));
	}
}
