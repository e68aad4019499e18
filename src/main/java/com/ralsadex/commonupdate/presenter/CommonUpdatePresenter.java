/*
 * Runs an app self-update from server response to installed APK. analysisInfoFromNet checks the
 * update data for mode, signature and free space, stores it in upgradeBean and sends the flow to a
 * silent, optional or forced path. startDownload passes the APK URL to HttpEngine with a listener
 * that receives this presenter; installApk then checks the file's MD5 against upgradeBean and
 * starts one of several install methods. Results arrive asynchronously in receivers and an
 * observer that fall through to the next method and finally to installFail. upgradeBean is read by
 * later steps, so analysisInfoFromNet must run first.
 */
package com.ralsadex.commonupdate.presenter;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cn.evvitra.ad.inland.support.PackageInstallObserverStub;

import com.ralsadex.commonupdate.CommonUpdateConstruct;
import com.ralsadex.commonupdate.http.HttpEngine;
import com.ralsadex.commonupdate.update.CommonUpdateService;
import com.ralsadex.commonupdate.update.UpdateBean;
import com.ralsadex.commonupdate.update.listener.ICustomUIListener;
import com.ralsadex.commonupdate.update.listener.InstallPathCallback;
import com.ralsadex.commonupdate.utils.GetApkPathUtil;
import com.ralsadex.commonupdate.utils.LogHelper;
import com.ralsadex.commonupdate.utils.SecurityUtils;
import com.ralsadex.commonupdate.view.listener.IAnalysisInfoListener;
import com.ralsadex.upgrade.sdk.core.QueryResult;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;
import com.ralsadex.upgrade.sdk.updateself.UpgradeSelfCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CommonUpdatePresenter implements CommonUpdateConstruct.IPresenter {

  private static final String TAG = LogHelper.makeLogTag(CommonUpdatePresenter.class);
  /**
   * These two setting key names are static and not final because isDataspaceEnough replaces them
   * with values read by reflection from Settings.Global. If that lookup fails they keep these
   * literals or the last value read. Every presenter instance shares them.
   */
  private static String storageThresholdMaxKey = "sys_storage_threshold_max_bytes";
  private static String storageThresholdPercentKey  = "sys_storage_threshold_percentage";
  private Context context;
  private CommonUpdateConstruct.IViewManager viewManager;
  private UpgradeSelfCallback upgradeSelfCallback;
  private ICustomUIListener customUIListener;
  /**
   * When true, the default dialogs on the analysis listener and viewManager are also driven. When
   * false, only customUIListener is told, though some viewManager calls such as dismissing the
   * dialog still run.
   */
  private boolean useDefaultUI = true;
  /**
   * Set only by analysisInfoFromNet and null until then. startDownload checks for null;
   * installApk, judgeForDownload and downloadFailed (mode 0) read it without a check.
   */
  private UpdateBean.ResultBean upgradeBean;
  /**
   * Only "MOBILE" selects the install chain that starts with the system install screen. Every
   * other value, including this default, tries the installer service first.
   */
  private String deviceType = "TV";
  private InstallPathCallback installPathCallback;
  /**
   * Kept as a field so installApk can unregister it when starting the service throws, and so the
   * receiver can unregister itself through the outer instance.
   */
  private RenewInstallReceiver renewReceiver;

  public CommonUpdatePresenter(Context context) {
    this.context = context;
  }

	/*----------------------------------------------------------------------------
	///////////////////////////////////////////////////////////////////////////
	//                           install start
	///////////////////////////////////////////////////////////////////////////
	//----------------------------------------------------------------------------*/

  /**
   * 开始安装
   *
   * @param updateMode
   * @param apkPath
   * @return true 开始安装  false 不符合安装条件
   */
  private boolean installApk(int updateMode, String apkPath) {
    // A true result means an install attempt was started, not that it finished. Reflection,
    // session and service installs report their outcome later through the receivers and observer
    // below.
    LogHelper.d(TAG, "installApk updateMode:" + updateMode);

    if (customUIListener != null) {
      customUIListener.onStartInstall(updateMode);
    }
    try {
      // Sets mode 644, owner read/write and read for everyone else, so processes other than this
      // app can read the file. If the command fails, the APK is deleted and nothing is installed.
      Process chmod = Runtime.getRuntime().exec("chmod 644 " + apkPath);
      chmod.waitFor();
      chmod.destroy();
    } catch (Exception e) {
      e.printStackTrace();
      deleteApk(apkPath);
      return false;
    }
    // 验证MD5码是否符合
    File apkFile = new File(apkPath);
    // The digest of the downloaded file must equal the md5 sent by the server in upgradeBean. On a
    // mismatch the file is deleted and no install method runs.
    String MD5Key = SecurityUtils.getFileMD5(apkFile);
    LogHelper.d(TAG, "MD5Key->" + MD5Key);
    if (MD5Key.equals(upgradeBean.getMd5())) {

      if (upgradeSelfCallback != null) {
        upgradeSelfCallback.onStartInstall();
      }

      // A registered InstallPathCallback takes over installation entirely. The method returns true
      // without trying any built-in method.
      if (installPathCallback != null) {
        installPathCallback.onStartInstall(updateMode, apkPath);
        return true;
      }

      // The mobile order is: system install screen, then reflection, then session.
      // startNormalInstall refuses mode 0, so a silent update goes straight to reflection.
      if ("MOBILE".equals(deviceType)) {
        /*use normal install mode first */
        if (startNormalInstall(context, apkPath, updateMode)) {
          return true;
        } else if (installUseSystem(apkFile, apkPath, updateMode)) {
          /*reflect install mode as second way*/
          return true;
        } else if (installFromP(context, apkPath, updateMode)) {
          /*session install as third way*/
          return true;
        } else {
          return false;
        }
      } else {
        // If a running service with this class name is found, a receiver is registered for the
        // result broadcast. The service is then started with the file URI and the package being
        // updated, and RenewInstallReceiver handles the reply. If registering or starting throws,
        // the receiver is unregistered and control falls through to secondInstall.
        if (isServiceExisted(context, "com.ralsadex.packageinstaller.service.renew.PackageInstallerService")) {
          try {
            renewReceiver = new RenewInstallReceiver(updateMode, apkFile.getPath());
            IntentFilter filter = new IntentFilter(
                "com.android.packageinstaller.PackageInstall.renew");
            context.registerReceiver(renewReceiver, filter);
            Intent intent = new Intent(
                "com.ralsadex.packageinstaller.service.renew.PackageInstallerService");
            intent.putExtra("uri", Uri.fromFile(apkFile).toString());
            intent.putExtra("currentPackageName", upgradeBean.getPackageName());
            intent.setPackage("com.ralsadex.packageinstaller.service.renew");
            context.startService(intent);
            LogHelper.d(TAG, "startInstallerService");
            /*use tcl service api first*/
            return true;
          } catch (Exception e) {
            e.printStackTrace();
            LogHelper.e(TAG, " tryInstallUseTCLService err : " + e.getMessage());
            try {
              context.unregisterReceiver(renewReceiver);
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        } else {
          LogHelper.e(TAG, " tryInstallUseTCLService err the service not existed ");
        }

        // Reached when the service is not running or could not be started.
        if (secondInstall(apkFile, apkPath, updateMode)) {
          return true;
        } else {
          return false;
        }
      }
    } else {
      LogHelper.d(TAG, "&&&&&&The apk has been modified&&&&&&&&&");
      deleteApk(apkPath);
      return false;
    }

  }

  @Override
  public void setInstallPathCallback(InstallPathCallback callback) {
    installPathCallback = callback;
  }

  @Override
  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  /**
   * Returns true as soon as one method is started. The reflection observer and the session
   * receiver chain on to the remaining methods themselves when the system reports a failure.
   */
  private boolean secondInstall(File apkFile, String apkPath, int updateMode) {
    /* fallback order: reflect install, session install, normal install */
    LogHelper.d(TAG, "start secondInstall");
    if (installUseSystem(apkFile, apkPath, updateMode)) {
      return true;
    }
    if (installFromP(context, apkPath, updateMode)) {
      return true;
    } else if (startNormalInstall(context, apkPath, updateMode)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 使用refect方式安装
   */
  @SuppressLint("PrivateApi")
  private boolean installUseSystem(File apkFile, String apkPath, int updateMode) {
    // Calls the hidden PackageManager.installPackage. The first lookup uses the exact signature;
    // if that throws, the declared methods are scanned for an installPackage whose first four
    // parameter simple names are Uri, IPackageInstallObserver, int and String.
    LogHelper.d(TAG, "installUseSystem");
    try {
      Method method;
      PackageManager pm = context.getPackageManager();
      Class<?> pmClz = pm.getClass();
      try {
        Class<?> pmObserverClz = Class
            .forName("android.app.IPackageInstallObserver");
        method = pmClz.getMethod("installPackage", Uri.class,
            pmObserverClz, int.class, String.class);
      } catch (Exception e) {
        String[] expectParamClz = {"Uri",
            "IPackageInstallObserver", "int", "String"};
        Method[] methods = pmClz.getDeclaredMethods();
        Class[] parameterClz = null;
        loopMethod:
        for (Method mt : methods) {
          if (mt.getName().equals("installPackage")) {
            Class[] candidateClz = mt.getParameterTypes();
            boolean matched = true;
            // Only the first four parameter types are compared, so an overload with extra trailing
            // parameters can also match.
            for (int i = 0; i < 4; i++) {
              if (!expectParamClz[i].equals(candidateClz[i].getSimpleName())) {
                matched = false;
                break;
              }
            }
            if (matched) {
              parameterClz = candidateClz;
              break loopMethod;
            }
          }
        }
        method = pmClz.getMethod("installPackage", parameterClz);
      }
      // Passes the file URI, an observer that receives the result, flag 0x0002 and this app's
      // package name. A true return only means the call did not throw; the outcome arrives in
      // PackageInstallObserver.packageInstalled.
      method.invoke(pm, Uri.fromFile(apkFile), new PackageInstallObserver(
              apkFile, apkPath, updateMode), 0x0002,
          context.getPackageName());
      return true;
    } catch (Exception e) {
      LogHelper.e(TAG, "installUseSystem error " + e.getMessage());
      return false;
    }
  }

  /**
   * Copies the APK into a PackageInstaller session, registers InstallStatusReceiver for a
   * broadcast action unique to this package, and commits the session with a PendingIntent for that
   * broadcast. Returns true once committed, false if writing failed.
   */
  private boolean installFromP(Context context, String apkPath, int updateMode) {
    LogHelper.d(TAG, "installFromP start");
    LogHelper.d(TAG, "installFromP sdkVersion: " + Build.VERSION.SDK_INT + "should bigger or equal to " + Build.VERSION_CODES.N);
    LogHelper.d(TAG, "installFromP continue");

    PackageInstaller packageInstaller = this.context.getPackageManager().getPackageInstaller();
    PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
        PackageInstaller.SessionParams.MODE_FULL_INSTALL);
    InputStream in = null;
    OutputStream out = null;
    PackageInstaller.Session session = null;
    PendingIntent pi = null;
    boolean isFail = false;
    try {
      int sessionId = packageInstaller.createSession(params);
      session = packageInstaller.openSession(sessionId);

      File file = new File(apkPath);
      // The length hint given to openWrite stays 0 when the path is not a regular file.
      long sizeBytes = 0L;
      if (file.isFile()) {
        sizeBytes = file.length();
      }

      in = new FileInputStream(apkPath);
      out = session.openWrite("my_app_session", 0, sizeBytes);

      int bytesRead;
      byte[] buffer = new byte[4096];
      // Copies the file in 4 KB chunks. fsync makes the staged bytes durable before the stream is
      // closed and the session committed.
      while ((bytesRead = in.read(buffer)) != -1) {
        out.write(buffer, 0, bytesRead);
      }
      session.fsync(out);

      // The action is the package name plus ".p.install", for example "com.example.app.p.install".
      // setPackage limits delivery of the broadcast to this app.
      String INTENT_ACTION_INSTALL = context.getPackageName() + ".p.install";
      IntentFilter filter = new IntentFilter();
      filter.addAction(INTENT_ACTION_INSTALL);
      // 注册安装结果的广播
      BroadcastReceiver receiver = new InstallStatusReceiver(apkPath, updateMode);// 广播接收器
      context.registerReceiver(receiver, filter);

      Intent broadcast = new Intent(INTENT_ACTION_INSTALL);
      broadcast.setPackage(context.getPackageName());
      // Using the session id as the request code gives each session its own PendingIntent. From
      // Android S onward the intent must be mutable so the installer can add its status extras.
      pi = PendingIntent.getBroadcast(this.context, sessionId, broadcast,
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
      LogHelper.d(TAG, "installFromP session finish");
    } catch (IOException e) {
      LogHelper.e(TAG, "installFromP error: " + e.getMessage());
      e.printStackTrace();
      isFail = true;
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    // A failed write abandons the session so its staged data is dropped before the method returns
    // false.
    if (isFail) {
      if (session != null) {
        session.abandon();
      }
      return false;
    }
    LogHelper.d(TAG, "installFromP session commit");
    if (session != null) {
      // Commit hands the session to the system, and the result later reaches
      // InstallStatusReceiver. Closing only releases this app's handle to the session.
      session.commit(pi.getIntentSender());
      session.close();
      return true;
    } else {
      LogHelper.e(TAG, "installFromP session is null,fail");
      return false;
    }
  }

  private boolean startNormalInstall(Context context, String apkPath, int updateMode) {

    // The update service is released, the download status reset and the dialog dismissed before
    // the mode check. So even a refused silent attempt ends the running update state.
    LogHelper.e(TAG, "startNormalInstall，path： " + apkPath + " mContext " + this.context + " updateMode =" + updateMode);
    CommonUpdateService.getInstance(this.context).setRelease();
    HttpEngine.getInstance().setDownloadingStatus(1);
    viewManager.sendHandlerDismissDialog();
    // Mode 0 is the silent update, which must not open an install screen the user would see.
    if (updateMode == 0) {
      LogHelper.e(TAG, "is silence update,do not use this type");
      return false;
    }

    // Builds an ACTION_VIEW intent on a content URI from FileProvider. The authority is the
    // package name plus ".fileProvider" and has to match the provider declared for this app.
    // setFlags and then addFlags leave both read permission and new-task set; the new task is
    // needed because the context may not be an activity.
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      Uri apkUri = FileProvider.getUriForFile(this.context, this.context.getPackageName()
          + ".fileProvider", new File(apkPath));
      intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);

    } catch (Exception e) {
      e.printStackTrace();
      LogHelper.e(TAG, "startNormalInstall error" + e.getMessage());
      return false;
    }
    return true;
  }

  /**
   * Receives the result broadcast from the installer service started in installApk. It keeps the
   * mode and path so it can fall back to secondInstall or report installFail.
   */
  public class RenewInstallReceiver extends BroadcastReceiver {

    private int updateMode;
    private String apkPath;

    public RenewInstallReceiver(int updateMode, String apkPath) {
      this.updateMode = updateMode;
      this.apkPath = apkPath;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
      // Empty defaults keep the later comparisons working if reading an extra throws.
      String packageName = "", installResult ="", intentAction = "";
      try {
        intentAction = intent.getAction();
      } catch (Exception e) {
        e.printStackTrace();
      }

      LogHelper.i("intent.getAction() :", intentAction);
      if ("com.android.packageinstaller.PackageInstall.renew".equals(intentAction)) {
        try {
          packageName = intent.getStringExtra("packagename");
        } catch (Exception e) {
          e.printStackTrace();
        }

        // Broadcasts about other packages are ignored, and the receiver stays registered until one
        // about this app arrives.
        if (packageName != null && packageName.equals(receiverContext.getPackageName())) {

          try {
            installResult =
                intent.getStringExtra("error");
          } catch (Exception error) {
            error.printStackTrace();
          }
          LogHelper.d(TAG, "install state: " + installResult);

          // Any error text other than this exact success string counts as failure. If the APK is
          // still on disk, secondInstall tries the other methods; otherwise installFail is
          // reported.
          if (!installResult.equals("sucessful")) {
            //安装失败尝试下一种安装方式
            File apkFile = new File(apkPath);
            if (apkFile.exists()) {
              secondInstall(apkFile, apkPath, updateMode);
            } else {
              LogHelper.e(TAG, "apk do not exists");
              installFail(updateMode, apkPath);
            }

          }

          // Unregisters after the first result for this package, whether it succeeded or failed,
          // so only one result is handled.
          if (renewReceiver != null) {
            try {
              context.unregisterReceiver(renewReceiver);
              LogHelper.d(TAG, "unregisterReceiver success");
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }

    }
  }

  /**
   * 使用refect安装时候会回调到此接口
   */
  public class PackageInstallObserver extends PackageInstallObserverStub {

    private String apkPath;
    private int updateMode;

    public PackageInstallObserver(File file, String apkPath, int updateMode) {
      this.apkPath = apkPath;
      this.updateMode = updateMode;
    }

    /**
     * The code treats return code 1 as success and only logs it. Any other code tries the session
     * install, then the system install screen, and reports installFail only when both refuse to
     * start.
     */
    public void packageInstalled(String packageName, int returnCode) {
      if (returnCode == 1) {
        // 安装成功后的操作
        LogHelper.i(TAG, "安装成功");
      } else {
        LogHelper.i(TAG, "反射installPackage安装失败，IPackageInstallObserver.packageInstalled返回码为" + returnCode);
        if (installFromP(context, apkPath, updateMode) || startNormalInstall(context, apkPath, updateMode)) {
          return;
        }
        installFail(updateMode, apkPath);
      }
    }

    @Override
    public IBinder asBinder() {
      return null;
    }

  }

  /**
   * Handles the broadcast sent by the PendingIntent committed in installFromP. It is registered
   * again for each session.
   */
  public class InstallStatusReceiver extends BroadcastReceiver {

    private String apkPath;
    private int updateMode;

    public InstallStatusReceiver(String apkPath, int updateMode) {
      this.apkPath = apkPath;
      this.updateMode = updateMode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null) {

        String intentAction="", intentToStr="";
        try {
          intentAction = intent.getAction();
        } catch (Exception e) {
          e.printStackTrace();
        }
        try {
          intentToStr = intent.toString();
        } catch (Exception e) {
          e.printStackTrace();
        }
        LogHelper.d(TAG, "install p receiver :" + intentAction + ",intent.toString:" + intentToStr);
        // 获取状态信息
        String statusMessage = "";
        try {
          statusMessage = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
        } catch (Exception e) {
          e.printStackTrace();
        }
        LogHelper.d(TAG, "install p onReceive: " + statusMessage);
        // Success is judged by the status message text, not by the integer status extra. A null or
        // empty message, or any other text, counts as failure and falls back to the system install
        // screen, then to installFail.
        if ("INSTALL_SUCCEEDED".equals(statusMessage)) {
          // 安装成功
        } else {
          // 安装失败
          LogHelper.d(TAG, "install p fail,try next");
          if (startNormalInstall(context, apkPath, updateMode)) {

          } else {
            installFail(updateMode, apkPath);
          }
        }
        // 解绑receiver
        context.unregisterReceiver(this);
      }
    }
  }

  /**
   * Does nothing if the file is missing. A failed delete or an exception is only logged.
   */
  private void deleteApk(String path) {
    LogHelper.d(TAG, "deleteAPK. path=" + path);
    try {
      File apk = new File(path);
      if (apk.exists()) {
        boolean result = apk.delete();
        if (!result) {
          LogHelper.d(TAG, "deleteAPK Fail");
        }
      }
    } catch (Exception e) {
      LogHelper.d(TAG, "deleteAPK Fail e=== " + e.toString());
      e.printStackTrace();
    }

  }

  @Override
  public void setIsAndroidPhone(boolean isPhone) {
  }

	/*----------------------------------------------------------------------------
	///////////////////////////////////////////////////////////////////////////
	//                           callback set
	///////////////////////////////////////////////////////////////////////////
	//----------------------------------------------------------------------------*/

  public static int getUserId(int uid) {
    // Integer division by the per-user UID range. For example, uid 1010123 gives user 10 and uid
    // 10123 gives user 0.
    return uid / PER_USER_RANGE;
  }

  public static final int PER_USER_RANGE = 100000;

  public static final int INSTALL_ALL_USERS = 0x00000040;

  @Override
  public void setUpdateSelfCallback(UpgradeSelfCallback callback) {
    this.upgradeSelfCallback = callback;
  }

  @Override
  public void setUseDefaultUI(boolean useDefaultUI) {
    // Only changes which UI paths run later; nothing already shown is affected.
    LogUtil.d("useDefaultUI = " + useDefaultUI);
    this.useDefaultUI = useDefaultUI;
  }

  @Override
  public void setPermission(boolean success, String reason) {
    if (customUIListener != null) {
      customUIListener.onRequestInstallPermission(success, reason);
    }

  }


	/*----------------------------------------------------------------------------
	///////////////////////////////////////////////////////////////////////////
	//                           exception or error handle
	///////////////////////////////////////////////////////////////////////////
	//----------------------------------------------------------------------------*/

  /**
   * 退出所有界面
   */
  @Override
  public void quiteAPP() {
    // Quitting is delegated to the embedding app. Without upgradeSelfCallback a forced-exit
    // request only logs an error.
    if (upgradeSelfCallback != null) {
      upgradeSelfCallback.quitApp();
    } else {
      LogHelper.e(TAG, "must setQuiteListener,else forced exit is invalid");
    }
  }

  /**
   * 忽略当前记录
   */
  @Override
  public void saveIgnoreVersion() {
    // Stores one version name; a later save replaces it. analysisInfoFromNet reads it back only
    // for mode 1 and compares it ignoring case, so a forced update is never skipped by it.
    if (upgradeBean == null) {
      LogHelper.i(TAG, "can not saveIgnoreVersion,mUpgradeFileBean is null");
      return;
    }

    SharedPreferences prefs = context.getSharedPreferences("SP",
        Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("IGNORE_VERSION", upgradeBean.getVersionName());
    editor.apply();
  }

  /**
   * Space counts as enough when usable data-partition space minus length is strictly greater than
   * min(total space × percent, max-bytes threshold). Example: total 16 GiB at 10% is about 1.6
   * GiB, the 500 MiB default max makes the threshold 500 MiB, and usable 2 GiB minus a 1 GiB
   * length leaves 1 GiB, so the result is true.
   */
  public static boolean isDataspaceEnough(Context context, long length) {
    long memThresholdValue;
    double memThresholdPercent;
    long defaultThreshold = 500 * 1024 * 1024; //设置一个默认值
    double defaultPercent = 0.1;
    // A negative length, such as one wrapped by overflow in the caller, is rejected at once.
    if (length < 0) {
      LogHelper.e("MemThreshold", "fileLength=" + length + "<0 ,check if overflow exists or not,return false");
      return false;
    }

    long dataSpace = Environment.getDataDirectory().getUsableSpace();
    long curAvailableSize = dataSpace - length;

    // Without a context the settings cannot be read, so the 500 MiB and 10% defaults apply.
    if (context == null) {
      memThresholdValue = defaultThreshold;
      memThresholdPercent = defaultPercent;
    } else {
      try {
        // 隐藏方法，反射取值
        Settings settings = new Settings();
        Class<?> clazz = Class.forName("android.provider.Settings$Global");
        Field memThreshold = clazz.getDeclaredField("SYS_STORAGE_THRESHOLD_MAX_BYTES");
        Field memPercent = clazz.getDeclaredField("SYS_STORAGE_THRESHOLD_PERCENTAGE");
        memThreshold.setAccessible(true);
        memPercent.setAccessible(true);
        memThreshold.setAccessible(false);
        memPercent.setAccessible(false);
        Object thresholdName = memThreshold.get(settings);
        Object percentName = memPercent.get(settings);
        storageThresholdMaxKey = (String) thresholdName;
        storageThresholdPercentKey = (String) percentName;
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      } catch (NoSuchFieldException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }

      try {
        memThresholdValue = android.provider.Settings.Global.getLong(context.getContentResolver(), storageThresholdMaxKey, defaultThreshold);
        // The percentage is stored as a whole number, for example 10 becomes 0.10, with 10 used
        // when unset. Any exception falls back to both defaults.
        memThresholdPercent = android.provider.Settings.Global.getInt(context.getContentResolver(), storageThresholdPercentKey, 10)/100.0;
      } catch (Exception e) {
        e.printStackTrace();
        memThresholdValue = defaultThreshold;
        memThresholdPercent = defaultPercent;
      }
      LogHelper.i("MemThreshold", "settings thresholdValue = " + memThresholdValue +",percent = "+memThresholdPercent);
    }
    long totalSpace = Environment.getDataDirectory().getTotalSpace();
    // The product is truncated to whole bytes.
    long dataValue = (long)(totalSpace  * memThresholdPercent);
    {
      LogHelper.i("MemThreshold", "set memThresholdValue=" + memThresholdValue + ",set dataValue =" + dataValue);
    }
    long memThresholdBak = Math.min(dataValue, memThresholdValue);
    LogHelper.i("MemThreshold", "=>MemThresholdBak:" + memThresholdBak);
    LogHelper.i("MemThreshold", "Available data size:" + dataSpace + ",filelength:" + length);
    LogHelper.i("MemThreshold", " => curAvailableSize:" + curAvailableSize);

    if (curAvailableSize > memThresholdBak) {
      LogHelper.i("MemThreshold", "curAvailableSize > memThreshold, data space is Enough!!!");
      return true;
    }

    LogHelper.e("MemThreshold", "curAvailableSize <= memThreshold, data space is not big Enough!!!");
    return false;
  }

	/*----------------------------------------------------------------------------
	///////////////////////////////////////////////////////////////////////////
	//                           methods that communicate with activity start
	///////////////////////////////////////////////////////////////////////////
	//----------------------------------------------------------------------------*/

  /**
   * 解析服务端返回的更新信息，并按更新模式分发
   */
  @Override
  public void analysisInfoFromNet(UpdateBean updateBean, IAnalysisInfoListener listener) {
    // A null bean or null data skips everything and goes to the error report and service release
    // at the end.
    if (updateBean != null && updateBean.getData() != null) {
      long fileSize = 0L;
      // Copies the server data into an UpdateInfo for the custom UI, replacing empty strings with
      // "", negative size and download counts with 0, and null lists with empty lists. An
      // exception, such as parseLong on a non-numeric id, stops the copying, but the partly filled
      // info is still delivered.
      if (customUIListener != null) {
        LogHelper.e(TAG, "updateBean is not null,ICustomUIListener.getRequestInfo");
        QueryResult.UpdateInfo updateInfo = new QueryResult.UpdateInfo();
        try {
          UpdateBean.ResultBean data = updateBean.getData();
          updateInfo.setPackageName(data.getPackageName());
          updateInfo.setVersionName(data.getVersionName());
          updateInfo.setVersionCode(data.getVersionCode());
          updateInfo.setUpdateMode(data.getUpgradeMode());
          updateInfo.setIcon(data.getIcon());
          updateInfo.setTaskId(Long.parseLong(data.getId()));
          updateInfo.setUpdateInfo(data.getInstrodution());
          updateInfo.setAppName(TextUtils.isEmpty(data.getAppName()) ? "" : data.getAppName());
          updateInfo.setAppSize(data.getAppSize() < 0L ? 0L : data.getAppSize());
          updateInfo.setApkInfo(TextUtils.isEmpty(data.getApkInfo()) ? "" : data.getApkInfo());
          updateInfo.setDeveloper(TextUtils.isEmpty(data.getDeveloper()) ? "" : data.getDeveloper());
          updateInfo.setDownloadNum(data.getDownloadNum() < 0L ? 0L : data.getDownloadNum());
          updateInfo.setPermissionsList(data.getPermissionsList() == null ? new ArrayList<>()
              : data.getPermissionsList());
          updateInfo.setTypeList(data.getTypeVoList() == null ? new ArrayList<>() : data.getTypeVoList());
          updateInfo.setCover(TextUtils.isEmpty(data.getCover()) ? "" : data.getCover());
          updateInfo.setAddFunction(!TextUtils.isEmpty(data.getAddFunction()) ? data.getAddFunction() : "");
        } catch (Exception e) {
          e.printStackTrace();
        }
        customUIListener.onRequestSuccess(updateInfo);
      }
      // Stored before the mode is checked, so later calls can see a bean even when this call
      // returns early.
      upgradeBean = updateBean.getData();
      int updateMode = upgradeBean.getUpgradeMode();
      // Accepted modes are 0 silent, 1 optional and 2 forced; anything else is reported and the
      // service released.
      if (updateMode != 0 && updateMode != 1 && updateMode != 2) {
        LogHelper.e(TAG, "can not know UpdateMode:" + updateMode);
        if (customUIListener != null) {
          customUIListener.onError(1014, -100, null);
        }
        CommonUpdateService.getInstance(context).setRelease();
        return;
      }
      LogHelper.d(TAG, "file =" + upgradeBean.getOssUrl());
      String description = upgradeBean.getInstrodution();
      if (TextUtils.isEmpty(description)) {
        LogHelper.d(TAG, "description is null,do not show description");
      }
      // Compares the signature digest from the server with the package name. On failure the error
      // is reported, the default UI is told for the current mode, and the update service is
      // released.
      boolean certifySignPassed = SecurityUtils.certifySignMd5Passed(context, upgradeBean.getApkSign(),
          upgradeBean.getPackageName());
      LogHelper.d(TAG, "certifySign:" + certifySignPassed);
      if (!certifySignPassed) {
        if (customUIListener != null) {
          customUIListener.onError(1015, updateMode, CommonUpdateService.getInstance(context).getApkPath());
        }
        if (useDefaultUI) {
          listener.certifyMd5Fail(updateMode);
        }
        CommonUpdateService.getInstance(context).setRelease();
        return;
      }
      try {
        // Converts bytes to whole megabytes with truncation; for example 52,428,799 bytes becomes
        // 49 MB.
        fileSize = upgradeBean.getAppSize() / 1024 / 1024;
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      String versionName = upgradeBean.getVersionName();
      LogHelper.d(TAG, "file size=" + fileSize + "M, codeString=" + versionName);
      // Needs room for twice the APK. With the SD path, SD free megabytes must be more than 2 ×
      // size; the data partition must also pass isDataspaceEnough for 2 × size in bytes. A 50 MB
      // APK needs more than 100 MB free and a 104,857,600-byte check.
      if ((GetApkPathUtil.isUseSDPath(context) && getSDFreeSize() <= 2 * fileSize)
          || !isDataspaceEnough(context, fileSize * 1024 * 1024 * 2)) {// 当前机身存储空间不足
        // Only silent mode releases the service at this point.
        if (updateMode == 0) {
          CommonUpdateService.getInstance(context).setRelease();
        }
        LogHelper.d(TAG, "Memory not enough");
        if (customUIListener != null) {
          customUIListener.onError(1016, updateMode, CommonUpdateService.getInstance(context).getApkPath());
        }
        if (useDefaultUI) {
          listener.noEnoughMemory(updateMode);
        }
      } else if (updateMode == 0) {
        LogHelper.d(TAG, "START_UPDATE_SILENCE");
        if (customUIListener != null) {
          customUIListener.onSilenceUpdateStart();
        }
        listener.startSilenceUpdate();
      } else if (updateMode == 1) {
        LogHelper.d(TAG, "choice update.");
        String ignoreVersion = context.getSharedPreferences("SP", Context.MODE_PRIVATE)
            .getString("IGNORE_VERSION", "none");
        // Without a saved value the default "none" is used, so any real version name is shown.
        if (!versionName.equalsIgnoreCase(ignoreVersion)) {
          if (customUIListener != null) {
            customUIListener.onShowUpdateDialog(false, description);
          }
          if (useDefaultUI) {
            listener.showUpdateDialog(false, description);
          }
        } else {
          LogHelper.d(TAG, "ignore this version");
          CommonUpdateService.getInstance(context).setRelease();
        }
      } else if (updateMode == 2) {
        // A forced update is not checked against the ignored version.
        LogHelper.d(TAG, "force update.");
        if (customUIListener != null) {
          customUIListener.onShowUpdateDialog(true, description);
        }
        if (useDefaultUI) {
          listener.showUpdateDialog(true, description);
        }
      }
      return;
    }
    LogHelper.e(TAG, "mUpdateBean.getResult().getUpgradeFile() SomeThing is null");
    if (customUIListener != null) {
      customUIListener.onError(1014, -100, null);
    }
    CommonUpdateService.getInstance(context).setRelease();
  }

  /**
   * 准备下载更新过程的下载，安装模式
   *
   * @param updateMode mUpdateMode
   */
  @Override
  public void startDownload(int updateMode) {
    // The chosen mode travels with the download to HttpEngine. Completion and failure come back
    // through the listener built around this presenter.
    if (upgradeBean != null) {

      LogHelper.d(TAG, "******There is a new version*******");

      String newVer = upgradeBean.getVersionName();
      String apkURL = upgradeBean.getOssUrl();
      long fileSize = upgradeBean.getAppSize();
      LogHelper.d(TAG, "upTips = ;newVer = " + newVer + ";apkURL = "
          + apkURL + ";mUpdateKey = " + upgradeBean.getMd5());
      if (customUIListener != null) {
        customUIListener.onStartDownload(updateMode, true);
      }

      String apkPath = GetApkPathUtil.getAPKPath(context);
      LogHelper.d(TAG, "check apkPath=" + apkPath);
      LogHelper.d(TAG, "start_update_thread->"
          + apkURL + "&" + apkPath);


      HttpEngine.getInstance().downloadFile(apkURL, fileSize,
          updateMode, apkPath,
          new CommonUpdatePresenterDownloadListener(this));
    } else {
      LogHelper.e(TAG, "mUpgradeFileBean is null");
      if (customUIListener != null) {
        customUIListener.onError(1014, updateMode,
            CommonUpdateService.getInstance(context).getApkPath());
      }
      // Silent mode shows no failure; for modes 1 and 2 the flag tells the view whether the update
      // was forced.
      if (updateMode != 0) {
        viewManager.sendHandlerDownloadFailed(updateMode == 2);
      }
      CommonUpdateService.getInstance(context).setRelease();

    }

  }

  /**
   * 下载完成分支
   *
   * @param status
   */
  private void notifyDownloadDone(int status) {
    // Called through the static wrapper with the update mode, so 0 (silent) only closes the dialog
    // and other modes move the view to the install step.
    if (status == 0) {
      viewManager.sendHandlerDismissDialog();
    } else {
      viewManager.sendHandlerDownloadToInstall();
    }
  }

  /**
   * 下载失败分支
   *
   * @param status 更新模式
   * @param cause 失败原因
   */
  @Override
  public void downloadFailed(int status, String cause) {
    // For mode 0 this only logs, and it reads the package name from upgradeBean. Other modes show
    // the failure with the forced flag set for mode 2.
    if (status == 0) {
      LogHelper.d(TAG, "Notice------>" + upgradeBean.getPackageName() + "-->downLoad failed.");
    } else {
      viewManager.sendHandlerDownloadFailed(status == 2);
    }

  }

  /**
   * 显示下载
   */
  @Override
  public void gotoShowDownloading() {
    viewManager.gotoShowDownloading();
  }

  /**
   * 显示安装
   */
  @Override
  public void gotoShowInstalling() {
    viewManager.gotoShowInstalling();
  }

  /**
   * 安装失败处理，强制更新时延时退出APP
   */
  @Override
  public void installFail(int updateMode, String apkPath) {
    // Resets the download status to the same value startNormalInstall sets and reports error 1012
    // with the APK path. A forced update schedules the app to quit instead of releasing the
    // service; the dialog is dismissed in every case.
    LogHelper.e(TAG, "installFail ");
    HttpEngine.getInstance().setDownloadingStatus(1);

    if (customUIListener != null) {
      customUIListener.onError(1012, updateMode,
          apkPath);
    }
    if (upgradeSelfCallback != null) {
      upgradeSelfCallback.onInstallFailed();
    }
    if (useDefaultUI) {
      viewManager.startInstallServicesFailed(updateMode);
    }
    if (updateMode == 2) {
      viewManager.quiteAPPDelayed();
    } else {
      CommonUpdateService.getInstance(context).setRelease();
    }
    viewManager.sendHandlerDismissDialog();
  }

  public long getSDFreeSize() {
    // 取得SD卡文件路径
    File path = Environment.getExternalStorageDirectory();
    // Free megabytes are available blocks times block size, truncated. For example 262,144 free
    // blocks of 4096 bytes give 1024 MB.
    StatFs sf = new StatFs(path.getPath());
    // 获取单个数据块的大小(Byte)
    long blockSize = sf.getBlockSize();
    // 空闲的数据块的数量
    long freeBlocks = sf.getAvailableBlocks();

    // 返回SD卡空闲大小
    return (freeBlocks * blockSize) / 1024 / 1024; // 单位MB
  }

  @Override
  public void judgeForDownload(boolean isForce) {
    // Runs the same twice-the-size space check as analysisInfoFromNet, mapping isForce to mode 2
    // and otherwise to mode 1, so silent mode never comes through here. On a shortage the service
    // is released whatever the mode.
    long msize = upgradeBean.getAppSize() / 1024 / 1024;
    if ((GetApkPathUtil.isUseSDPath(context) && getSDFreeSize() <= 2 * msize)
        || !isDataspaceEnough(context, msize * 1024 * 1024 * 2)) {// 当前机身存储空间不足
      if (customUIListener != null) {
        customUIListener.onError(1016, isForce ? 2 :
            1, CommonUpdateService.getInstance(context).getApkPath());
      }
      if (useDefaultUI) {
        viewManager.showNoMemory(isForce);
      }
      CommonUpdateService.getInstance(context).setRelease();
    } else {
      if (useDefaultUI) {
        // The downloading view is shown before the download starts so progress has a screen to
        // appear on.
        gotoShowDownloading();
      }
      LogHelper.d(TAG, "judgeForDownload startDownload");
      startDownload(isForce ? 2 : 1);
    }
  }

  @Override
  public void setCustomerListener(ICustomUIListener listener) {
    this.customUIListener = listener;
  }

  @Override
  public void setCommonUpdateViewManager(CommonUpdateConstruct.IViewManager viewManager) {
    this.viewManager = viewManager;
  }

  /**
   * These static accessors and call methods let code outside this class read private state and run
   * the private install steps on a given presenter.
   */
  public static ICustomUIListener getCustomUIListener(CommonUpdatePresenter commonUpdatePresenter) {
    return commonUpdatePresenter.customUIListener;
  }

  public static RenewInstallReceiver getRenewReceiver(CommonUpdatePresenter commonUpdatePresenter) {
    return commonUpdatePresenter.renewReceiver;
  }

  public static boolean isUseDefaultUI(CommonUpdatePresenter commonUpdatePresenter) {
    return commonUpdatePresenter.useDefaultUI;
  }

  public static CommonUpdateConstruct.IViewManager getViewManager(CommonUpdatePresenter commonUpdatePresenter) {
    return commonUpdatePresenter.viewManager;
  }

  public static UpdateBean.ResultBean getUpgradeBean(CommonUpdatePresenter commonUpdatePresenter) {
    return commonUpdatePresenter.upgradeBean;
  }

  public static boolean isServiceExisted(Context context, String className) {
    // Matches by class name among running services. Since Android O, getRunningServices is
    // deprecated and for third-party apps returns only the caller's own services, so another
    // package's service may not be listed.
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
    if (serviceList.size() <= 0) {
      return false;
    }
    for (int i = 0; i < serviceList.size(); ++i) {
      if (serviceList.get(i).service.getClassName().equals(className)) {
        return true;
      }
    }
    return false;
  }

  public static boolean callInstallApk(CommonUpdatePresenter commonUpdatePresenter, int updateMode, String apkPath) {
    return commonUpdatePresenter.installApk(updateMode, apkPath);
  }

  public static Context getContext(CommonUpdatePresenter commonUpdatePresenter) {
    return commonUpdatePresenter.context;
  }

  /**
   * The value passed in is the update mode, which notifyDownloadDone receives as its status.
   */
  public static void notifyDownloadDone(CommonUpdatePresenter commonUpdatePresenter, int updateMode) {
    commonUpdatePresenter.notifyDownloadDone(updateMode);
  }

  public static boolean callInstallFromP(CommonUpdatePresenter commonUpdatePresenter, Context context, String apkPath, int updateMode) {
    return commonUpdatePresenter.installFromP(context, apkPath, updateMode);
  }

  /**
   * Used to enter the fallback chain from outside the class, with the same order and
   * true-means-started result as secondInstall.
   */
  public static boolean callSecondInstall(CommonUpdatePresenter commonUpdatePresenter, File apkFile, String apkPath, int updateMode) {
    return commonUpdatePresenter.secondInstall(apkFile, apkPath, updateMode);
  }

  public static String getTag() {
    return TAG;
  }

  public static boolean callStartNormalInstall(CommonUpdatePresenter commonUpdatePresenter, Context context, String apkPath, int updateMode) {
    return commonUpdatePresenter.startNormalInstall(context, apkPath, updateMode);
  }

  public static void callDeleteApk(CommonUpdatePresenter commonUpdatePresenter, String apkPath) {
    commonUpdatePresenter.deleteApk(apkPath);
  }
}
