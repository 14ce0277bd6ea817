/*
 * Robolectric tests that start the service on an emulated 360×780dp xxhdpi screen, bind it to an
 * input connection and drive the inflated LatinKeyboardView directly. Each test types through
 * onKey or long presses, then reads back either the connection's editable text or the text drawn
 * on a canvas. The active layout is a static field, so start resets it first and one test's layout
 * switch cannot leak into the next.
 */
package norrivik.balochikeyboard.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodSubtype;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class BalochiKeyboardTest {
    /**
     * Paired by position: the n-th char of EN_ALTERNATIVES is what a long press on the n-th key of
     * EN_KEYS must type. The Urdu pair below follows the same rule.
     */
    static final String EN_KEYS = "ertuioasdzcn.";
    static final String EN_ALTERNATIVES = "éŕŧúíóáśđźćń,";
    static final String UR_KEYS = "قوعرتےئیہپاسدفگھجکلزشچطبنم۔";
    static final String UR_ALTERNATIVES = "\uFDFA\u0624\u0611\u0691\u0679\u06D3\u0621\u0670\u06C3\u0613\u0622\u0635\u0688\u0656\u063A\u062D\u0636\u062E\u0612\u0630\u0698\u062B\u0638\uFDFD\u06BA\u0610\u060C";

    BalochiKeyboard service;
    BaseInputConnection ic;
    LatinKeyboardView view;

    /** Records the hide request, which otherwise goes to the system unseen. */
    public static class HideRecordingKeyboard extends BalochiKeyboard {
        int hideRequests;

        @Override
        public void requestHideSelf(int flags) {
            hideRequests++;
        }
    }

    @Before
    public void startService() {
        start(BalochiKeyboard.class);
    }

    void start(Class<? extends BalochiKeyboard> type) {
        // Reset before setupService, so a layout left in the static field by an earlier test does
        // not reach onCreateInputView.
        BalochiKeyboard.mActiveKeyboard = "en_US";
        service = Robolectric.setupService(type);
        // An editable-backed connection, with fullEditor set to true, so that typed text can be
        // read back through getEditable.
        ic = new BaseInputConnection(new View(service), true);
        // startInput binds ic as the service's current input connection, which is what onKey
        // writes to.
        service.onCreateInputMethodInterface().startInput(ic, new EditorInfo());
        view = (LatinKeyboardView) service.onCreateInputView();
    }

    /**
     * Matches on the primary code only. For letter keys that code is the char, so key('h') finds
     * the h key. Fails with the active layout named if no key matches.
     */
    Keyboard.Key key(int code) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) return key;
        }
        throw new AssertionError("no key " + code + " on " + BalochiKeyboard.mActiveKeyboard);
    }

    String typed() {
        return ic.getEditable().toString();
    }

    String longPressAll(String keys) {
        // Cleared first so the result holds only this call's output.
        ic.getEditable().clear();
        for (char c : keys.toCharArray()) view.onLongPress(key(c));
        return typed();
    }

    String hints() {
        // 1080 px is the configured 360dp at xxhdpi's 3x density, and the height is left to the
        // view.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888));
        view.onDraw(canvas);
        ShadowCanvas shadow = Shadows.shadowOf(canvas);
        StringBuilder drawn = new StringBuilder();
        // Every text draw is joined in order, so the result equals an alternatives string only if
        // the view draws exactly those hints as text, each in the sabz colour.
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            drawn.append(shadow.getDrawnTextEvent(i).text);
            assertEquals(service.getColor(norrivik.balochikeyboard.R.color.sabz),
                    shadow.getDrawnTextEvent(i).paint.getColor());
        }
        return drawn.toString();
    }

    @Test
    public void startsAndTypes() {
        service.onKey(key('h').codes[0], null);
        service.onKey(key('i').codes[0], null);
        service.onKey(key('a').codes[0], null);
        // Delete removes the "a", leaving "hi".
        service.onKey(key(Keyboard.KEYCODE_DELETE).codes[0], null);
        assertEquals("hi", typed());
    }

    @Test
    public void longPressTypesEnglishAlternatives() {
        assertEquals(EN_ALTERNATIVES, longPressAll(EN_KEYS));
    }

    @Test
    public void longPressTypesUrduAlternatives() {
        BalochiKeyboard.mActiveKeyboard = "ur_PK";
        // Inflating again picks up the changed static field, because the layout is chosen in
        // onCreateInputView.
        view = (LatinKeyboardView) service.onCreateInputView();
        assertEquals(UR_ALTERNATIVES, longPressAll(UR_KEYS));
    }

    @Test
    public void languageSwitchSwapsLayoutBothWays() {
        service.onKey(LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH, null);
        // assertSame checks that the stored value is the literal itself, which the service's ==
        // comparisons depend on.
        assertSame("ur_PK", BalochiKeyboard.mActiveKeyboard);
        assertEquals("ﷺ", longPressAll("ق"));
        service.onKey(LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH, null);
        assertSame("en_US", BalochiKeyboard.mActiveKeyboard);
        assertEquals("é", longPressAll("e"));
    }

    @Test
    public void cancelKeyOpensSettingsOnLongPressAndHidesOnPress() {
        // Restarts with the subclass so hide requests are counted instead of reaching the system.
        start(HideRecordingKeyboard.class);
        view.onLongPress(key(Keyboard.KEYCODE_CANCEL));
        Intent started = Shadows.shadowOf(service).getNextStartedActivity();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, started.getAction());
        // Only the NEW_TASK bit is checked; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(0, ((HideRecordingKeyboard) service).hideRequests);
        service.onKey(Keyboard.KEYCODE_CANCEL, null);
        assertEquals(1, ((HideRecordingKeyboard) service).hideRequests);
        // A plain press on cancel only hides: no further activity starts and no text is typed.
        assertNull(Shadows.shadowOf(service).getNextStartedActivity());
        assertEquals("", typed());
    }

    @Test
    public void hintsShowEachLayoutsAlternatives() {
        assertEquals(EN_ALTERNATIVES, hints());
        // The switch sets the new keyboard on the same view, so hints() redraws that view with the
        // Urdu layout.
        service.onKey(LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH, null);
        assertEquals(UR_ALTERNATIVES, hints());
    }

    @Test
    public void subtypeChangeSetsMatchingLayout() {
        // The subtype carries only a locale, which is the field the service reads to pick a
        // layout.
        service.onCurrentInputMethodSubtypeChanged(new InputMethodSubtype.InputMethodSubtypeBuilder()
                .setSubtypeLocale("ur_PK").build());
        assertSame("ur_PK", BalochiKeyboard.mActiveKeyboard);
        assertEquals("ﷺ", longPressAll("ق"));
        service.onCurrentInputMethodSubtypeChanged(new InputMethodSubtype.InputMethodSubtypeBuilder()
                .setSubtypeLocale("en_US").build());
        // A subtype change back from "ur_PK" restores QWERTY, as the e key's alternative confirms.
        assertEquals("é", longPressAll("e"));
    }
}
