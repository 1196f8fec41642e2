/*
 * A pull-to-refresh contact list fed by ContactsApi. When data arrives, the rows are sorted and,
 * if grouped, a header row is inserted before each new letter. A map from letter to row position
 * is then rebuilt. scrollToLetter uses that map to jump to a letter and shows the letter in a
 * floating overlay; the handler gets message 0 one second later. The overlay is added to the
 * WindowManager in onListViewCreated and removed in onDestroy. sendSms opens the device SMS app
 * with the data source's smsCode.
 */
package com.galrotec.vbook.app.view.telebook;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.adapterview.withmodel.MListView;
import com.galrotec.vbook.widget.loading.LoadingPullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import unnamed.Contact;
import unnamed.ContactsApi;
import unnamed.DataCallback;
import unnamed.ListViewHandler;
import unnamed.ListViewItemListener;
import unnamed.PageLoader;
import unnamed.StringUtils;
import unnamed.TaskRegistry;
import unnamed.ToastUtil;

public class ListView extends LoadingPullToRefreshListView<Contact> {
    public static interface ContactListener {
        void onContactSelected(Contact contact);
    }

    /**
     * When true, setData adds header rows and the index points at them; when false, it points at
     * the first contact of each key.
     */
    protected boolean grouped = true;
    /**
     * scrollToLetter posts message 0 to it, delayed by one second, after it shows the overlay.
     */
    protected Handler handler = new ListViewHandler(this);

    /**
     * Needs letterIndex and the list data to exist, otherwise nothing happens. Example: with A→0
     * and D→5 indexed, asking for C stores C→5 and scrolls to row 5. The filled-in entry stays
     * until the next setData rebuilds the map.
     */
    public final void scrollToLetter(final String letter) {
        if ((this.letterIndex != null)
                && (listView.contentView.getData() != null)) {
            if (letterIndex.get(letter) == null) {
                // no row for this letter: jump to the next letter that has one, else to the last row
                final String letters[] = StringUtils.getLetters();
                for (int i = 0; i < letters.length; i++) {
                    if (letters[i].equals(letter)) {
                        for (int j = i + 1; j < letters.length; j++) {
                            if (letterIndex.get(letters[j]) != null) {
                                letterIndex.put(letter,
                                        letterIndex.get(letters[j]));
                                break;
                            }
                        }
                        // No later letter has a row either, so the letter maps to the last row.
                        if (letterIndex.get(letter) == null) {
                            letterIndex.put(letter, listView.contentView.getData().size() - 1);
                        }
                        break;
                    }
                }
            }
            if (letterIndex.get(letter) != null) {
                listView.contentView.setSelection(letterIndex.get(letter)
                        .intValue());
                this.overlayText.setText(letter);
                this.overlayText.setVisibility(View.VISIBLE);
                // Removing any pending message first restarts the one-second timer, so rapid
                // letter changes keep the overlay until one second after the last one.
                this.handler.removeMessages(0);
                this.handler.sendEmptyMessageDelayed(0, 1000L);
            }
        }
    }

    /**
     * Returns silently when there is no contact, no mobile number, or no smsCode.
     */
    public final void sendSms(final Contact entity) {
        if (entity == null || TextUtils.isEmpty(entity.mobile)) {
            return;
        }

        // The cast relies on createDataSource returning a ContactsApi.
        final String smsCode = ((ContactsApi) this.getDataSource()).smsCode;
        if (StringUtils.isEmpty(smsCode)) {
            return;
        }
        final String number = entity.mobile;
        try {
            final Uri smsToUri = Uri.parse("smsto:" + number);
            final Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
            sendIntent.putExtra("sms_body", smsCode);
            // NEW_TASK is required because the intent is started from the Application context, not
            // an Activity.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Application.getInstance().startActivity(sendIntent);
        } catch (final Exception e) {
            ToastUtil.showToastMessage("发送短信失败", Toast.LENGTH_SHORT);
        }
    }

    protected WindowManager mWindowManager;
    public TextView overlayText;
    /**
     * Maps a letter key to a row position; it is replaced on every setData and extended by
     * scrollToLetter's fallbacks.
     */
    protected HashMap<String, Integer> letterIndex;

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final class ContentView2 extends RefreshListView {

        public final class SortedListView extends RefreshListView.LoadingRefreshListView {
            public SortedListView(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            @Override
            public final void setData(ArrayList<Contact> arg1) {
                if (arg1 != null) {
                    // Sorts the caller's list in place by Contact's natural order; grouping relies
                    // on equal keys being adjacent afterwards.
                    Collections.sort(arg1);
                    if (grouped) {
                        // insert a group header row before each new letter
                        final ArrayList<Contact> result = new ArrayList<Contact>();
                        // Example: keys A, A, B give rows [A header, a1, a2, B header, b1]; a
                        // contact with an empty key gets no header and stays under the previous
                        // one.
                        String currentKey = null;
                        for (int i = 0; i < arg1.size(); i++) {
                            final String alpha = arg1.get(i).key;
                            if (!TextUtils.isEmpty(alpha)
                                    && !alpha.equals(currentKey)) {
                                currentKey = alpha;
                                final Contact group = new Contact();
                                group.name = null;
                                group.key = currentKey;
                                group.isGroup = true;
                                result.add(group);
                            }
                            result.add(arg1.get(i));
                        }
                        super.setData(result);
                        // The index is built from the list with headers, so its positions match
                        // the rows shown.
                        buildLetterIndex(result);
                    } else {
                        super.setData(arg1);
                        buildLetterIndex(arg1);
                    }
                } else {
                    // A null list is passed through, and buildLetterIndex then leaves an empty
                    // map.
                    super.setData(arg1);
                    buildLetterIndex(arg1);
                }
            }

            @Override
            public final void initView() {
                super.initView();
            }

        }

        public ContentView2(Context context) {
            super(context);
        }

        @Override
        public final MListView<Contact> createListView(Context context, AttributeSet attrs) {
            return new SortedListView(context, attrs);
        }

    }

    /**
     * Always starts a new map. Grouped data indexes each header row. Ungrouped data indexes the
     * first row of each run of one key, so keys A, A, B give A→0 and B→2. If a key shows up again
     * after another key, the later position replaces the earlier one.
     */
    protected final void buildLetterIndex(final ArrayList<Contact> data) {
        this.letterIndex = new HashMap<String, Integer>();
        if (data != null) {
            if (!grouped) {
                String currentKey = null;
                for (int i = 0; i < data.size(); i++) {
                    final String alpha = data.get(i).key;
                    if (!TextUtils.isEmpty(alpha)
                            && !alpha.equals(currentKey)) {
                        currentKey = alpha;
                        this.letterIndex.put(currentKey, i);
                    }
                }
            } else {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isGroup) {
                        this.letterIndex.put(data.get(i).key, i);
                    }
                }
            }
        }
    }

    /**
     * Must be called by the owner to take the overlay out of the window; a second call does
     * nothing because overlayText is cleared.
     */
    public final void onDestroy() {
        if (mWindowManager != null
                && null != this.overlayText) {
            this.mWindowManager.removeView(this.overlayText);
            this.overlayText = null;
        }
    }

    @Override
    public final PageLoader createDataSource() {
        final TaskRegistry selector = (mContext instanceof TaskRegistry) ? (TaskRegistry) mContext : null;
        return new ContactsApi(selector);
    }

    @Override
    public final DataCallback getItemRenderer(final int viewType) {
        // View type 1 gets a letter header; every other type gets a contact row wired to the
        // shared itemListener.
        if (viewType == 1) {
            return new ListGroup(getContext());
        } else {
            final ListItem item = new ListItem(getContext());
            item.listener = itemListener;
            return item;
        }
    }

    @Override
    protected final int getBlankResId() {
        return R.layout.view_telebook_blank;
    }

    /**
     * A single listener instance, bound to this list, is shared by all contact rows.
     */
    protected ContactListener itemListener = new ListViewItemListener(this);

    @Override
    public final void onListViewCreated(final MListView<Contact> listview) {
        super.onListViewCreated(listview);
        listview.setHorizontalScrollBarEnabled(false);
        listview.setVerticalScrollBarEnabled(false);
        // Inflated with no parent; its size and position come from lp1 when it is added to the
        // window.
        overlayText = (TextView) LayoutInflater.from(getContext()).inflate(
                R.layout.widget_letter_overlay, null);
        // A 120 by 120 pixel window at 0,0 that never takes focus or touches, so input still
        // reaches the list beneath it.
        final WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams(
                120, 120, 0, 0, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        mWindowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        // Each time this runs, a view is added to the window; onDestroy removes it.
        mWindowManager.addView(overlayText, lp1);
    }

    @Override
    protected final int getViewTypeCount() {
        // Matches the two renderers that getItemRenderer returns.
        return 2;
    }

    @Override
    protected final boolean hideContentOnAction() {
        return false;
    }

    @Override
    protected final View createContentView() {
        // Kept in listView, because scrollToLetter reaches the rows through listView.contentView.
        listView = new ContentView2(mContext);
        return listView;
    }

    @Override
    protected final boolean canLoadMore() {
        // All contacts come in one load; there is no paging.
        return false;
    }
}
