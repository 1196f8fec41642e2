/*
 * Invoice settings of an order whose int codes are turned into localized labels through the
 * Application's resources. toString joins those labels into the two-line text that
 * Order.getInvoice shows under the required label.
 */
package unnamed;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;

/**
 * 发票
 */
public final class Invoice extends BaseModel2 {

	private static final long serialVersionUID = -4717841006995123669L;

	public int category;
	public String csss;
	public String name;
	public String phone;
	public int required;
	public int title;
	public int type;

	public final String getCategoryDesc() {
		int resId;
		// Categories 1 and 2 have their own labels; 0 and any other value fall back to the
		// category_0 string.
		if (category == 2) {
			resId = R.string.settle_invoice_category_2;
		} else if (category == 1) {
			resId = R.string.settle_invoice_category_1;
		} else {
			resId = R.string.settle_invoice_category_0;
		}

		return Application.getInstance().getResources().getString(resId);
	}

	public final String getRequireDesc() {
		int resId;
		// Each of required, title and type has a special label only for the value 1; every other
		// value uses the _0 resource.
		if (required == 1) {
			resId = R.string.settle_invoice_required_1;
		} else {
			resId = R.string.settle_invoice_required_0;
		}

		return Application.getInstance().getResources().getString(resId);
	}

	public final String getTitleDesc() {
		int resId;
		if (title == 1) {
			resId = R.string.settle_invoice_title_1;
		} else {
			resId = R.string.settle_invoice_title_0;
		}

		return Application.getInstance().getResources().getString(resId);
	}

	public final String getTypeDesc() {
		int resId;
		if (type == 1) {
			resId = R.string.settle_invoice_type_1;
		} else {
			resId = R.string.settle_invoice_type_0;
		}

		return Application.getInstance().getResources().getString(resId);
	}

	@Override
	public final String toString() {
		// First line is the title label and name, plus csss when title is 1; second line is the
		// type label and category label, plus phone when type is 0; so title 0 and type 0 give
		// "title0 name", a new line, then "type0 category phone".
		StringBuilder builder = new StringBuilder();
		builder.append(getTitleDesc());
		builder.append(" ").append(name);
		if (title == 1) {
			builder.append(" ").append(csss);
		}
		builder.append("\n");
		builder.append(getTypeDesc());
		builder.append(" ").append(getCategoryDesc());
		if (type == 0) {
			builder.append(" ").append(phone);
		}

		return builder.toString();
	}

}
