/*
 * Annotation note tied to a book and a scan arkey; isNewEntity treats an empty id as a new note.
 */
package unnamed;

/**
 * 标注笔记
 */
public final class BookNote extends BaseModel2 {

	private static final long serialVersionUID = 8496721224135214152L;

	public Book book;
	public String id;
	public String remark;
	public long time;
	public String arkey;	//扫描后返回的标示
	
	public boolean isNewEntity() {
		return StringUtils.isEmpty(id);
	}
}
