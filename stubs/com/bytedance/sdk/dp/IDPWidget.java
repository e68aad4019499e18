// Stand-in for ByteDance's DP content SDK (closed content service, not served): a content widget that the
// SDK's factory builds, shown through its fragment. The SDK is never set up here, so none is built.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {

    Fragment getFragment();
}
