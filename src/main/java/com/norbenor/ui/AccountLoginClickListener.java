/*
 * Click handler for the account-login button; each click forwards to JumpUtils with the owning
 * LoginActivity.
 */
package com.norbenor.ui;

import android.view.View;

class AccountLoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    AccountLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JumpUtils.jumpAccountLogin(this.activity);
    }
}
