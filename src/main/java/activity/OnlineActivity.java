/*
 * Shows the customer layout with the background of its dialog_root view made fully transparent by
 * an alpha of 0.
 */
package activity;

import Base.BaseActivity;

import android.os.Bundle;

import com.taldevex.kg.R;

public class OnlineActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_layout);
        findViewById(R.id.dialog_root).getBackground().setAlpha(0);
    }
}
