/*
 * Hosts the add-contact screen: a pager of entry pages with a back button, plus progress, inquiry
 * and invitation dialogs created in onCreateView. A friend request runs through loader id 4.
 * ContactLoaderCallbacks turns its FriendLoader result into an AddResult and posts it to handler
 * as the message's arg2. The handler dismisses the progress dialog and runs the callback at that
 * index in callbacks. Accept, reject and waiting close the page, while an error shows a toast or
 * the invitation dialog. While attached, the activity window uses adjust-resize, and the saved
 * soft-input mode is restored on detach.
 */
package cn.synoto.client.peer.fragment.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.client.common.fragment.InquireDialogFragment;
import cn.synoto.client.common.fragment.ProgressDialogFragment;
import cn.synoto.client.common.widget.PageIndicator;
import cn.synoto.client.peer.fragment.AddContactIdFragment;
import cn.synoto.client.peer.fragment.InvitationDialogFragment;
import cn.synoto.sdk.SynotoManager;
import cn.synoto.sdk.common.client.callback.ResultCallback;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.ResponseUtils;
import cn.synoto.sdk.common.client.util.WindowUtils;
import cn.synoto.sdk.peer.client.friend.ErrorCodeUtils;
import cn.synoto.sdk.peer.client.friend.FriendManager;
import cn.synoto.sdk.peer.client.loader.FriendLoader;

import java.util.ArrayList;
import java.util.List;

public class AddContactFragmentBase extends Fragment implements DialogInterface.OnCancelListener,
        InvitationDialogFragment.InvitationListener {
    private AppConfig account;
    private Activity activity;
    private InquireDialogFragment inquireDialog;
    private InvitationDialogFragment invitationDialog;
    private ProgressDialogFragment progressDialog;
    private final String progressTag = "progress";
    private ContactLoaderCallbacks loaderCallbacks = null;
    /**
     * Built with no Looper argument, so it uses the looper of the thread that constructs the
     * fragment; the loader result reaches the UI through this handler.
     */
    @SuppressLint({"HandlerLeak"})
    private Handler handler = new Handler() {
        // arg2 carries an AddResult ordinal from handleLoadResult and is used directly as the
        // index into callbacks.
        public void handleMessage(Message message) {
            dismissDialog(progressDialog);
            dispatchCallback(message.arg2);
        }
    };
    private FriendManager friendManager;
    /**
     * Set in onCreateLoader from FriendLoader.targetExists() before the load runs, and read in
     * handleLoadResult to turn error 28 into the invitation case.
     */
    private boolean friendExists;
    /**
     * Holds either a string resource id from ErrorCodeUtils, shown by errorCallback, or -1, which
     * selects the invitation dialog instead.
     */
    private int errorCode;
    /**
     * Taken from the loader bundle's "account" entry; onInvitationSelected builds its smsto: or
     * tel: URI from it.
     */
    private String targetAccount;
    private int originalSoftInputMode;
    /**
     * Runs for FRIEND_ACCEPT: saves the friend from AppConfig, shows which toast applies, destroys
     * loader 4 and pops the page.
     */
    private final ResultCallback successCallback = new ResultCallback() {
        @Override
        public void onResult() {
            dismissDialog(progressDialog);
            showAddResult();
            cancelLoader();
            closePage();
        }
    };

    private final ResultCallback rejectCallback = new ResultCallback() {
        @Override
        public void onResult() {
            dismissDialog(progressDialog);
            Toast.makeText(activity, getString(R.string.err_add_friend_reject, account.getFriendAccount()), Toast.LENGTH_LONG).show();
            cancelLoader();
            closePage();
        }
    };

    /**
     * Unlike the accept and reject callbacks, this one closes the page without destroying loader
     * 4.
     */
    private final ResultCallback waitingCallback = new ResultCallback() {
        @Override
        public void onResult() {
            dismissDialog(progressDialog);
            Toast.makeText(activity, R.string.err_add_friend_waiting, Toast.LENGTH_LONG).show();
            closePage();
        }
    };

    private final ResultCallback errorCallback = new ResultCallback() {
        @Override
        public void onResult() {
            dismissDialog(progressDialog);
            // -1 means error 28 for a target that already exists, and the user is offered an SMS
            // or phone invitation. Any other value is passed to Toast as a string resource id.
            if (errorCode == -1) {
                invitationDialog.show(getChildFragmentManager(), null);
            } else {
                Toast.makeText(activity, errorCode, Toast.LENGTH_LONG).show();
            }
        }
    };

    // Indexed by AddResult ordinal
    private final ResultCallback[] callbacks = {successCallback, rejectCallback, waitingCallback, errorCallback};

    /**
     * The constant order must match the callbacks array, {success, reject, waiting, error},
     * because dispatch indexes that array by ordinal.
     */
    private enum AddResult {
        FRIEND_ACCEPT,
        FRIEND_DENIED,
        FRIEND_WAITING,
        FRIEND_ERROR
    }

    /**
     * Returns 2 for any argument, including null.
     */
    public static int resultCode(String rule) {
        return 2;
    }

    /**
     * Acts only when the dialog is showing (getDialog non-null). Allowing state loss lets it run
     * from the handler even after the activity has saved its state.
     */
    private void dismissDialog(DialogFragment dialog) {
        if (dialog.getDialog() != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    private void setupPager(View holder) {
        List<Fragment> pages = createPages();
        ContactPagerAdapter pagerAdapter = new ContactPagerAdapter(getChildFragmentManager(), pages);
        ViewPager pager = (ViewPager) holder.findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        PageIndicator indicators = (PageIndicator) holder.findViewById(R.id.indicator);
        indicators.setViewPager(pager);
    }

    /**
     * An index outside 0 to 3 throws ArrayIndexOutOfBoundsException; handleLoadResult only ever
     * sends ordinals of AddResult.
     */
    private void dispatchCallback(int result) {
        this.callbacks[result].onResult();
    }

    /**
     * saveFriend returning true selects the "updated" message, and false selects the "added" one;
     * both name the friend's display name.
     */
    private void showAddResult() {
        if (friendManager.saveFriend(account.getFriendAccount(),
                account.getFriendId(),
                account.getFriendNickName(),
                account.getFriendRemark(),
                account.getFriendDeviceType(),
                account.getFriendAvatar(),
                account.getFriendStatus(),
                account.getFriendPermission())) {

            String msg = getString(R.string.msg_friend_updated, account.getFriendDisplayName());
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        } else {
            String msg = getString(R.string.msg_friend_added, account.getFriendDisplayName());
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Id 4 is the only id onCreateLoader builds a loader for.
     */
    private void cancelLoader() {
        getLoaderManager().destroyLoader(4);
    }

    protected void setupWindow() {
        WindowUtils.applyWindowStyle(getActivity().getWindow(), 0, true, true);
    }

    /**
     * Id 0 opens an SMS draft whose body holds the download URL, and id 1 opens the dialer. Any
     * other id does nothing.
     */
    public void onInvitationSelected(int id) {
        switch (id) {
            case 0:
                // Generic builds format the download URL with an empty name; other builds use the
                // lower-cased CID.
                String targetName = SynotoManager.isGeneric ? "" : SynotoManager.CID.toLowerCase();
                String urlTemplate = getString(R.string.download_url, targetName);
                String invitationBody = getString(R.string.share_content, urlTemplate);

                Uri uri = Uri.parse("smsto:" + this.targetAccount);
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                it.putExtra("sms_body", invitationBody);
                startActivity(it);
                break;
            case 1:
                uri = Uri.parse("tel:" + this.targetAccount);
                it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
                break;
        }
    }

    /**
     * Subclasses may override createPages and getPageTitles; by default there is one page and one
     * title.
     */
    protected List<Fragment> createPages() {
        List<Fragment> fragListPages = new ArrayList();
        fragListPages.add(new AddContactIdFragment());

        return fragListPages;
    }

    /**
     * The keyboard is hidden only when some view has focus, since its window token is needed.
     * popBackStack is asynchronous, so the page leaves on a later frame.
     */
    public void closePage() {
        if (getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        getFragmentManager().popBackStack();
    }

    protected String[] getPageTitles() {
        return new String[]{getString(R.string.add_contact)};
    }

    /**
     * The current soft-input mode is read before it is overwritten, and onDetach puts it back.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Window window = getActivity().getWindow();
        // The current mode is saved before it is changed to adjust-resize, so onDetach can restore it.
        this.originalSoftInputMode = window.getAttributes().softInputMode;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Cancelling any dialog that uses this listener stops the pending request by destroying loader
     * 4.
     */
    public void onCancel(DialogInterface dialog) {
        cancelLoader();
    }

    /**
     * activity, friendManager and account are set here and read by the result callbacks.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        this.friendManager = new FriendManager(activity);
        this.account = AppConfig.getInstance(this.activity);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupWindow();
        View view = inflater.inflate(R.layout.fragment_add_contact, container, false);

        TextView title = (TextView) view.findViewById(R.id.actionbar_title);
        title.setText("");

        ImageButton backBtn = (ImageButton) view.findViewById(R.id.actionbar_btn_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AddContactFragmentBase.this.closePage();
            }
        });

        this.inquireDialog = new InquireDialogFragment();
        this.inquireDialog.setCancelable(true);

        this.invitationDialog = new InvitationDialogFragment();

        this.progressDialog = new ProgressDialogFragment();
        this.progressDialog.setCancelable(true);

        // The callbacks object is created with each new view; ContactLoaderCallbacks gives the
        // results to the handler rather than acting on them directly.
        this.loaderCallbacks = new ContactLoaderCallbacks();
        ((GridView) view.findViewById(android.R.id.list)).setVisibility(View.VISIBLE);

        setupPager(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().getWindow().setSoftInputMode(this.originalSoftInputMode);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class ContactLoaderCallbacks implements LoaderManager.LoaderCallbacks {
        private ContactLoaderCallbacks() {
        }

        /**
         * arg1 marks whether a message should be sent. A successful response whose verification
         * result is not "accept", "reject" or "waiting" sends nothing, so the progress dialog
         * stays up.
         */
        public void handleLoadResult(Loader<Integer> loader, Integer result) {
            Message message = new Message();
            message.arg1 = 0;

            if (ResponseUtils.isSuccess(result.intValue())) {
                String verificationResult = AddContactFragmentBase.this.account.getVerificationResult();
                if (TextUtils.equals(verificationResult, "accept")) {
                    message.arg1 = 1;
                    message.arg2 = AddContactFragmentBase.AddResult.FRIEND_ACCEPT.ordinal();
                } else if (TextUtils.equals(verificationResult, "reject")) {
                    message.arg1 = 1;
                    message.arg2 = AddContactFragmentBase.AddResult.FRIEND_DENIED.ordinal();
                } else if (TextUtils.equals(verificationResult, "waiting")) {
                    message.arg1 = 1;
                    message.arg2 = AddContactFragmentBase.AddResult.FRIEND_WAITING.ordinal();
                }
            } else {
                AddContactFragmentBase.this.errorCode = ErrorCodeUtils.getErrorMessageRes(result);
                // Error 28 alone shows its mapped message; only when the target was found to exist
                // at loader creation does it become -1 and open the invitation dialog.
                if (ResponseUtils.getErrorCode(result.intValue()) == 28 && AddContactFragmentBase.this.friendExists) {
                    AddContactFragmentBase.this.errorCode = -1;
                }
                message.arg1 = 1;
                message.arg2 = AddContactFragmentBase.AddResult.FRIEND_ERROR.ordinal();
            }

            if (message.arg1 == 1) {
                AddContactFragmentBase.this.handler.sendMessage(message);
            }
        }

        /**
         * Only id 4 produces a loader; any other id returns null. The bundle must hold "account",
         * which is stored for the invitation intents.
         */
        public Loader<Integer> onCreateLoader(int id, Bundle bundle) {
            Loader loader = null;
            switch (id) {
                case 4:
                    targetAccount = bundle.getString("account");
                    loader = new FriendLoader(AddContactFragmentBase.this.activity, bundle);
                    friendExists = ((FriendLoader) loader).targetExists();
                    break;
                default:
                    break;
            }
            return loader;
        }

        /**
         * The raw LoaderCallbacks hands back an Object, which is cast to Integer; a non-Integer
         * result throws ClassCastException.
         */
        public void onLoadFinished(Loader loader, Object result) {
            handleLoadResult(loader, (Integer) result);
        }

        public void onLoaderReset(Loader loader) {
        }
    }

    private class ContactPagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles are fetched once, when the adapter is constructed, through the outer fragment's
         * getPageTitles.
         */
        private String[] pageTitles = AddContactFragmentBase.this.getPageTitles();
        List<Fragment> pages = new ArrayList();

        public ContactPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            pages = fragments;
        }

        public int getCount() {
            return this.pages.size();
        }

        public Fragment getItem(int position) {
            return this.pages.get(position);
        }

        public CharSequence getPageTitle(int position) {
            // Titles repeat when there are more pages than titles: with 3 pages and 1 title,
            // positions 0, 1 and 2 all get title 0.
            return this.pageTitles[(position % this.pageTitles.length)];
        }
    }
}
