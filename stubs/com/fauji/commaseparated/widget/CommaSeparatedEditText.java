// Stand-in for com.fauji.commaseparated.widget.CommaSeparatedEditText (comma-separated EditText library, not on Maven Central).
package com.fauji.commaseparated.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An EditText that groups a number's integer digits with commas as it is typed or set (1,234,567.5). */
public class CommaSeparatedEditText extends AppCompatEditText {

    public CommaSeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new Grouper());
    }

    /** Regroups the text after each change. */
    private static final class Grouper implements TextWatcher {
        /** True while this watcher rewrites the text, so its own change is not regrouped. */
        private boolean formatting;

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
            String text = s.toString();
            String grouped = group(text);
            if (grouped.equals(text)) {
                return;
            }
            int cursor = Selection.getSelectionEnd(s);
            int charsBefore = cursor < 0 ? -1 : countNonCommas(text, cursor);
            // The field's input filters (a number-only input type) would drop the commas again.
            InputFilter[] filters = s.getFilters();
            formatting = true;
            try {
                s.setFilters(new InputFilter[0]);
                s.replace(0, s.length(), grouped);
            } finally {
                s.setFilters(filters);
                formatting = false;
            }
            Selection.setSelection(s, charsBefore < 0 ? s.length() : positionAfter(s, charsBefore));
        }
    }

    // The text with its integer digits grouped in threes, or unchanged if it is not a plain number.
    private static String group(String text) {
        String plain = text.replace(",", "");
        int dot = plain.indexOf('.');
        String integer = dot < 0 ? plain : plain.substring(0, dot);
        String decimal = dot < 0 ? "" : plain.substring(dot + 1);
        String sign = integer.startsWith("-") ? "-" : "";
        String digits = integer.substring(sign.length());
        if (!isDigits(digits) || !isDigits(decimal)) {
            return text;
        }
        StringBuilder result = new StringBuilder(sign);
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                result.append(',');
            }
            result.append(digits.charAt(i));
        }
        if (dot >= 0) {
            result.append('.').append(decimal);
        }
        return result.toString();
    }

    private static boolean isDigits(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    // how many characters other than commas come before end
    private static int countNonCommas(CharSequence text, int end) {
        int count = 0;
        for (int i = 0; i < end && i < text.length(); i++) {
            if (text.charAt(i) != ',') {
                count++;
            }
        }
        return count;
    }

    // the position just after the first count characters other than commas
    private static int positionAfter(CharSequence text, int count) {
        int position = 0;
        while (count > 0 && position < text.length()) {
            if (text.charAt(position) != ',') {
                count--;
            }
            position++;
        }
        return position;
    }
}
