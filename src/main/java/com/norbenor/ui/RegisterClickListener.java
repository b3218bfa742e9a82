/*
 * Opens the registration screen through JumpUtils, passing the login activity it was constructed
 * with.
 */
package com.norbenor.ui;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final AccountLoginActivity outer;

    RegisterClickListener(final AccountLoginActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        JumpUtils.jumpRegister(outer);
    }
}
