/*
 * Lets the user type a code to join a family. The confirm button is enabled only while the field
 * has text, and it sends the text as an AcceptInviteApi request. On errorcode "0", the error line
 * is hidden, the keyboard is closed, and the returned family data goes to the host activity. Any
 * other code shows the error line and the server's message. The host must implement
 * IFragmentListener, which onAttach checks before any request can complete. The keyboard is also
 * closed whenever the fragment becomes invisible.
 */
package com.ralsadex.tcast.remotecast.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.remotecast.model.api.AcceptInviteApi;
import com.ralsadex.tcast.remotecast.model.bean.FamilyResultBean;
import com.ralsadex.tcast.remotecast.model.bean.FamilyResultResponse;

import java.util.concurrent.TimeUnit;

/**
 * 输入统一码加入家庭
 */
public class JoinFamilyFragment extends BaseFragment {
    private EditText mInputEdit;
    private TextView mInputSure;
    private TextView mInputError;
    private ImageButton mInputClear;
    private IFragmentListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time makes a wrong host crash immediately instead of on the first
        // successful join.
        if (!(context instanceof IFragmentListener)) {
            throw new IllegalArgumentException("Activity must implements IFragmentListener");
        }
        mListener = (IFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcast_fragment_join_family, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mInputEdit = view.findViewById(R.id.input_edit);
        mInputSure = view.findViewById(R.id.input_sure);
        mInputError = view.findViewById(R.id.input_error);
        mInputClear = view.findViewById(R.id.input_clear);
        // Setting empty text triggers the watcher, which then hides the clear button and the error
        // line and disables confirm.
        mInputClear.setOnClickListener(v -> mInputEdit.setText(""));
        RxView.clicks(mInputSure).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
            // The text is sent exactly as typed, without trimming.
            joinFamily(mInputEdit.getText().toString());
        });

        mInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field's whole length rather than the callback arguments. At 0 the
                // confirm button is disabled and drawn at 30% opacity. The state before the first
                // edit comes from the layout.
                int textLength = mInputEdit.getText().length();
                mInputClear.setVisibility(textLength > 0 ? View.VISIBLE : View.GONE);
                mInputSure.setEnabled(textLength > 0);
                mInputSure.setAlpha(textLength > 0 ? 1f : 0.3f);
                if (textLength == 0) {
                    mInputError.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 加入家庭
     *
     * @param code 统一码
     */
    private void joinFamily(String code) {
        ApiExecutor.execute(new AcceptInviteApi(code).build(), new ApiSubscriber<FamilyResultResponse>() {
            @Override
            public void onNext(FamilyResultResponse response) {
                // "0" means success; any other code shows the error line and toasts the server's
                // errormsg.
                if (TextUtils.equals(response.getErrorcode(), "0")) {
                    mInputError.setVisibility(View.GONE);
                    // If the fragment has lost its context, the keyboard and the listener are
                    // skipped, because hideSoftKeyBoard needs a context to reach the input
                    // service.
                    if (getContext() == null) {
                        return;
                    }
                    hideSoftKeyBoard(getContext());
                    // mListener was set in onAttach, so it is present whenever the fragment is
                    // attached.
                    mListener.updateFamilyData(response.getData());
                } else {
                    mInputError.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(response.getErrormsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed request shows only the error line, with no toast.
                mInputError.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        CommonUtil.BIReport_Main_Page(getString(R.string.tcast_remote_cast_join_family));
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Closes the keyboard when the user leaves this page, so it does not stay open over
        // another one.
        hideSoftKeyBoard(getContext());
    }

    /**
     * 关闭键盘
     */
    protected void hideSoftKeyBoard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the input field's window token, and only if the input method
        // is active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(mInputEdit.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Implemented by the host activity, which receives the family data returned after a successful
     * join.
     */
    public interface IFragmentListener {
        void updateFamilyData(FamilyResultBean bean);
    }
}
