/*
 * Screen that sells a lifetime or a monthly premium purchase through BillingUtils, showing either
 * the offers or the upgraded state read from ShareData flags. A buy click pays at once when the
 * "hasLoginAccount" flag is set. Otherwise it stores the clicked id and bill type, runs Google
 * sign-in through an activity-result launcher, and on a returned account shows a loading dialog
 * and asks BillingUtils to init its billing client with that bill type. BillingUtils reports back
 * through the PurchaseCall listener: isLogin resumes the stored purchase and purchaseSuccess
 * refreshes the UI. The loading dialog is shared by the listener callbacks, the sign-in callback
 * and onDestroy.
 */
package com.ralsadex.tcast.googlepay;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.CastApplication;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.CommonWebViewActivity;
import com.ralsadex.tcast.databinding.ActivityBillingBinding;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

public class BillingActivity extends BaseActivity implements View.OnClickListener {
    private ActivityBillingBinding binding;
    private String TAG = "TEST_BillingActivity";

    /**
     * Created lazily when shown and set back to null whenever it is dismissed here, so a show
     * after a hide builds a new dialog.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * View id of the buy button clicked while signed out, or 0 when no purchase is waiting.
     * isLogin uses it to pick which SKU to pay for and then clears it.
     */
    private int mCurrentClickId = 0;
    /**
     * Counts isLogin callbacks. The stored purchase is only considered on every second call, after
     * which the count returns to 0.
     */
    private int mBothNoPurchaseCount = 0;
    /**
     * Bill type passed to initBillingClient after sign-in. It stays empty until a signed-out buy
     * click sets it.
     */
    private String mCurrentBillType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LogUtils.d(TAG, "onCreate " + Thread.currentThread().getName());

        binding.googlePayLifeTime.setOnClickListener(this);
        binding.googlePayMonthly.setOnClickListener(this);
        binding.biilingBack.setOnClickListener(this);
        binding.billingPrivate.setOnClickListener(this);
        SpannableString content2 = new SpannableString(getString(R.string.purchase_service));
        // Underlines the whole purchase-service string, from index 0 to its length.
        content2.setSpan(new UnderlineSpan(), 0, getString(R.string.purchase_service).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.billingPrivate.setText(content2);

        // Shows the stored purchase state on entry. purchaseSuccess calls it again after a new
        // purchase.
        updateUI();
        // Callbacks from the BillingUtils singleton drive this screen's loading dialog, UI refresh
        // and resumed purchase.
        BillingUtils.getInstance().setPurchaseListener(new BillingUtils.PurchaseCall() {
            @Override
            public void purchaseSuccess(String type) {//type订阅类型
                LogUtils.d(TAG, "type = " + type);
                updateUI();
            }

            @Override
            public void purchaseFail() {
                LogUtils.d(TAG, "purchaseFail = ");
            }

            @Override
            public void showLoading() {
                LogUtils.d(TAG, "showLoading mLoadingDialog = " + mLoadingDialog);
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(BillingActivity.this);
                }
                mLoadingDialog.show();
            }

            @Override
            public void hideLoading() {
                LogUtils.d(TAG, "hideLoading mLoadingDialog = " + mLoadingDialog);
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                    // Nulling the field makes the next showLoading build a fresh dialog.
                    mLoadingDialog = null;
                }
            }

            @Override
            public void isLogin() {
                // Example: the first call sets the count to 1 and returns. The second reaches 2,
                // resets it to 0 and checks the flags.
                mBothNoPurchaseCount++;
                LogUtils.d(TAG, "mBothNoPurchaseCount = " + mBothNoPurchaseCount);
                if (mBothNoPurchaseCount == 2) {
                    mBothNoPurchaseCount = 0;
                    boolean hasPremiumAppIn = ShareData.getShareBooleanData("hasPurchaseAppIn");
                    boolean hasPremiumSub = ShareData.getShareBooleanData("hasPurchaseSubApp");

                    LogUtils.d(TAG, "hasPremiumSub = " + hasPremiumSub + " hasPremiumAppIn = " + hasPremiumAppIn);
                    // Only when neither purchase flag is set does it close the dialog and start
                    // the stored purchase. With mCurrentClickId at 0, nothing is paid.
                    if (!hasPremiumAppIn && !hasPremiumSub) {
                        if (null != mLoadingDialog) {
                            mLoadingDialog.dismiss();
                            mLoadingDialog = null;
                        }
                        if (mCurrentClickId == R.id.googlePay_monthly) {
                            LogUtils.d(TAG, "googlePay_monthly");
                            // Cleared before paying so a later pair of isLogin calls does not
                            // repeat this purchase.
                            mCurrentClickId = 0;
                            BillingUtils.getInstance().pay(BillingActivity.this, BillingUtils.mSkuDetailsMonth);
                        } else if (mCurrentClickId == R.id.googlePay_lifeTime) {
                            LogUtils.d(TAG, "googlePay_lifeTime");
                            mCurrentClickId = 0;
                            BillingUtils.getInstance().pay(BillingActivity.this, BillingUtils.mSkuDetailsLift);
                        }
                    }
                }
            }
        });

        // registerForActivityResult must run before the activity is started, so it is done here in
        // onCreate rather than on click.
        registerGoogleIntent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d(TAG, "onStart");
    }

    private void updateUI() {
        boolean hasPremiumAppIn = ShareData.getShareBooleanData("hasPurchaseAppIn");
        boolean hasPremiumSub = ShareData.getShareBooleanData("hasPurchaseSubApp");
        LogUtils.d(TAG, "hasPremiumAppIn = " + hasPremiumAppIn + " hasPremiumSub = " + hasPremiumSub + " mSkuDetailsLift = " + BillingUtils.mSkuDetailsLift + " mSkuDetailsMonth = " + BillingUtils.mSkuDetailsMonth);
        // The lifetime flag is checked first, so when both flags are true the lifetime state wins
        // and both buy buttons are hidden.
        if (hasPremiumAppIn) {
            binding.googlePayLifeTime.setVisibility(View.GONE);
            binding.googlePayMonthly.setVisibility(View.GONE);
            binding.googlePayResult.setVisibility(View.VISIBLE);
            binding.googlePayResult.setText(getString(R.string.lifetime_premium_upgraded));
            Toast.makeText(this, getString(R.string.premium_upgraded_enjoy), Toast.LENGTH_LONG).show();
        }else if (hasPremiumSub){
            binding.googlePayLifeTime.setVisibility(View.VISIBLE);
            binding.googlePayMonthly.setVisibility(View.GONE);
            binding.googlePayResult.setVisibility(View.VISIBLE);
            binding.googlePayResult.setText(getString(R.string.monthly_premium_upgraded));
            Toast.makeText(this, getString(R.string.premium_upgraded_enjoy), Toast.LENGTH_LONG).show();
        } else {
            // No purchase: both offers are shown and the result text is hidden.
            binding.googlePayLifeTime.setVisibility(View.VISIBLE);
            binding.googlePayMonthly.setVisibility(View.VISIBLE);
            binding.googlePayResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.googlePay_lifeTime) {
            boolean isLogin = ShareData.getShareBooleanData("hasLoginAccount");
            LogUtils.d(TAG, "isLogin  lifeTime = " + isLogin);
            // Signed out: remember the button and bill type, then sign in. The purchase resumes
            // from isLogin once BillingUtils calls back.
            if (!isLogin) {
                mCurrentClickId = v.getId();
                mCurrentBillType = "tcast_android_premium_lifetime";
                googleLogin();
            } else {
                // Signed in: pay immediately with the lifetime SKU details cached in BillingUtils.
                BillingUtils.getInstance().pay(BillingActivity.this, BillingUtils.mSkuDetailsLift);
            }

        } else if (v.getId() == R.id.googlePay_monthly) {
            boolean isLogin = ShareData.getShareBooleanData("hasLoginAccount");
            LogUtils.d(TAG, "isLogin monthly = " + isLogin);
            if (!isLogin) {
                mCurrentClickId = v.getId();
                mCurrentBillType = "t_android_premium_monthly";
                googleLogin();
            } else {
                BillingUtils.getInstance().pay(BillingActivity.this, BillingUtils.mSkuDetailsMonth);
            }

        } else if (v.getId() == R.id.biiling_back) {
            finish();
        } else if (v.getId() == R.id.billing_private) {
            // Opens the billing policy page in the in-app web view with an empty title.
            Intent intent = new Intent(this, CommonWebViewActivity.class);
            intent.putExtra("TITLE", "");
            intent.putExtra("URL", HostConfig.BILLING_PRIVATE_POLICY);
            startActivity(intent);
        }
    }

    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Passed as the launcher input; createIntent ignores its input.
     */
    private static final int RC_SIGN_IN = 0;

    /**
     * Builds a sign-in client that requests the email, then launches the registered contract. The
     * client must be assigned before launch because createIntent reads it. Nothing is launched if
     * the launcher was never registered.
     */
    private void googleLogin() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        if (null != activityResultLauncher) {
            activityResultLauncher.launch(RC_SIGN_IN);
        }
    }

    /**
     * Assigned in registerGoogleIntent during onCreate. It is left as a raw type because the
     * contract uses Object for both input and output.
     */
    private ActivityResultLauncher activityResultLauncher;

    public void registerGoogleIntent() {
        LogUtils.d(TAG, "registerGoogleIntent");
        activityResultLauncher = registerForActivityResult(new ActivityResultContract<Object, Object>() {
            @Override
            public Intent createIntent(@NonNull Context context, Object input) {
                LogUtils.d(TAG, "createIntent mGoogleSignInClient = " + mGoogleSignInClient);
                return mGoogleSignInClient != null ? mGoogleSignInClient.getSignInIntent() : null;
            }

            @Nullable
            @Override
            public Object parseResult(int resultCode, @Nullable Intent intent) {
                LogUtils.d(TAG, "resultCode = " + resultCode);
                GoogleSignInAccount account = null;
                // Any result code other than RESULT_OK yields null, which onActivityResult treats
                // as no sign-in.
                if (resultCode == RESULT_OK) {
                    // The Task returned from this call is always completed, no need to attach a listener.
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
                    try {
                        // Throws ApiException when sign-in failed. The catch then leaves account
                        // null, so null is returned.
                        account = task.getResult(ApiException.class);
                        if (null == account) {
                            return account;
                        }
                        LogUtils.d(TAG, "account = " + account
                                + " getDisplayName = " + account.getDisplayName()
                                + " getEmail = " + account.getEmail()
                        );
                    } catch (ApiException e) {
                        LogUtils.d(TAG, "signInResult:failed code=" + e.getStatusCode());
                    }
                }
                return account;
            }
        }, new ActivityResultCallback<Object>() {
            @Override
            public void onActivityResult(Object o) {
                LogUtils.d(TAG, "result = " + o);
                // A non-null account continues the purchase: it reuses or creates the loading
                // dialog and shows it, then inits the billing client for the stored bill type with
                // true as the third argument.
                if (null != o) {
                    if (null == mLoadingDialog) {
                        mLoadingDialog = new LoadingDialog(BillingActivity.this);
                    }
                    mLoadingDialog.show();
                    // Passes the application object, not this activity, to BillingUtils.
                    Application app = CastApplication.getInstance().getApplication();
                    BillingUtils.getInstance().initBillingClient(app, mCurrentBillType ,true);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open dialog so it does not outlive the activity's window.
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
