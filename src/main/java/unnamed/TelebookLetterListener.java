/*
 * Connects the letter index to the list. Each letter the index reports is passed to the activity's
 * list, which scrolls to it.
 */
package unnamed;

import com.galrotec.vbook.app.activity.setting.TelebookActivity;
import com.galrotec.vbook.widget.letter.ListView;

public final class TelebookLetterListener implements ListView.OnLetterChangedListener {
    final TelebookActivity activity;

    public TelebookLetterListener(TelebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLetterChanged(String letter) {
        TelebookActivity.getLstdata(this.activity).scrollToLetter(letter);
    }
}
