/*
 * Password text field that takes its keyboard type code, maximum length and masking from XML
 * attributes, shows a clear icon on the right whenever it holds text, and forces its input type to
 * TYPE_NULL whenever setInputType is called.
 */
package cmb.pb.ui.cmbwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import cmb.pb.util.Logger2;

public class CmbPwdEditText extends EditText {

    private static String TAG = "CmbPasswordEditText";


    public boolean showClearIcon = false;
    public boolean clearIconEnabled = false;

    /**
     * Parsed from the KeyBoardType attribute; stays 0 when the attribute is absent or cannot be
     * parsed.
     */
    private int keyboardTypeCode = 0;

    /**
     * From the Length attribute; stays 0 when absent.
     */
    private int maxLength = 0;
    private boolean isPassword = false;

    CmbKeyboard keyboard = null;
    boolean keyboardShown = false;

    private PasswordWatcher passwordWatcher = null;
    private KeyboardCallback keyboardCallback = null;

    private Drawable clearIcon = null;

    boolean focused = false;


    public CmbPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CmbPwdEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Reads custom attributes by bare name, ignoring namespace. A parse error, or a null attrs,
     * stops the loop; values read before that point are kept and the rest stay at their defaults.
     * A field declared isPassword shows its text masked.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        try {
            int attr_count = attrs.getAttributeCount();
            for (int i = 0; i < attr_count; i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                if (name.equals("KeyBoardType")) {
                    this.keyboardTypeCode = Integer.parseInt(value);
                } else if (name.equals("Length")) {
                    this.maxLength = Integer.parseInt(value);
                } else if (name.equals("isPassword")) {
                    this.isPassword = Boolean.parseBoolean(value);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "Exception", e);
        }
        if (this.isPassword) {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Puts a collapsed cursor after the last character, e.g. position 5 for "12345"; text that is
     * not Spannable is left as it is.
     */
    final void moveCursorToEnd(EditText editText) {
        Editable etext = editText.getText();
        if (etext instanceof Spannable) {
            Spannable spanText = etext;
            Selection.setSelection(spanText, etext.length());
        }
    }

    protected void setClearIconVisible(boolean visible) {
        // getCompoundDrawables returns left, top, right, bottom; only the right slot is replaced,
        // and the other three are passed back unchanged.
        Drawable right = visible ? this.clearIcon : null;
        setCompoundDrawables(this.getCompoundDrawables()[0],
                this.getCompoundDrawables()[1], right,
                this.getCompoundDrawables()[3]);
    }

    /**
     * 文本变化时调用
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // The icon shows for any non-empty text and goes away when the field is emptied.
        setClearIconVisible(text.length() > 0);
    }


    /**
     * Ignores its argument: every call, whatever type it asks for, sets TYPE_NULL, so the field
     * cannot be set up for system keyboard input this way.
     */
    @Override
    public void setInputType(int type) {
        super.setInputType(InputType.TYPE_NULL);
    }
}
