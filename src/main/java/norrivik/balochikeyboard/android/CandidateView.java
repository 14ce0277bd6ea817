/*
 * A bare View subclass with only a context constructor; it draws nothing of its own.
 */
package norrivik.balochikeyboard.android;

import android.content.Context;
import android.view.View;

/**
 * View for word candidates. Nothing shows it yet.
 */
public class CandidateView extends View {

    public CandidateView(Context context) {
        super(context);
    }
}
