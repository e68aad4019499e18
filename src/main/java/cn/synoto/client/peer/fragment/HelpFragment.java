/*
 * Shows a help page in a WebView under an action bar with a back button, and reports entering and
 * leaving the screen to DataReporter.
 */
package cn.synoto.client.peer.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.synoto.client.R;
import cn.synoto.sdk.SynotoManager;

import com.adups.synoto.datareportor.DataReporter;

public class HelpFragment extends Fragment {
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help, parent, false);
        TextView title = (TextView) rootView.findViewById(R.id.actionbar_title);
        title.setText(R.string.help);

        ImageButton back = (ImageButton) rootView.findViewById(R.id.actionbar_btn_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        WebView webView = (WebView) rootView.findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // The help URL is filled with an empty string when SynotoManager.isGeneric is true, and
        // with the lowercased CID otherwise.
        webView.loadUrl(getString(R.string.help_url, SynotoManager.isGeneric ? "" : SynotoManager.CID.toLowerCase()));
        webView.requestFocus();
        return rootView;
    }

    @Override
    public void onPause() {
        // Exit is reported before super.onPause and entry after super.onResume, so each visible
        // period yields one enter event and one exit event.
        DataReporter.reportExit("事件_帮助_退出");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DataReporter.reportEnter("事件_帮助_进入");
    }
}
