/*
 * Server-supplied advertisement whose gotoAdsPage turns a tap into navigation: the numeric type
 * picks the target, and business carries either a book id or a URL.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.activity.WebViewActivity;
import com.galrotec.vbook.app.activity.book.DetailActivity;

public class Ad extends BaseModel2 {

	private static final long serialVersionUID = -8774545124816446590L;


	public String business;	//业务id或链接地址
	public String id;
	public String picture;
	public String title;
	public int type;

	/**
	 * 广告跳转
	 */
	public void gotoAdsPage(Context context){
		Intent intent;
		// Type 1 opens book detail with a Book holding only its id, type 2 sends a local broadcast
		// to switch the mall index with the id, and any other value, including 0, treats business
		// as a URL for the web view.
		switch (type){
			case 1:	//书籍详情
				intent = new Intent(context, DetailActivity.class);
				Book book = new Book();
				book.id = business;
				intent.putExtra("entity", book);
				context.startActivity(intent);
				break;
			case 2:	//切换商城首页
				intent = new Intent("com.galrotec.vbook.ACTION_MALLINDEX_CHANGED");
				intent.putExtra("id", business);
				Application.getInstance().sendLocalBroadcast(intent);
				break;
			default:
				intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("url", business);
				context.startActivity(intent);
		}
	}

}
