package top.evrilin.cjtong.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import top.evrilin.yzlibrary.view.SimpleTextWatcher;

public class ViewStyleUtil {

    /**
     * Keeps button enabled only while edit holds non-blank text (dimmed when disabled), from now
     * on and as the text changes.
     */
    public static void editTextBindButton(final TextView button, final EditText edit) {
        // Sets the state once now, since the watcher only fires on later changes.
        setEnabled(button, edit.getText());
        edit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setEnabled(button, s);
            }
        });
    }

    private static void setEnabled(TextView button, CharSequence text) {
        // Whitespace-only text counts as empty, e.g. "  " disables the button.
        boolean enabled = !TextUtils.isEmpty(text) && text.toString().trim().length() > 0;
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.5f);
    }
}
