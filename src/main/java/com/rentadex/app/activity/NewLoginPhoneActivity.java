package com.rentadex.app.activity;

/**
 * Stand-in: sign-in is not part of this code. The screen shows its title.
 */
public class NewLoginPhoneActivity extends LoginAccountActivity {
    @Override
    String title() {
        return "手机号登录";
    }
}
