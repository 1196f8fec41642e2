/*
 * Order model with status and refund codes, invoice and shipping data. OrderStatus maps the int
 * status to named constants and localized labels, and helper methods derive refund eligibility, a
 * delivery-time label, invoice text, an item count and a fee recomputed from the book lines.
 */
package unnamed;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;

import java.util.ArrayList;

/** 订单 */
public final class Order extends BaseModel2 {

	private static final long serialVersionUID = 885834029998407014L;

	public ReceiverAddress addr;
	public long autoreceivetime;
	public ArrayList<Book> books;
	public long canceltime;
	public int canfreightdelay;
	public int delivery;	//送货时间
	public int distribute;	//配送类型 0：店铺自送； 1：快递
	public long finishtime;
	public double freight;	//订单运费
	public int freightrefund;	//运费退还，0：未退，1：已退
	public int hasrefund;
	public Invoice invoice;
	public String orderid;
	public long paytime;
	public String paytype;
	public long receivetime;
	public int refunding;	//是否退款中,是否有进行中售后,0:否,1:是
	public String remark;
	public Express sendexpress;
	public long sendtime;
	public int status;
	public String storeremark;
	public long time;
	public double totalfee;
	
	/**
	 * Each constant carries the int code used by the status field, from 0 for ready to 8 for
	 * close.
	 */
	public enum OrderStatus {
		ready(0),
		pay(1),
		send(2),
		received(3),
		refunding(4),
		refunded(5),
		finish(6),
		cancel(7),
		close(8);
		
		OrderStatus(int i){
			this.value = i;
		}
		
		private int value;
		
		/**
		 * Codes 1 to 8 map to their constants; any other code, such as -1 or 9, returns ready.
		 */
		public static OrderStatus fromValue(int v) {
			switch (v) {
			case 1 :
				return pay;
			case 2 :
				return send;
			case 3 :
				return received;
			case 4 :
				return refunding;
			case 5 :
				return refunded;
			case 6 :
				return finish;
			case 7 :
				return cancel;
			case 8 :
				return close;
			default :
				return ready;
			}
		}
		
		public final int getValue() {
			return value;
		}
		
		@Override
		public final String toString() {
			// Labels come from the order_status_N resources; any value outside 1..8 uses
			// order_status_0.
			int resId;
			switch (value) {
			case 1 :	//待发货
				resId = R.string.order_status_1;
				break;
			case 2 :	//待收货
				resId = R.string.order_status_2;
				break;
			case 3 :	//收货未评价
				resId = R.string.order_status_3;
				break;
			case 4 :	//售后中
				resId = R.string.order_status_4;
				break;
			case 5 :	//售后完成
				resId = R.string.order_status_5;
				break;
			case 6 :	//售后完成并评价
				resId = R.string.order_status_6;
				break;
			case 7 :	//已取消
				resId = R.string.order_status_7;
				break;
			case 8 :	//关闭
				resId = R.string.order_status_8;
				break;
			default :
				resId = R.string.order_status_0;
				break;
			}
			
			return Application.getInstance().getString( resId );
		}
	}

	/**
	 * 是否可申请售后，售后完成（未评价也算）、退款中、交易成功
	 */
	public final boolean canRefundOrderDetail(){
		// Needs no after-sales case in progress (refunding 0) and a status of received (3),
		// refunding (4) or finish (6); status 2 (send) returns false.
		return refunding == 0 && (status == OrderStatus.received.getValue() ||
				status == OrderStatus.refunding.getValue() ||
				status == OrderStatus.finish.getValue());
	}
	
	public final String getDeliveryTime() {
		int resId;
		// Delivery codes 1 and 2 have their own labels; 0 and any other code use
		// settle_deliverytime_0.
		if (delivery == 2) {
			resId = R.string.settle_deliverytime_2;
		} else if (delivery == 1) {
			resId = R.string.settle_deliverytime_1;
		} else {
			resId = R.string.settle_deliverytime_0;
		}

		return Application.getInstance().getResources().getString(resId);
	}
	
	public final String getInvoice() {
		StringBuilder builder = new StringBuilder();
		// No invoice gives an empty string; otherwise the required label comes first, followed by
		// a new line and Invoice.toString only when required is 1.
		if (invoice != null) {
			builder.append(invoice.getRequireDesc());
			if (invoice.required == 1) {
				builder.append("\n").append(invoice.toString());
			}
		}
		
		return builder.toString();
	}
	
	/**
	 * 获取订单商品数量
	 */
	public final int getProductNumber() {
		// Sums each book's number, so lines of 2 and 3 copies give 5; a null list gives 0.
		if (books == null) {
			return 0;
		}
		int num = 0;
		for (int i = 0; i < books.size(); i++) {
			num += books.get(i).number;
		}
		return num;
	}
	
	public final double getTotalFee() {
		// Starts from freight and adds price times number for each line: freight 5 plus 10 × 2 and
		// 3.5 × 1 gives 28.5.
		double fee = 0;
		fee += freight;
		if (books != null) {
			for (int i = 0; i < books.size(); i++) {
				fee += books.get(i).price * books.get(i).number;
			}
		}
		return fee;
	}
}
