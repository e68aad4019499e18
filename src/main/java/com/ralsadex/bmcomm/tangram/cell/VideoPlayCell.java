/*
 * Parses a video entry and binds a placeholder view to a video-control service. onBindViewOnce
 * registers the view with IVideoCtrl under the card's position and this cell's position, shows the
 * video URL on the view and starts playback through the same service on click. unbindView
 * unregisters the view. getNetVideoBitmap separately reads the first frame of a remote video and
 * falls back to a black image.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.ralsadex.bmcomm.tangram.servicemanager.ICardPosition;
import com.ralsadex.bmcomm.tangram.servicemanager.IVideoCtrl;
import com.ralsadex.bmcomm.tangram.view.VideoPlaceHolderView;
import com.tmall.wireless.tangram.MVHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class VideoPlayCell extends BaseBindCell<VideoPlaceHolderView> {
    private String TAG = "VideoPlayCell";
    //视频地址
    private String videoUrl;
    //视频标题
    private TextCellContent title = new TextCellContent();
    //封面参数
    private JSONObject coverParams;
    private Bitmap bitmap;
    private JSONObject supports;

    @Override
    public void onParseJson(JSONObject data, MVHelper helper) {
        videoUrl = data.optString("videoUrl");
        // titleParams may be missing; TextCellContent then keeps its defaults.
        title.onParseJson(data.optJSONObject("titleParams"), helper);
        coverParams = data.optJSONObject("coverParams");
        supports = data.optJSONObject("supports");
    }

    @Override
    public void onBindViewOnce(VideoPlaceHolderView view) {
        IVideoCtrl service = serviceManager.getService(IVideoCtrl.class);
        ICardPosition positionService = serviceManager.getService(ICardPosition.class);
        // The card position is read once here and captured by the click listener, so a click uses
        // the position from bind time.
        int cardPos = positionService.getPosition(parent);
        service.bindView(view, cardPos, pos);
        view.setImageUrl(videoUrl);
        view.setOnClickListener(v -> { service.play(view, cardPos, pos, videoUrl); });
    }

    /**
     * Reads the frame synchronously over the network on the calling thread and also stores the
     * result in the bitmap field.
     */
    public Bitmap getNetVideoBitmap(String videoUrl) {
        // 获取网络视频第一帧
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        bitmap = null;
        try {
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            // bitmap is a field; it is cleared above so a failed read falls back to the placeholder.
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            Log.d(TAG, "getNetVideoBitmap() exception =" + e.toString());
        } finally {
            try {
                // Released in finally so the retriever is freed whether or not the frame read
                // failed; release can itself throw IOException, which is only logged.
                retriever.release();
            } catch (java.io.IOException e) {
                Log.d(TAG, "release() exception =" + e);
            }
        }
        // 未取到帧时返回黑色占位图
        Bitmap bm = Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.parseColor("#000000"));//设置Bitmap的背景色
        if (bitmap == null) {
            return bm;
        }
        return bitmap;
    }

    @Override
    public void unbindView(VideoPlaceHolderView view) {
        super.unbindView(view);
        // Unregisters the view from IVideoCtrl after base unbinding, undoing the bindView call
        // made in onBindViewOnce.
        serviceManager.getService(IVideoCtrl.class).unBindView(view);
    }
}
