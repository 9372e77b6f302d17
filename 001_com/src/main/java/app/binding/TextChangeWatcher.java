package app.binding;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.util.Consumer;

/**
 * Hands each edited text to one consumer; the bindings write typed text back into their view
 * model's fields with it.
 */
public class TextChangeWatcher implements TextWatcher {
    public final Consumer<String> consumer;

    public TextChangeWatcher(Consumer<String> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        consumer.accept(s.toString());
    }
}
