package com.ralsadex.libshare;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libwechat.WxApiManager;
import com.ralsadex.libwechat.WxShareListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * The share panel: each show* call adds its target (a web page to a WeChat chat or to Moments, or the
 * system's share sheet for the link); a tap shares and closes the panel. WeChat's answer goes to the
 * share listener.
 */
public class ShareDialog extends DialogFragment {

    private String title;
    private WxShareListener shareListener;
    private String webpageUrl;
    private String webpageTitle;
    private String webpageDescription;
    private byte[] thumbData;
    private boolean session;
    private boolean timeline;
    private boolean more;
    private int environment;
    private String programUserName;
    private String programPath;

    public static ShareDialog newInstance() {
        return new ShareDialog();
    }

    /**
     * The back-end environment (HOST_TYPE) of the shared content: a web page share carries its own
     * link, so it does not change these shares.
     */
    public ShareDialog setEnvironment(int environment) {
        this.environment = environment;
        return this;
    }

    public ShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareDialog setShareListener(WxShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public ShareDialog showWebpageSceneSession(String url, String title, String description, byte[] thumbData) {
        setWebpage(url, title, description, thumbData);
        session = true;
        return this;
    }

    public ShareDialog showWebpageSceneTimeline(String url, String title, String description, byte[] thumbData) {
        setWebpage(url, title, description, thumbData);
        timeline = true;
        return this;
    }

    /**
     * The chat target shares a mini-program card (page url for WeChat versions without mini programs)
     * when the program is open, else the page itself. The formal environment (HOST_TYPE 0) shares the
     * released program, the others its preview.
     */
    public ShareDialog showProgram(String userName, String url, String path, String title, String description,
                                   byte[] thumbData, boolean isOpen) {
        setWebpage(url, title, description, thumbData);
        programUserName = isOpen ? userName : null;
        programPath = path;
        session = true;
        return this;
    }

    public ShareDialog showMore() {
        more = true;
        return this;
    }

    private void setWebpage(String url, String title, String description, byte[] thumbData) {
        this.webpageUrl = url;
        this.webpageTitle = title;
        this.webpageDescription = description;
        this.thumbData = thumbData;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.libshare_dialog, container, false);
        ((TextView) view.findViewById(R.id.share_title)).setText(title);
        bind(view.findViewById(R.id.share_weixin), session, v -> shareToWx(SendMessageToWX.Req.WXSceneSession));
        bind(view.findViewById(R.id.share_weixin_circle), timeline, v -> shareToWx(SendMessageToWX.Req.WXSceneTimeline));
        bind(view.findViewById(R.id.share_more), more, v -> shareMore());
        view.findViewById(R.id.share_close).setOnClickListener(v -> dismiss());
        return view;
    }

    private static void bind(View item, boolean shown, View.OnClickListener listener) {
        item.setVisibility(shown ? View.VISIBLE : View.GONE);
        item.setOnClickListener(listener);
    }

    private void shareToWx(int scene) {
        WxApiManager manager = WxApiManager.getInstance();
        if (shareListener != null) {
            manager.setWxShareListener(shareListener);
        }
        if (programUserName != null && scene == SendMessageToWX.Req.WXSceneSession) {
            manager.shareMiniProgram(requireContext(), environment == 0 ? 0 : 2, programUserName, webpageUrl,
                    programPath, webpageTitle, webpageDescription, thumbData);
        } else {
            manager.shareWebpage(requireContext(), scene, webpageUrl, webpageTitle, webpageDescription, thumbData);
        }
        dismiss();
    }

    private void shareMore() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, webpageTitle);
        send.putExtra(Intent.EXTRA_TEXT, webpageUrl);
        startActivity(Intent.createChooser(send, title));
        dismiss();
    }
}
