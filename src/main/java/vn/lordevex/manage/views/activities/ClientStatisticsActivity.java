/*
 * Shows the activity_client_statistics layout as it is; initUI binds nothing, and the only action
 * is the back arrow, which finishes the screen.
 */
package vn.lordevex.manage.views.activities;

import android.os.Bundle;
import android.view.View;

import vn.lordevex.manage.R;

public class ClientStatisticsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_statistics);
        initUI();
        initEvent();
    }

    @Override
    void initUI() {
    }

    @Override
    void initEvent() {
        // Looked up by id rather than kept in a field; no other code here uses it.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
