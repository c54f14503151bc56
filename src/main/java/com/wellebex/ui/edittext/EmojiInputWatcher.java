/*
 * Text watcher that undoes an edit inserting two or more characters when
 * EmojiChecker.containsEmoji flags the inserted text. beforeTextChanged saves the whole pre-change
 * text, and onTextChanged puts that text back on a hit and moves the cursor to the end. The
 * reseting flag makes the watcher ignore the callbacks caused by its own setText.
 */
package com.wellebex.ui.edittext;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import emoji.EmojiChecker;

public class EmojiInputWatcher implements TextWatcher {
    /**
     * True while the watcher's own setText runs; the nested onTextChanged clears it again.
     */
    private boolean reseting;
    private int cursorPos;
    private String inputAfterText;
    private EditText mEditText;


    public EmojiInputWatcher(EditText editText) {
        mEditText = editText;
    }

    // 检查Emoji
    private boolean containsEmoji(String source) {

        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (!isValidChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (!reseting) {
            cursorPos = mEditText.getSelectionEnd();
            // Saved before every real edit so it can be restored if the coming insert is rejected.
            inputAfterText = charSequence.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!reseting) {
            // Only inserts of two or more chars are checked, such as a paste or one emoji stored
            // as a surrogate pair. Single-char typing passes unchecked.
            if (count >= 2) {
                try {
                    // The inserted range starts at the change start. For example, start 3 and a
                    // 2-char paste give subSequence(3, 5).
                    CharSequence input = charSequence.subSequence(start, start + count);
                    if (EmojiChecker.containsEmoji(input.toString())) {
                        reseting = true;
                        // setText fires this watcher again. With reseting true, the nested before
                        // call saves nothing and the nested onTextChanged resets the flag.
                        mEditText.setText(inputAfterText);
                        CharSequence text = mEditText.getText();
                        if (text instanceof Spannable) {
                            Spannable spanText = (Spannable) text;
                            // The cursor goes to the end of the restored text, not back to
                            // cursorPos.
                            Selection.setSelection(spanText, text.length());
                        }
                    }
                } catch (Exception e) {
                    // On an exception the flag is cleared so later edits are still checked.
                    reseting = false;
                }
            }
        } else {
            reseting = false;
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    private boolean isValidChar(char c) {
        return (c == 0x0000) || (c == 0x0009) || (c == 0x000A) || (c == 0x000D)
                || ((c >= 0x0020) && (c <= 0xD7FF))
                || ((c >= 0xE000) && (c <= 0xFFFD))
                || ((c >= 0x10000) && (c <= 0x10FFFF));
    }
}
