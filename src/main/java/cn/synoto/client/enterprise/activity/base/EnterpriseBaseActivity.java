package cn.synoto.client.enterprise.activity.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.synoto.client.R;

/**
 * The customer-service screen's host (written for this project from its subclass,
 * CustomServiceActivity): it holds the customer-service pages in its content.
 */
public class EnterpriseBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_service);
    }
}
