// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data binding adapters, not on Maven Central).
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/** Binding adapter for TextView text. */
public class TextViewBindingAdapter {

    /** Sets text only if it differs from what the view shows (null equals empty), so watchers stay quiet. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        boolean same;
        if (text == null) {
            same = oldText.length() == 0;
        } else if (text instanceof Spanned) {
            same = text.equals(oldText);
        } else {
            same = TextUtils.equals(text, oldText);
        }
        if (!same) {
            view.setText(text);
        }
    }
}
