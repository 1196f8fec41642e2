/*
 * After-sales record for an order: books, fees, reason, buyer and store notes with shipping info,
 * and int type and status codes. RefundType and RefundStatus turn those codes into constants and
 * localized labels, falling back to the code-0 constant for unknown values.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;

import java.util.ArrayList;

/** 退款 */
public final class Refund extends BaseModel2 {

	private static final long serialVersionUID = -8863511645485649139L;

	public ArrayList<Book> books;
	public RefundCustomer customer;
	public double freight;
	/**
	 * Gson accepts either "id" or "refundid" for this field.
	 */
	@SerializedName(value = "id", alternate = {"refundid"})
	public String id;
	public double productfee;
	public String reason;
	public int status;
	public RefundStore store;
	public long time;
	public double totalfee;
	public int type;	//售后类型
	//售后服务类型：0，退款；1，退货退款；2，换货
	public enum RefundType {
		fee(0),
		feegoods(1),
		goods(2);
		
		RefundType(int i){
			this.value = i;
		}
		
		private int value;
		
		/**
		 * Codes 1 and 2 map directly; 0, negatives and anything above 2 become fee.
		 */
		public static RefundType fromValue(int v) {
			switch (v) {
			case 1:
				return feegoods;
			case 2:
				return goods;
			default:
				return fee;
			}
		}
		
		public final int getValue() {
			return value;
		}
		
		@Override
		public final String toString() {
			// Uses refund_type_1 or refund_type_2 for those values, and refund_type_0 otherwise.
			int resId;
			switch (value) {
			case 1:
				resId = R.string.refund_type_1;
				break;
			case 2:
				resId = R.string.refund_type_2;
				break;
			default:
				resId = R.string.refund_type_0;
				break;
			}
			
			return Application.getInstance().getString( resId );
		}
	}
	
	public enum RefundStatus {
		ready(0),
		apply(1),
		sendback(2),
		refuse(3),
		finish(4),
		cancel(5);
		
		RefundStatus(int i){
			this.value = i;
		}
		
		private int value;
		
		/**
		 * Codes 1 to 5 map to their constants; any other code, including 0, returns ready.
		 */
		public static RefundStatus fromValue(int v) {
			switch (v) {
			case 1 :
				return apply;
			case 2 :
				return sendback;
			case 3 :
				return refuse;
			case 4 :
				return finish;
			case 5 :
				return cancel;
			default : 
				return ready;
			}
		}
		
		public final int getValue() {
			return value;
		}
		
		@Override
		public final String toString() {
			// Picks refund_status_N for values 1 to 5 and refund_status_0 for every other value.
			int resId;
			switch (value) {
			case 1 :
				resId = R.string.refund_status_1;
				break;
			case 2 :
				resId = R.string.refund_status_2;
				break;
			case 3 :
				resId = R.string.refund_status_3;
				break;
			case 4 :
				resId = R.string.refund_status_4;
				break;
			case 5 :
				resId = R.string.refund_status_5;
				break;
			default :
				resId = R.string.refund_status_0;
				break;
			}
			
			return Application.getInstance().getString( resId );
		}
	}
	
	public static final class RefundCustomer extends BaseModel2 {

		private static final long serialVersionUID = -8066396899137109193L;

		public String remark;	//备注
		public String[] pics;	//凭证图片
		public Express express;	//退货信息
        /**
         * Builds a new mutable list on each call, empty when pics is null, so callers may change
         * it without touching pics.
         */
        public final ArrayList<String> getPicArrayList() {
            ArrayList<String> array = new ArrayList<>();
            if(pics != null) {
                for (String p : pics) {
                    array.add(p);
                }
            }

            return array;
        }
	}
	
	public static final class RefundStore extends BaseModel2 {

		private static final long serialVersionUID = -3719875533925643271L;

		/**
		 * Store-side shipping info, separate from the buyer's return shipment held in
		 * RefundCustomer.
		 */
		public Express express;	//快递信息
		public String remark;	//备注
	}
}
