/*
 * Order line view for one Book, inflated from view_order_book. onApplyData copies the book's
 * thumbnail, name, price, quantity and refund state into the views. onBindListener makes the
 * picture and the name open the book detail page and sends refund button clicks to the public
 * listener. onApplyData never touches the refund button. Only updateRefundVisibility sets it, and
 * that method reads the bound book, so it must run after a book is applied.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.order.OrderView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.imageview.MThumbImageView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

public final class OrderBookItemView extends MRelativeLayout<Book>
{

  @ViewInject
  private TextView btnrefund;
  
  @ViewInject
  private MThumbImageView imgpic;
  /**
   * Assigned from outside; while it is null, refund clicks do nothing.
   */
  public OrderView.BookListener listener;
  
  @ViewInject
  private TextView tvname;
  
  @ViewInject
  private TextView tvnumber;
  
  @ViewInject
  private TextView tvprice;
  
  @ViewInject
  private TextView tvrefunding;
  
  @ViewInject
  private TextView tvrefundnumber;
  
  @ViewInject
  private TextView tvrefundnumbertip;
  
  public OrderBookItemView(Context context)
  {
    super(context);
  }
  
  @Override
  protected final int getLayoutId()
  {
    return R.layout.view_order_book;
  }
  
  @Override
  protected final void onApplyData()
  {
    this.imgpic.setImageUrl(this.data.thumb);
    this.tvname.setText(this.data.name);
    this.tvprice.setText(StringUtils.formatPrice(this.data.price, true));
    // refunding equal to 1 shows the refunding tag; any other value hides it.
    this.tvrefunding.setVisibility(this.data.refunding == 1 ? View.VISIBLE : View.GONE);
    this.tvnumber.setText(String.valueOf(this.data.number));
    // A positive refund count shows the count and its tip label. Zero or less hides both, so a
    // reused view never keeps an old count.
    if (this.data.refundnum > 0)
    {
      this.tvrefundnumbertip.setVisibility(View.VISIBLE);
      this.tvrefundnumber.setVisibility(View.VISIBLE);
      this.tvrefundnumber.setText(String.valueOf(this.data.refundnum));
      return;
    }
    this.tvrefundnumbertip.setVisibility(View.GONE);
    this.tvrefundnumber.setVisibility(View.GONE);
  }
  
  @Override
  protected final void onBindListener()
  {
    super.onBindListener();
    // One listener instance serves both the picture and the name.
    OrderBookItemClickListener clickListener = new OrderBookItemClickListener(this);
    this.imgpic.setOnClickListener(clickListener);
    this.tvname.setOnClickListener(clickListener);
    this.btnrefund.setOnClickListener(new OrderBookRefundClickListener(this));
  }
  
  public final void updateRefundVisibility(boolean refundable)
  {
    if (refundable) {
      // Example: number 3, refundnum 1, refunding 0 shows the button; refundnum 3 or refunding 1
      // hides it.
      if ((this.data.refunding == 0) && (this.data.number > this.data.refundnum)) {
        this.btnrefund.setVisibility(View.VISIBLE);
      } else {
        this.btnrefund.setVisibility(View.GONE);
      }
    } else {
      this.btnrefund.setVisibility(View.GONE);
    }
  }
}
