/*
 * Shows one book in a refund request with its cover, name, price and refund quantity, and lets a
 * RefundBookListener change the quantity. Tapping the cover or name opens the book detail screen.
 * The minus and plus controls pass the book to the listener and are hidden when no listener is
 * set. The view only reflects refundnum and number; changing them is left to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.imageview.MThumbImageView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

/**
 * 售后申请书籍条目（view_refund_book）
 */
public final class RefundBookView extends MRelativeLayout<Book> {

    /**
     * Must be set before data is applied, because onApplyData decides from it whether the quantity
     * controls show.
     */
    public RefundBookListener listener;

    @ViewInject
    private ImageView imgadd;
    @ViewInject
    private ImageView imgsub;

    @ViewInject
    private MThumbImageView imgpic;
    @ViewInject
    private TextView tvname;
    @ViewInject
    private TextView tvprice;

    @ViewInject
    private TextView tvrefundnumber;

    public RefundBookView(Context context)
    {
        super(context);
    }

    public final void setBook(Book book)
    {
        // Hands the book to setData; onApplyData then reads it as data.
        setData(book);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.view_refund_book;
    }

    @Override
    protected final void onApplyData()
    {
        imgpic.setImageUrl(data.thumb);
        tvname.setText(data.name);
        tvprice.setText(StringUtils.formatPrice(data.price, true));

        tvrefundnumber.setText(String.valueOf(data.refundnum));
        // Minus looks disabled at 1 or less, and plus at the purchased number or more; e.g. number
        // 3 and refundnum 1 give a dimmed minus and an active plus. Only the image changes, so
        // taps still reach the listener.
        if (data.refundnum <= 1)
        {
            imgsub.setImageResource(R.drawable.num_sub_disabled);
        }
        else
        {
            imgsub.setImageResource(R.drawable.num_sub);
        }
        if (data.refundnum >= data.number)
        {
            imgadd.setImageResource(R.drawable.num_add_disabled);
        }
        else
        {
            imgadd.setImageResource(R.drawable.num_add);
        }

        // Visibility is decided only when data is applied, so setting the listener afterwards has
        // no effect until the next apply.
        if (listener != null)
        {
            imgsub.setVisibility(View.VISIBLE);
            imgadd.setVisibility(View.VISIBLE);
        }
        else
        {
            imgsub.setVisibility(View.GONE);
            imgadd.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onBindListener()
    {
        super.onBindListener();

        // One shared handler serves both the cover and the name.
        OnClickListener detaillistener = new BookDetailClickListener(this);

        imgpic.setOnClickListener(detaillistener);
        tvname.setOnClickListener(detaillistener);

        imgsub.setOnClickListener(new BookSubClickListener(this));
        imgadd.setOnClickListener(new BookAddClickListener(this));
    }

    public static interface RefundBookListener {

        void onSubtract(Book book);

        void onAdd(Book book);
    }
}
