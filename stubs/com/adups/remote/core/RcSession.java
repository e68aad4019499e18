// Stand-in for the remote-assistance SDK's privileged session com.adups.remote.core.RcSession
// (closed, not served): the system package manager it grants. No such session is ever handed out
// here (SdkManager.getRcSession answers null: the app has no system rights).
package com.adups.remote.core;

import android.content.pm.IPackageInstallObserver;
import android.net.Uri;

public interface RcSession {

    interface SystemPackageManager {
        void installPackage(Uri apk, IPackageInstallObserver observer, int flags, String installer);
    }

    SystemPackageManager getPackageManager();
}
