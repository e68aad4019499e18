/*
 * Shows one app screen in R.id.container, picked from the launch intent. A category bean in the
 * intent takes precedence; otherwise an int key chooses the local, category or manager fragment.
 * While in the foreground, it listens for TV install events and reports them through short toasts
 * or a single reusable dialog.
 */
package com.ralsadex.tcast.appinstall.applist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.appinstall.appmanager.TVAppFragment;
import com.ralsadex.tcast.appinstall.category.AppCategoryFragment;
import com.ralsadex.tcast.appinstall.localapp.LocalAppFragment;
import com.ralsadex.tcast.databean.app.AppCategoryBean;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.List;

public class AppListActivity extends TCastBarActivity {

  /**
   * APP_CATEGORY_KEY carries a serializable AppCategoryBean, and APP_MANAGER_KEY carries one of
   * the int codes below.
   */
  public static final String APP_CATEGORY_KEY = "APP_CATEGORY_KEY";
  public static final String APP_MANAGER_KEY = "APP_MANAGER_KEY";
  public static final int LOCAL_APP = 100;
  public static final int CATEGORY_APP = 102;
  public static final int MANAGER_APP = 103;
  private static final String TAG = "AppListActivity";

  AppCategoryBean appCategoryBean;
  /**
   * Created on first use by showDialogTip and kept for later tips.
   */
  private AlertDialog mAlertDialog;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tcast_activity_app_list);
    TitleItem titleItem = findViewById(R.id.title);
    titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    appCategoryBean = (AppCategoryBean) getIntent().getSerializableExtra(APP_CATEGORY_KEY);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    //apk分类
    Fragment nowAppFragment = null;
    // When a category bean is present, its fragment is added here, and every switch branch below
    // checks nowAppFragment, so at most one fragment is added and the transaction is committed
    // once.
    if (appCategoryBean != null) {
      LogUtils.i(TAG,appCategoryBean.toString());
      titleItem.setTitle(appCategoryBean.getName());
      NowAppFragment appFragment = NowAppFragment.
          getInstance(appCategoryBean.getId(), appCategoryBean.getName());
      transaction.add(R.id.container, appFragment);
      transaction.commitAllowingStateLoss();
      nowAppFragment = appFragment;
    }

    //这里拿到启动intent
    int mAppManagerKey = getIntent().getIntExtra(APP_MANAGER_KEY, -1);
    LogUtils.i(mAppManagerKey);
    switch (mAppManagerKey) {
      case LOCAL_APP:
        //本地应用
        if (nowAppFragment == null) {
          titleItem.setTitle(getString(R.string.tcast_local_app));
          LocalAppFragment app = new LocalAppFragment();
          transaction.add(R.id.container, app);
          transaction.commitAllowingStateLoss();
        }
        break;
      case CATEGORY_APP:
        //apk分类
        if (nowAppFragment == null) {
          titleItem.setTitle(getString(R.string.tcast_category));
          AppCategoryFragment appFragment = new AppCategoryFragment();
          transaction.add(R.id.container, appFragment);
          transaction.commitAllowingStateLoss();
        }

        break;
      case MANAGER_APP:
        //应用管理
        if (nowAppFragment == null) {
          titleItem.setTitle(getString(R.string.tcast_manager));
          TVAppFragment appFragment = new TVAppFragment();
          transaction.add(R.id.container, appFragment);
          transaction.commitAllowingStateLoss();
        }
        break;
      default:
        break;
    }

  }

  @Override protected void onResume() {
    super.onResume();
    // Registering here and removing the listener in onPause limits install callbacks to the time
    // the activity is in the foreground.
    AppManagerProxy.getInstance().addTVDataListener(mTVDataListener);
  }

  @Override protected void onPause() {
    super.onPause();
    AppManagerProxy.getInstance().removeTVDataListener(mTVDataListener);
  }


  /**
   * Only the two install callbacks act; the others have empty bodies.
   */
  AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {
    @Override public void onTVDataChange(List<TVAppsInfo> infoList) {

    }

    @Override public void onTVStorageUpdate() {

    }

    @Override public void onInstallApp(String pkgname, int progress) {
      // Of the progress codes, showToastTips reacts only to 17, 5 and 21.
      showToastTips(progress);
    }

    @Override public void onUninstallApp(String pkgname, int progress) {

    }

    @Override
    public void onInstallProgress(String name, String appPkgName, int progress, int progressCode,
        int reason) {
      // 4 and 2: install failed, 5: install succeeded
      if (4 == progress || 2 == progress) {
        String title = "";
        String tip = "";
        // For example, progress 4 with progressCode 1 shows the no-storage title and the cleanup
        // tip, while any other progressCode gives the generic failure text.
        if(1 == progressCode){//存储空间不足
          title = getString(R.string.tcast_no_storage);
          tip = getString(R.string.tcast_clean_tv_tip);
        }else{
          title = getString(R.string.tcast_unknown_error);
          tip = getString(R.string.tcast_app_manager_install_failed);
        }
        showDialogTip(title, tip);
        Log.i("CommonUtil", "PROGRESS_INSTALL_FAILED-----appPkgName=" + appPkgName);

      } else if (5 == progress) {
        // Success goes through showToastTips, which maps 5 to the install-success toast.
        showToastTips(progress);

        Log.i("CommonUtil", "PROGRESS_INSTALL_SUCCESS-----appPkgName=" + appPkgName);
      }
    }
  };

  /**
   * Reuses one dialog: it is built with a single dismiss button on the first call. If it is
   * already showing, it is dismissed before the new title and message are set, so a later failure
   * replaces the earlier text.
   */
  public void showDialogTip(String title,String message) {
    if(mAlertDialog == null){
      mAlertDialog = new AlertDialog.Builder(this).setNegativeButton(R.string.tcast_get_it, new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      }).create();
    } else if(mAlertDialog.isShowing()) {
      mAlertDialog.dismiss();
    }
    mAlertDialog.setTitle(title);
    mAlertDialog.setMessage(message);
    mAlertDialog.show();
  }

  // 17: already installed, 5: install succeeded, 21: installing
  private void showToastTips(int progress){
    // Any other progress value shows no toast.
    if (17 == progress) {
      ToastUtils.showShort(R.string.tcast_installed_apps);
    } else if (5 == progress) {
      ToastUtils.showShort(R.string.tcast_app_manager_install_success);
    } else if (21 == progress){
      // Concatenating with an empty string turns the resource CharSequence into the String that
      // this ToastUtils overload takes.
      ToastUtils.showShort("" + getResources().getText(R.string.tcast_app_manager_app_installing));
    }
  }
}
