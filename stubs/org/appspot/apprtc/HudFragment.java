// Stand-in for the AppRTC demo's org.appspot.apprtc.HudFragment (the WebRTC call statistics
// overlay; not served): an empty overlay, as no WebRTC call runs here to report statistics.
package org.appspot.apprtc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class HudFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
