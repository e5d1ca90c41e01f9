// Stand-in for the Account Kit phone sign-in SDK: a screen asking for the phone and the SMS code; "Verify" returns
// the authorization code "<phone>:<code>", Back returns RESULT_CANCELED.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccountKitLoginResult;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitActivity.configuration";

    public enum ResponseType {
        CODE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText phone = new EditText(this);
        phone.setHint("Phone");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        final EditText code = new EditText(this);
        code.setHint("Code");
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button verify = new Button(this);
        verify.setText("Verify");
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No SMS is sent and nothing is checked, and the configuration extra is never
                // read, unlike Account Kit, which verifies the code through its own service.
                String authorizationCode = phone.getText().toString().trim() + ":" + code.getText().toString().trim();
                Intent data = new Intent();
                data.putExtra("account_kit_log_in_result", new AccountKitLoginResult(null, authorizationCode, false));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(phone);
        layout.addView(code);
        layout.addView(verify);
        setContentView(layout);
    }
}
