/*
 * Extends the platform KeyboardView so that holding certain keys types a second character and so
 * that keys show a small hint character. onLongPress reads the held key's primary code together
 * with the layout name kept in the static BalochiKeyboard.mActiveKeyboard, then either sends a
 * replacement code through the view's OnKeyboardActionListener or falls back to the standard
 * long-press handling. onDraw lets the base class paint the keys, then overlays a hint chosen from
 * each key's label text, with Arabic-script hints only when that shared layout name is "ur_PK".
 * The two methods keep separate tables, one by code and one by label, so adding an alternative to
 * one does not add it to the other. setSubtypeOnSpaceKey only forces a full repaint, which lets
 * the hints follow a layout change.
 */
package norrivik.balochikeyboard.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodSubtype;

import norrivik.balochikeyboard.R;

/**
 * Holds no layout state of its own: both the long-press choice and the hint drawing look up
 * BalochiKeyboard.mActiveKeyboard at the moment they run, so whatever sets that field decides how
 * this view behaves.
 */
public class LatinKeyboardView extends KeyboardView {
    /**
     * Sent to the listener in place of a character when the cancel key is held; it is negative
     * like the platform's own special key codes, so a listener can tell it apart from a typed
     * character.
     */
    static final int KEYCODE_OPTIONS = -100;
    static final int KEYCODE_LANGUAGE_SWITCH = -101;
    static final int spaceBar = 32;

    /**
     * Shared by every onDraw pass; its alignment, size and color are set again at the start of
     * each pass, so any change made to it elsewhere is overwritten before hints are painted.
     */
    Paint paint = new Paint();
    private CandidateView candidateView;


    /**
     * Inflation constructor; the attribute set goes to KeyboardView unchanged and nothing else is
     * set up here.
     */
    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    // A long press types the key's alternative character for the active layout.
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // Only codes[0], the key's primary code, is tested. The cancel check comes first and
        // ignores the layout name, so holding that key yields KEYCODE_OPTIONS under every layout.
        if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
            // A null keyCodes array is passed because a single replacement code is sent. Returning
            // true without calling super skips the base popup handling and reports the press as
            // consumed.
            getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "en_US" && key.codes[0] == 101) {
            // Example: with mActiveKeyboard set to "en_US", holding a key whose primary code is
            // 101 sends 233 and returns true; the same key under "ur_PK" matches no branch and
            // ends in super.onLongPress.
            getOnKeyboardActionListener().onKey(233, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "en_US" && key.codes[0] == 114) {
            getOnKeyboardActionListener().onKey(341, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "en_US" && key.codes[0] == 116) {
            getOnKeyboardActionListener().onKey(359, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "en_US" && key.codes[0] == 117) {
            getOnKeyboardActionListener().onKey(250, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "en_US" && key.codes[0] == 105) {
            getOnKeyboardActionListener().onKey(237, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "en_US" && key.codes[0] == 111) {
            getOnKeyboardActionListener().onKey(243, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "en_US" && key.codes[0] == 97) {
            getOnKeyboardActionListener().onKey(225, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "en_US" && key.codes[0] == 115) {
            getOnKeyboardActionListener().onKey(347, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "en_US" && key.codes[0] == 100) {
            getOnKeyboardActionListener().onKey(273, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "en_US" && key.codes[0] == 122) {
            getOnKeyboardActionListener().onKey(378, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "en_US" && key.codes[0] == 99) {
            getOnKeyboardActionListener().onKey(263, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "en_US" && key.codes[0] == 110) {
            getOnKeyboardActionListener().onKey(324, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "en_US" && key.codes[0] == 46) {
            getOnKeyboardActionListener().onKey(44, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1575) {
            getOnKeyboardActionListener().onKey(1570, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1602) {
            getOnKeyboardActionListener().onKey(65018, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1608) {
            getOnKeyboardActionListener().onKey(1572, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1593) {
            getOnKeyboardActionListener().onKey(1553, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1585) {
            getOnKeyboardActionListener().onKey(1681, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1578) {
            getOnKeyboardActionListener().onKey(1657, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1746) {
            getOnKeyboardActionListener().onKey(1747, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1574) {
            getOnKeyboardActionListener().onKey(1569, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1740) {
            getOnKeyboardActionListener().onKey(1648, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1729) {
            getOnKeyboardActionListener().onKey(1731, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1662) {
            getOnKeyboardActionListener().onKey(1555, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1575) {
            getOnKeyboardActionListener().onKey(1570, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1587) {
            getOnKeyboardActionListener().onKey(1589, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1583) {
            getOnKeyboardActionListener().onKey(1672, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1601) {
            getOnKeyboardActionListener().onKey(1622, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1711) {
            getOnKeyboardActionListener().onKey(1594, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1726) {
            getOnKeyboardActionListener().onKey(1581, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1583) {
            getOnKeyboardActionListener().onKey(1672, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1580) {
            getOnKeyboardActionListener().onKey(1590, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1705) {
            getOnKeyboardActionListener().onKey(1582, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1604) {
            getOnKeyboardActionListener().onKey(1554, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1586) {
            getOnKeyboardActionListener().onKey(1584, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1588) {
            getOnKeyboardActionListener().onKey(1688, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1670) {
            getOnKeyboardActionListener().onKey(1579, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1591) {
            getOnKeyboardActionListener().onKey(1592, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1606) {
            getOnKeyboardActionListener().onKey(1722, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1576) {
            getOnKeyboardActionListener().onKey(65021, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1605) {
            getOnKeyboardActionListener().onKey(1552, null);
            return true;
        } else if (BalochiKeyboard.mActiveKeyboard == "ur_PK" && key.codes[0] == 1748) {
            getOnKeyboardActionListener().onKey(1548, null);
            return true;
        }else {
            // Reached for any other code, and for any layout name other than "en_US" or "ur_PK".
            // The standard behaviour opens the key's popup keyboard when the key declares one and
            // otherwise returns false.
            return super.onLongPress(key);
        }
    }


    /**
     * Repaints every key after a subtype change.
     */
    void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
        // The subtype argument is not read. The repaint is what matters, because onDraw looks up
        // the layout name again on each pass, and hints only change when the keys are redrawn.
        invalidateAllKeys();
    }

    // Draws each key's long-press alternative as a small hint on the key.
    @Override
    public void onDraw(Canvas canvas) {
        // The base class paints key backgrounds and labels first, so hints drawn afterwards sit on
        // top of them rather than being covered.
        super.onDraw(canvas);

        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is read as a float number of pixels, while the vertical offset below is
        // rounded to whole pixels by getDimensionPixelSize.
        paint.setTextSize(getResources().getDimension(R.dimen.canvasTextSize));
        int topY = getResources().getDimensionPixelSize(R.dimen.canvasKeyY);
        // The hint color resource is looked up on each draw, like the size and offset, so all
        // three always match the current resources.
        paint.setColor(getResources().getColor(R.color.sabz));
        // getKeys() returns the keys of the keyboard currently set on the view, so after the
        // view's keyboard changes the hints follow the new key list on the next redraw.
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            // Keys with a null label get no hint. The Latin label checks below run under any
            // layout name. The Arabic-script checks are reached only when none of the Latin checks
            // matched.
            if (key.label != null)
                if (key.label.toString().equals(".")){
                    // Each hint is centered 10 px right of the key's middle, with its baseline
                    // topY px below the key's top edge. Example: x = 100, width = 60 and topY = 20
                    // put the hint's center at 100 + 30 + 10 = 140 and its baseline at y + 20.
                    canvas.drawText(String.valueOf(','), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("e")){
                    canvas.drawText(String.valueOf('é'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }
                else if (key.label.toString().equals("r")){
                    canvas.drawText(String.valueOf('\u0155'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("t")){
                    canvas.drawText(String.valueOf('\u0167'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("u")){
                    canvas.drawText(String.valueOf('ú'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }
                else if (key.label.toString().equals("i")){
                    canvas.drawText(String.valueOf('í'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("o")){
                    canvas.drawText(String.valueOf('ó'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("a")){
                    canvas.drawText(String.valueOf('á'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }
                else if (key.label.toString().equals("s")){
                    canvas.drawText(String.valueOf('ś'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("d")){
                    canvas.drawText(String.valueOf('đ'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }
                else if (key.label.toString().equals("z")){
                    canvas.drawText(String.valueOf('ź'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }
                else if (key.label.toString().equals("c")){
                    canvas.drawText(String.valueOf('ć'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }
                else if (key.label.toString().equals("n")){
                    canvas.drawText(String.valueOf('ń'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }
                else
                if (BalochiKeyboard.mActiveKeyboard == "ur_PK") {
                    if (key.label.toString().equals("ق")){
                    // Matching is by whole label string, so a label with extra characters, or with
                    // another form of the same letter, falls through every check and gets no hint.
                    canvas.drawText(String.valueOf('\uFDFA'), key.x + key.width / 2 + 10, key.y + topY, paint);
                 }else if (key.label.toString().equals("و")){
                    canvas.drawText(String.valueOf('\u0624'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ع")){
                    canvas.drawText(String.valueOf('\u0611'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ر")){
                    canvas.drawText(String.valueOf('\u0691'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ت")){
                    canvas.drawText(String.valueOf('\u0679'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ے")){
                    canvas.drawText(String.valueOf('\u06D3'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ئ")){
                    canvas.drawText(String.valueOf('\u0621'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ی")){
                    canvas.drawText(String.valueOf('\u0670'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("پ")){
                    canvas.drawText(String.valueOf('\u0613'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ا")){
                    canvas.drawText(String.valueOf('\u0622'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("س")){
                    canvas.drawText(String.valueOf('\u0635'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("د")){
                    canvas.drawText(String.valueOf('\u0688'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ف")){
                    canvas.drawText(String.valueOf('\u0656'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("گ")){
                    canvas.drawText(String.valueOf('\u063A'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ھ")){
                    canvas.drawText(String.valueOf('\u062D'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ج")){
                    canvas.drawText(String.valueOf('\u0636'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ک")){
                    canvas.drawText(String.valueOf('\u062E'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ل")){
                    canvas.drawText(String.valueOf('\u0612'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ز")){
                    canvas.drawText(String.valueOf('\u0630'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ش")){
                    canvas.drawText(String.valueOf('\u0698'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("چ")){
                    canvas.drawText(String.valueOf('\u062B'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ط")){
                    canvas.drawText(String.valueOf('\u0638'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ن")){
                    canvas.drawText(String.valueOf('\u06BA'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("م")){
                    canvas.drawText(String.valueOf('\u0610'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("۔")){
                    canvas.drawText(String.valueOf('\u060C'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ہ")){
                    canvas.drawText(String.valueOf('\u06C3'), key.x + key.width / 2 + 10, key.y + topY, paint);
                }else if (key.label.toString().equals("ب")){
                    // Last branch of the chain: a label found in neither list gets no hint, and
                    // its key keeps the base drawing unchanged.
                    canvas.drawText(String.valueOf('\uFDFD'), key.x + key.width / 2 + 10, key.y + topY, paint);
                } }

            }
        }

}
