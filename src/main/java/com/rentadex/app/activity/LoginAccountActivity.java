package com.rentadex.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in: sign-in is not part of this code. The screen shows its title.
 */
public class LoginAccountActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(title());
        setContentView(title);
    }

    String title() {
        return "账号登录";
    }
}
