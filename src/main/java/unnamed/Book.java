/*
 * Book model deserialized by Gson that also serves as a list row: an entry with an empty id acts
 * as the add placeholder, and helpers map the type code (0 plain, 1 AR, 2 VR) to shelf eligibility
 * and an icon. Order and Refund hold lists of these, using price and number for totals.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.galrotec.vbook.R;

import java.util.ArrayList;

/**
 * 书籍模型
 */
public class Book extends BaseModel2 implements ItemTypeProvider {

	public final static int ITEMVIEWTYPE_ITEM = 0;	//项目类型
	public final static int ITEMVIEWTYPE_ADD = 1;	//添加类型
	/**
	 * ITEMVIEWTYPE_COUNT must stay equal to the number of distinct values getItemViewType can
	 * return.
	 */
	public final static int ITEMVIEWTYPE_COUNT = 2;	//视图类型个数
	
	private static final long serialVersionUID = 7309528239932722584L;

	public ArResource arres;
	public ArResource arlibres;		//ar识别库
	public String author;
	public String brief;
	public String desc;
	public long inventory;
	public String isbn;
	public long salenumber;
	public float score;
	public String publisher;
	public long publishdate;
	public double price;
	public String thumb;
	public String[] pics;
	public String id;
	public String name;
	public long comment;
	public int isadd;
	public int isfav;
	public int page;
	public int type;	//0普通；1ar；2vr
	public ArrayList<BookVideo> videos;

	public int refunding;
	public int refundnum;

	/**
	 * Gson reads this from either a "number" or a "num" key; Order sums it for item counts and
	 * multiplies it by price for fees.
	 */
	@SerializedName(value = "number", alternate = {"num"})
	public int number;
	public ArrayList<ArModel> ars;



	public boolean selected;
	public boolean isDeleteMode;

	/**
	 * 可添加到书架,只要是增强现实就可添加
	 */
	public boolean canAdd2Shelf(){
		// Only types 1 and 2 qualify; plain books (0) and unknown codes return false.
		return type == 1 || type == 2;
	}

	/**
	 * 获取书籍图标
	 */
	public int getBookIconResId(){
		// Type 0 or any other code falls through to 0, meaning no icon resource.
		if(type == 2){
			return R.drawable.icon_vr;
		}else if(type == 1){
			return R.drawable.icon_ar;
		}
		return 0;
	}

	public String getComment(){
		// Caps the count text: 42 gives "42", while 150 gives "99+".
		return comment > 99 ? "99+" : String.valueOf(comment);
	}

	@Override
	public int getItemViewType() {
		// An empty or null id marks the add placeholder row, matching isAddItem.
		return StringUtils.isEmpty(id) ? ITEMVIEWTYPE_ADD : ITEMVIEWTYPE_ITEM;
	}

	public float getScore() {
		return score;
	}

	public boolean isAddItem() {
		return StringUtils.isEmpty(id);
	}

	/**
	 * 资源文件
	 */
	public static final class ArResource extends BaseModel2 {

		private static final long serialVersionUID = 7540478585772536458L;

		public String url;	//文件下载地址
		public long size;	//文件大小BYTE
		public String version;	//文件版本号
	}
}
