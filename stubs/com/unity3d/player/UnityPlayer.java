// Stand-in for the Unity engine player view: a plain frame, with engine messages recorded.
package com.unity3d.player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static final List<String[]> sentMessages = new ArrayList<String[]>();

    public UnityPlayer(Context context) {
        super(context);
        addView(new View(context));
    }

    public static void UnitySendMessage(String obj, String method, String arg) {
        sentMessages.add(new String[]{obj, method, arg});
    }

    public void pause() {
    }

    public void resume() {
    }

    public void quit() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }
}
