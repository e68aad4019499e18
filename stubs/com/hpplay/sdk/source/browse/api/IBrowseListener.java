// Stand-in for the Lelink (hpplay) casting SDK's IBrowseListener (closed SDK, not served): the
// receivers a browse found.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
