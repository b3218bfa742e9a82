/*
 * Implements every TextWatcher callback as a no-op, so subclasses override only the ones they
 * need, such as afterTextChanged.
 */
package com.norbenor.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空实现的 TextWatcher，按需重写
 */
public class YTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
