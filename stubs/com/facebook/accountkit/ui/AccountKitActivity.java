// Stand-in for Facebook Account Kit's phone check (a sign-in service, not the real one: no code is sent by SMS).
// The user types a phone number and taps Next; the screen hands it back with a token made for it.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccountKitLoginResult;

import java.util.UUID;

public class AccountKitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText phone = new EditText(this);
        phone.setHint("Phone number");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        Button next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(v -> {
            String number = phone.getText().toString().trim();
            if (number.isEmpty()) return;
            setResult(RESULT_OK, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY,
                    new AccountKitLoginResult(number, UUID.randomUUID().toString())));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(phone);
        layout.addView(next);
        setContentView(layout);
    }
}
