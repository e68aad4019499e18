package com.ralsadex.tcast.shortplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ixralor.main.AppApplication;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libaccount.ui.home.LoginRegisterActivity;
import com.ralsadex.libaccount.ui.widget.vercode.CodeInput;
import com.ralsadex.libaccount.utils.JWTHelper;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.framework.history.repository.DramaHistoryRecord;
import com.ralsadex.tcast.framework.history.repository.DramaHistoryRepository;
import com.ralsadex.tcast.framework.mode.repository.AsyncTaskCallback;
import com.ralsadex.tcast.shortplay.view.ShortPlayActivity;
import com.ralsadex.tclsdk.TclSdkApi;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * Short drama episode selection: a page of episodes loads from the server, a tap picks one; the
 * episode list, unlock and recharge dialogs opened on a drama's page come back when the page is restored;
 * leaving a drama sends its play record and keeps the other dramas' unsent ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectionsFragmentTest {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    private BackendStandIn server;

    @After
    public void tearDown() {
        System.clearProperty("ff_host");
        LocalHosts.INSTANCE.reset();
        server.stop();
    }

    @Test
    public void episodePageLoadsAndATapPicksTheEpisode() throws Exception {
        Path data = Files.createTempDirectory("shortplay");
        Files.createDirectories(data.resolve("tcast/shortDrama/v1"));
        Files.writeString(data.resolve("tcast/shortDrama/v1/videoPage.POST"), "{\"errorcode\":\"0\",\"data\":{\"total\":3,\"list\":["
                + "{\"aid\":\"A7\",\"vid\":\"V1\",\"index\":1,\"permission\":true},"
                + "{\"aid\":\"A7\",\"vid\":\"V2\",\"index\":2,\"permission\":true},"
                + "{\"aid\":\"A7\",\"vid\":\"V3\",\"index\":3,\"permission\":false,\"currencyNum\":40}]}}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        HostConfig.set("prd");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(android.R.id.content + 1);
        activity.setContentView(root);
        SelectionsFragment fragment = new SelectionsFragment(0, 1, "A7");
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.app_short_selection_recycler_view_list);

        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, list.getAdapter().getItemCount());
        String body = server.requests().get(0).bodyText();
        assertTrue(body, body.contains("\"aid\":\"A7\"") && body.contains("\"pageNum\":1"));

        List<Intent> picked = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                picked.add(intent);
            }
        }, new IntentFilter("ACTION_CMD_SELECTION_DRAMA"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picked.size());
        assertEquals("V3", picked.get(0).getStringExtra("videoId"));
        assertEquals(40, picked.get(0).getIntExtra("currencyNum", 0));
    }

    @Test
    public void theEpisodeDialogComesBackWhenTheDramaPageIsRestored() throws Exception {
        Path data = Files.createTempDirectory("shortplay");
        Files.createDirectories(data.resolve("tcast/shortDrama/v1"));
        String page = "{\"total\":3,\"list\":["
                + "{\"aid\":\"A7\",\"vid\":\"V1\",\"index\":1,\"permission\":true},"
                + "{\"aid\":\"A7\",\"vid\":\"V2\",\"index\":2,\"permission\":true},"
                + "{\"aid\":\"A7\",\"vid\":\"V3\",\"index\":3,\"permission\":true}]}";
        // The detail carries the user's play record, as it does for a drama the user has watched.
        Files.writeString(data.resolve("tcast/shortDrama/v1/detail.POST"), "{\"errorcode\":\"0\",\"data\":{"
                + "\"detail\":{\"aid\":\"A7\",\"title\":\"Drama Seven\",\"total\":3},\"videoPage\":" + page + ","
                + "\"userRecord\":{\"aid\":\"A7\",\"vid\":\"V1\",\"index\":1,\"playSecond\":12}}}");
        Files.writeString(data.resolve("tcast/shortDrama/v1/playAuth.POST"), "{\"errorcode\":\"0\",\"data\":"
                + "{\"authResult\":1,\"vid\":\"V1\",\"playList\":[{\"url\":\"QUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQQ==\"}]}}");
        Files.writeString(data.resolve("tcast/shortDrama/v1/videoPage.POST"), "{\"errorcode\":\"0\",\"data\":" + page + "}");

        // The drama's page, as a shared drama link opens it (its route); the user opens its episode list.
        ActivityController<ShortPlayActivity> first = openDrama(data);
        await(() -> first.get().findViewById(R.id.app_goto_selections_layout) != null);
        assertTrue("the page asks for the linked drama", server.requests().stream().anyMatch(
                r -> r.path.endsWith("/shortDrama/v1/detail") && r.bodyText().contains("A7")));
        first.get().findViewById(R.id.app_goto_selections_layout).performClick();
        await(() -> episodeDialog(first.get()) != null && episodeDialog(first.get()).getDialog() != null);

        ActivityController<ShortPlayActivity> second = restore(first);

        DialogFragment dialog = episodeDialog(second.get());
        assertTrue("the episode list is shown again", dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertEquals("Drama Seven", ((TextView) dialog.getDialog().findViewById(R.id.app_sp_video_title)).getText().toString());
        second.pause().stop().destroy();
    }

    @Test
    public void theUnlockDialogComesBackWhenTheDramaPageIsRestored() throws Exception {
        // The episode is locked for this user: its play asks for an unlock of 40 coins.
        ActivityController<ShortPlayActivity> first = openLockedDrama("{\"errorcode\":\"0\",\"data\":{"
                + "\"currencyInfo\":[{\"currencyNumber\":40}],\"user\":{\"autoConsume\":false}}}");
        await(() -> dialog(first.get(), "unlock_prepare_dialog_fragment_tag") != null);

        ActivityController<ShortPlayActivity> second = restore(first);

        DialogFragment dialog = dialog(second.get(), "unlock_prepare_dialog_fragment_tag");
        assertTrue("the unlock dialog is shown again", dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertEquals("解锁本集 40短剧币", ((TextView) dialog.getDialog().findViewById(R.id.app_tv_unlock)).getText().toString());
        second.pause().stop().destroy();
    }

    @Test
    public void theRechargeDialogComesBackWhenTheDramaPageIsRestored() throws Exception {
        // The episode is locked and the user's 5 coins do not pay its 40.
        ActivityController<ShortPlayActivity> first = openLockedDrama("{\"errorcode\":\"108002\",\"data\":{"
                + "\"currencyInfo\":[{\"currencyNumber\":40}],\"user\":{\"autoConsume\":false},\"coin\":{\"balance\":5}}}");
        await(() -> dialog(first.get(), "recharge_dialog_fragment_tag") != null);

        ActivityController<ShortPlayActivity> second = restore(first);

        DialogFragment dialog = dialog(second.get(), "recharge_dialog_fragment_tag");
        assertTrue("the recharge dialog is shown again", dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertEquals("当前余额不足，余额 5 短剧币", ((TextView) dialog.getDialog().findViewById(R.id.app_tv_sp_account_info)).getText().toString());
        second.pause().stop().destroy();
    }

    @Test
    @Config(application = AppApplication.class)
    public void leavingADramaKeepsTheOtherDramasUnsentPlayRecords() throws Exception {
        Path data = Files.createTempDirectory("shortplay");
        Files.createDirectories(data.resolve("tcast/shortDrama/v1"));
        Files.writeString(data.resolve("tcast/shortDrama/v1/detail.POST"), "{\"errorcode\":\"0\",\"data\":{"
                + "\"detail\":{\"aid\":\"A7\",\"title\":\"Drama Seven\",\"total\":1},\"videoPage\":{\"total\":1,\"list\":["
                + "{\"aid\":\"A7\",\"vid\":\"V1\",\"index\":1,\"permission\":true}]},"
                + "\"userRecord\":{\"aid\":\"A7\",\"vid\":\"V1\",\"index\":1,\"playSecond\":12}}}");
        Files.writeString(data.resolve("tcast/shortDrama/v1/playAuth.POST"), "{\"errorcode\":\"0\",\"data\":"
                + "{\"authResult\":1,\"vid\":\"V1\",\"playList\":[{\"url\":\"QUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQUFBQQ==\"}]}}");
        Files.writeString(data.resolve("tcast/shortDrama/v1/recordReport.POST"), "{\"errorcode\":\"0\"}");
        // The account's sign-in by SMS code.
        Files.createDirectories(data.resolve("captcha/captcha/new"));
        Files.writeString(data.resolve("captcha/captcha/new/smsCaptcha"), "{\"status\":\"SUCCESS\"}");
        Files.createDirectories(data.resolve("user/user"));
        Files.writeString(data.resolve("user/user/getUserInfoByToken.json"),
                "{\"status\":\"SUCCESS\",\"data\":{\"accountId\":\"A1\",\"phone\":\"13800000000\"}}");
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Files.createDirectories(data.resolve("auth/common"));
        Files.writeString(data.resolve("auth/common/publicKey"), Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        Files.createDirectories(data.resolve("auth/auth"));
        Files.writeString(data.resolve("auth/auth/quickLogin.POST"), "{\"code\":\"1\",\"accessToken\":\""
                + Jwts.builder().claim("userInfo", "{\"accountId\":\"A1\"}").signWith(SignatureAlgorithm.RS256, keys.getPrivate()).compact()
                + "\",\"refreshToken\":\"R1\"}");
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt(server.baseUrl());
        HostConfig.set("prd");

        // The older app's start: the user agrees, the main screen opens and the user signs in.
        Application app = cacheRoutes();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.privacy_checkbox)).setChecked(true);
        welcome.findViewById(R.id.btn_agree).performClick();
        Activity main = follow();
        AccountBuilder.getInstance().getApi(ServiceApi.class).publicKey();
        await(() -> !JWTHelper.getSecret().isEmpty());
        CA.of(TclSdkApi.class).login(main.getWindow().getDecorView(), null);
        // The account component's entry page opens its login page.
        follow();
        LoginRegisterActivity login = (LoginRegisterActivity) follow();
        ((EditText) login.findViewById(com.ralsadex.libaccount.ui.R.id.et_phone)).setText("13800000000");
        ((CheckBox) login.findViewById(com.ralsadex.libaccount.ui.R.id.cb_login)).setChecked(true);
        login.findViewById(com.ralsadex.libaccount.ui.R.id.bt_confirm).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ((CodeInput) follow().findViewById(com.ralsadex.libaccount.ui.R.id.ci_sms)).setCode("2222");
        await(() -> CA.of(TclSdkApi.class).isLogin());

        // Drama Six's record of this account is kept locally, not yet sent.
        DramaHistoryRecord six = new DramaHistoryRecord();
        six.setAlbumId("A6");
        six.setVideoId("V6");
        six.setIndexNum("2");
        DramaHistoryRepository.getInstance().updateOrInsertDramaHistory(six, null);

        // The user goes on with Drama Seven where the account left it, then leaves its page.
        ARouter.getInstance().build("/tcast/shortplay/ShortPlayActivity")
                .withString("albumId", "A7").withInt("fromPage", 1).navigation(app);
        ActivityController<ShortPlayActivity> page = Robolectric.buildActivity(ShortPlayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        await(() -> page.get().findViewById(R.id.app_video_view) instanceof SimpleExoPlayerView
                && ((SimpleExoPlayerView) page.get().findViewById(R.id.app_video_view)).getPlayer() != null);
        page.pause().stop().destroy();
        await(() -> server.requests().stream().anyMatch(r -> r.path.endsWith("/shortDrama/v1/recordReport")));

        // Once the report's answer is handled, Drama Seven's sent record is gone.
        long end = System.currentTimeMillis() + 10000;
        List<String> kept = localPlayRecords();
        while (kept.contains("A7") && System.currentTimeMillis() < end) {
            kept = localPlayRecords();
        }
        assertEquals("only Drama Seven's sent record is gone", Arrays.asList("A6"), kept);
    }

    /** The dramas of the local play records, as the app reads them. */
    private static List<String> localPlayRecords() throws InterruptedException {
        List<String> albums = new ArrayList<>();
        boolean[] fetched = {false};
        DramaHistoryRepository.getInstance().fetchAllDramaHistory(new AsyncTaskCallback<List<DramaHistoryRecord>>() {
            @Override
            public void onSuccess(List<DramaHistoryRecord> records) {
                records.forEach(record -> albums.add(record.getAlbumId()));
                fetched[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        await(() -> fetched[0]);
        return albums;
    }

    /** Starts the activity that the app started last. */
    private static Activity follow() throws Exception {
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** The drama's page, as a shared drama link opens it (its route), whose first episode's play needs an unlock. */
    private ActivityController<ShortPlayActivity> openLockedDrama(String consume) throws Exception {
        Path data = Files.createTempDirectory("shortplay");
        Files.createDirectories(data.resolve("tcast/shortDrama/v1"));
        Files.writeString(data.resolve("tcast/shortDrama/v1/detail.POST"), "{\"errorcode\":\"0\",\"data\":{"
                + "\"detail\":{\"aid\":\"A7\",\"title\":\"Drama Seven\",\"total\":1},\"videoPage\":{\"total\":1,\"list\":["
                + "{\"aid\":\"A7\",\"vid\":\"V1\",\"index\":1,\"permission\":true}]}}}");
        Files.writeString(data.resolve("tcast/shortDrama/v1/playAuth.POST"), "{\"errorcode\":\"0\",\"data\":{\"authResult\":2,\"vid\":\"V1\"}}");
        Files.writeString(data.resolve("tcast/shortDrama/v1/consumeForVideo.POST"), consume);
        return openDrama(data);
    }

    /** Drama A7's page, as a shared drama link opens it (its route), with the server serving data. */
    private ActivityController<ShortPlayActivity> openDrama(Path data) throws Exception {
        server = new BackendStandIn(data, 0).start();
        System.setProperty("ff_host", server.baseUrl());
        HostConfig.set("prd");
        com.ralsadex.ff.component.utils.common.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());

        Application app = cacheRoutes();
        ARouter.init(app);
        ARouter.getInstance().build("/tcast/shortplay/ShortPlayActivity")
                .withString("albumId", "A7").withInt("fromPage", 1).navigation(app);
        return Robolectric.buildActivity(ShortPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** The app's route tables, as a former run of this version left them in ARouter's cache. */
    private static Application cacheRoutes() throws Exception {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName).putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$arouterapi",
                        ROUTES + "Providers$$arouterapi", ROUTES + "Root$$app")))
                .commit();
        return app;
    }

    /**
     * The system keeps the page's state as a device does (parcelled), ends the process's page and
     * restores it later.
     */
    private ActivityController<ShortPlayActivity> restore(ActivityController<ShortPlayActivity> first) {
        Bundle saved = new Bundle();
        first.pause().saveInstanceState(saved).stop();
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        restored.setClassLoader(getClass().getClassLoader());
        parcel.recycle();
        first.destroy();
        ActivityController<ShortPlayActivity> second = Robolectric.buildActivity(ShortPlayActivity.class, first.getIntent()).setup(restored);
        shadowOf(Looper.getMainLooper()).idle();
        return second;
    }

    private static DialogFragment episodeDialog(FragmentActivity activity) {
        return dialog(activity, "detail_dialog_fragment_tag");
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        for (Fragment drama : activity.getSupportFragmentManager().getFragments()) {
            Fragment dialog = drama.getChildFragmentManager().findFragmentByTag(tag);
            if (dialog != null) {
                return (DialogFragment) dialog;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
