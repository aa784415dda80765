/*
 * After each edit, the watcher rebuilds the whole text with group and swaps it into the Editable
 * in one replace. It then uses positionAfter to put the cursor back behind the same count of
 * non-space characters. The class extends TextWatcherEditText, so that parent's focus start and
 * end reporting still applies to this field.
 */
package com.quarotec.easyloan.weight.edit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * A number field shown in groups of four separated by one space, e.g. "1234 5678 9012". The
 * grouping is redone after every change; getTextWithoutSpace gives the plain digits back.
 */
public class ContentWithSpaceEditText extends TextWatcherEditText {

    private static final int GROUP = 4;
    /**
     * True while the watcher rewrites the text, so the afterTextChanged call fired by its own
     * replace returns at once instead of regrouping again.
     */
    private boolean formatting;

    public ContentWithSpaceEditText(Context context) {
        super(context);
        init();
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String current = s.toString();
                String grouped = group(current);
                // Text already in grouped form is left as it is, and so is the cursor.
                if (grouped.equals(current)) {
                    return;
                }
                // Keeps the cursor after the same number of characters it followed before.
                int cursor = getSelectionEnd() < 0 ? current.length() : getSelectionEnd();
                // Counts non-space characters left of the cursor. Typing 5 at the end of "1234"
                // gives "12345", cursor 5 and charsBefore 5, and "1234 5" then puts the cursor at
                // 6.
                int charsBefore = current.substring(0, Math.min(cursor, current.length())).replace(" ", "").length();
                formatting = true;
                s.replace(0, s.length(), grouped);
                formatting = false;
                // positionAfter never exceeds the grouped length, so setSelection stays in range.
                setSelection(positionAfter(grouped, charsBefore));
            }
        });
    }

    /**
     * Drops every space and puts one back after each full group of four, none at the end.
     */
    static String group(String text) {
        String plain = text.replace(" ", "");
        StringBuilder builder = new StringBuilder();
        // A space goes in before index 4, 8, 12 and so on, so "123456789" becomes "1234 5678 9".
        // Empty input gives an empty string.
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % GROUP == 0) {
                builder.append(' ');
            }
            builder.append(plain.charAt(i));
        }
        return builder.toString();
    }

    /**
     * Walks the grouped text until chars non-space characters are passed and returns the index
     * just after the last one. It returns 0 for chars 0 and the full length when chars exceeds the
     * digit count.
     */
    private static int positionAfter(String grouped, int chars) {
        int seen = 0;
        int index = 0;
        while (index < grouped.length() && seen < chars) {
            if (grouped.charAt(index) != ' ') {
                seen++;
            }
            index++;
        }
        return index;
    }

    /**
     * The text with every space removed.
     */
    public String getTextWithoutSpace() {
        return String.valueOf(getText()).replace(" ", "");
    }
}
