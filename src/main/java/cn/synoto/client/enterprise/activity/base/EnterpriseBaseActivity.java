package cn.synoto.client.enterprise.activity.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.synoto.client.R;
import cn.synoto.client.enterprise.fragment.CustomServiceQueueFragment;
import cn.synoto.client.enterprise.fragment.base.CustomServiceQueueFragmentBase;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The customer-service screen's host (written for this project from its subclass,
 * CustomServiceActivity, and the pages it holds): it shows the queue page, lends its pictures'
 * request queue, and closes when a page is done.
 */
public class EnterpriseBaseActivity extends FragmentActivity
        implements CustomServiceQueueFragmentBase.SupportListener, CustomServiceQueueFragmentBase.QueueListener {

    public RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_service);
        requestQueue = Volley.newRequestQueue(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new CustomServiceQueueFragment(), "CustomServiceQueueFragment").commit();
        }
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    /** The queue page is done (left the queue, or the support ended and the user finished). */
    @Override
    public void onSupportRequested() {
        finish();
    }

    /** The room page is done. */
    @Override
    public void onExitRequested() {
        finish();
    }
}
