/*
 * Adds nothing to Keyboard: the context and XML resource id go straight to its constructor, which
 * builds the keys.
 */
package norrivik.balochikeyboard.android;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * One keyboard layout, read from its XML in res/xml.
 */
public class LatinKeyboard extends Keyboard {

    public LatinKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }
}
