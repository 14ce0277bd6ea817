/*
 * Runs the soft keyboard. It builds both layouts once when the interface is set up, inflates a
 * LatinKeyboardView and routes every key code from that view through onKey. The static
 * mActiveKeyboard picks which layout the view shows. The language-switch key and a subtype change
 * both rewrite it and then set the view's keyboard again, so both need onCreateInputView to have
 * set mInputView first. Delete, cancel and the options key have their own actions, and every other
 * code is committed as one character.
 */
package norrivik.balochikeyboard.android;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodSubtype;

import norrivik.balochikeyboard.R;

/**
 * The input method service: it shows a LatinKeyboardView and types what its keys send.
 */
public class BalochiKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    /**
     * Locale of the active layout. LatinKeyboardView compares it with ==, so it only ever holds
     * the literals "en_US" and "ur_PK".
     */
    static String mActiveKeyboard = "en_US";

    /**
     * Set only in onCreateInputView. The subtype and language-switch handlers call into it, so
     * they need the view to exist already.
     */
    private LatinKeyboardView mInputView;
    private LatinKeyboard mQwertyKeyboard;
    private LatinKeyboard mUrduKeyboard;

    @Override
    public void onInitializeInterface() {
        // Both layouts are built up front, so a switch only hands an existing keyboard object to
        // the view.
        mQwertyKeyboard = new LatinKeyboard(this, R.xml.qwerty);
        mUrduKeyboard = new LatinKeyboard(this, R.xml.urdu);
    }

    @Override
    public View onCreateInputView() {
        mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.input, null);
        mInputView.setOnKeyboardActionListener(this);
        mInputView.setKeyboard(activeKeyboard());
        return mInputView;
    }

    private LatinKeyboard activeKeyboard() {
        // Any value other than the "ur_PK" literal selects QWERTY.
        return mActiveKeyboard == "ur_PK" ? mUrduKeyboard : mQwertyKeyboard;
    }

    @Override
    public void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype) {
        // Every locale but "ur_PK" maps to "en_US", and a null locale does too because equals is
        // called on the literal. Only the literals are stored, which keeps the == checks elsewhere
        // matching.
        mActiveKeyboard = "ur_PK".equals(subtype.getLocale()) ? "ur_PK" : "en_US";
        mInputView.setKeyboard(activeKeyboard());
        mInputView.setSubtypeOnSpaceKey(subtype);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Removes one character before the cursor and none after it.
            ic.deleteSurroundingText(1, 0);
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            requestHideSelf(0);
        } else if (primaryCode == LatinKeyboardView.KEYCODE_OPTIONS) {
            // The system's input method settings, where the user turns on the layouts.
            Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
            // A service has no activity task of its own, so the settings screen needs a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (primaryCode == LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH) {
            // "en_US" becomes "ur_PK", and any other value becomes "en_US".
            mActiveKeyboard = mActiveKeyboard == "en_US" ? "ur_PK" : "en_US";
            mInputView.setKeyboard(activeKeyboard());
        } else {
            // The code is cast to a single char, so primaryCode 104 commits "h". The 1 puts the
            // cursor after the inserted text.
            ic.commitText(String.valueOf((char) primaryCode), 1);
        }
    }

    /**
     * This and the remaining listener callbacks are empty, so presses, releases, text and swipes
     * have no effect.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
