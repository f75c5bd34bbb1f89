package client.xiudian_overseas.base.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that does nothing, so a caller overrides only the callback it needs. Written in
 * Java so that overrides may declare the parameters nullable or not.
 */
public class TextWatcherUtils implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
