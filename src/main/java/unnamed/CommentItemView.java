/*
 * Comment list row that shows the commenter's avatar, name with gender icon, rating, formatted
 * time and text from view_comment_listitem. A delete button is shown only when the comment's
 * isSelf() is true, and its taps go through CommentDeleteClickListener to whatever removeListener
 * the owning list assigned.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.comment.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.imageview.MThumbImageView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

/**
 * 评论列表项
 */
public final class CommentItemView extends MRelativeLayout<Comment> {

    /**
     * Assigned by the owning list; while null, delete taps are ignored.
     */
    public ListView.CommentItemListener    removeListener;
    @ViewInject()
    private MThumbImageView      imgheader;
    @ViewInject()
    private TextView             tvname;
    @ViewInject()
    private TextView             tvdelete;
    @ViewInject()
    private RatingBar rbscore;
    @ViewInject()
    private TextView      tvtime;
    @ViewInject()
    private TextView      tvcontent;

    public CommentItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_comment_listitem;
    }

    @Override
    protected void onApplyData() {
        imgheader.setImageUrl(data.user.header);
        tvname.setText(data.user.name);
        // Gender icon sits right of the name; other sides are left empty.
        tvname.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.user.getGenderResId(), 0);
        
        rbscore.setRating(data.getScore());
        tvtime.setText(StringUtils.formatDate(data.time));
        tvcontent.setText(data.content);
        
        // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
        tvdelete.setVisibility(data.isSelf() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // The listener reads the row's data when tapped, so it reports the comment applied at that
        // moment.
        tvdelete.setOnClickListener(new CommentDeleteClickListener(this));
    }
}
