/*
 * Renders a placeholder for a page or card section that has no data or failed to load. It chooses
 * the image, the text and the layout from emptyType, the request path and an EmptyContent supplied
 * by the host. The whole-page no-data case and the page-style cases pin the image at a fixed share
 * of the screen height after layout, while part-style cases use margins from EmptyContent. The
 * refresh button re-requests the card named in actionParams and is hidden in the part-empty case.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.bean.EmptyContent;
import com.ralsadex.bmcomm.tangram.model.TangramJsonBuilder;
import com.ralsadex.bmcomm.tangram.servicemanager.IEmptyContent;
import com.ralsadex.bmcomm.tangram.servicemanager.IRefreshOffset;
import com.ralsadex.bmcomm.tangram.view.EmptyView;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.libaarwrapper.R;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import org.json.JSONObject;

public class EmptyCell extends BaseBindCell<EmptyView> {
    /**
     * Substrings matched against path to choose the part-empty text for each selected tab.
     */
    public static final String TAB0 = "selectedIndex=0";
    public static final String TAB1 = "selectedIndex=1";
    public static final String TAB2 = "selectedIndex=2";

    private int emptyType;
    private String path;
    private IRefreshOffset refreshOffset;

    @Override
    public void onParseJson(JSONObject jsonObject, MVHelper resolver) {
        emptyType = jsonObject.optInt("emptyType");
        path = jsonObject.optString("path");
    }

    @Override
    public void onBindViewOnce(EmptyView view) {
        EmptyContent emptyContent = getEmptyContent();
        // Fetched at bind time; the layout callback reads it later and falls back to a zero offset
        // when no host supplies the service.
        refreshOffset=serviceManager.getService(IRefreshOffset.class);
        view.getTvRefresh().setVisibility(View.VISIBLE);
        view.getTvRefresh().setOnClickListener(v -> {
            // Repeated taps that DoubleClickUtil flags as double clicks are ignored.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            refreshCard(actionParams.optString("cardId"), actionParams);
        });
        // Zero means no image; in part style it selects the text-only layout below.
        int imgRes = 0;
        int textErrorRes;
        if (TangramJsonBuilder.EMPRT_TYPE_NODATA_PAGE == emptyType) {
            view.getTvTitle().setText(BaseApplication.getInstance().getResources().getString(emptyContent.getTextPageEmptyRes()));
            view.getImage().setBackgroundResource(emptyContent.getImgEmptyRes());
            view.initTextMargin(Style.dp2px(16));
            initPageImgPosition(view);
        }else {
            if (TangramJsonBuilder.EMPRT_TYPE_NODATA_PART == emptyType) {   //部件空
                // For requests with reqCode 1025 or 1031, tabs 0 and 1 get the no-event text and
                // tab 2 gets the look-forward text; other paths keep EmptyContent's part text. The
                // change is made on the object the service returned.
                if (path.contains("reqCode=1025") || path.contains("reqCode=1031")) {
                    if (path.contains(TAB0) || path.contains(TAB1)) {
                        emptyContent.setTextPartEmptyRes(R.string.base_no_event_empty);
                    } else if (path.contains(TAB2)) {
                        emptyContent.setTextPartEmptyRes(R.string.base_look_forward_empty);
                    }
                }
                if (emptyContent.isPartHasImg()) {
                    imgRes = emptyContent.getImgEmptyRes();
                }
                textErrorRes = emptyContent.getTextPartEmptyRes();
                view.getTvRefresh().setVisibility(View.INVISIBLE);
            }else { //错误，包括业务异常和网络异常
                // With no network connection, the generic network-error image and text replace
                // EmptyContent's own error resources.
                if (!NetworkUtils.isConnected()) {  //网络异常
                    if (emptyContent.isPartHasImg()) {
                        imgRes = R.drawable.base_http_error;
                    }
                    textErrorRes = R.string.base_http_error1;
                } else {
                    if (emptyContent.isPartHasImg()) {
                        imgRes = emptyContent.getImgErrorRes();
                    }
                    textErrorRes = emptyContent.getTextErrorRes();
                }
            }
            //整屏/局部
            if (emptyContent.isPageStyle()) {
                view.getImage().setVisibility(View.VISIBLE);
                view.getImage().setBackgroundResource(imgRes);
                view.initTextMargin(Style.dp2px(16));
                initPageImgPosition(view);
            } else {
                int textMargin;
                // Example: with an image, the image gets EmptyContent's top margin and the text
                // sits 16dp under it; without one, the image is gone and the text uses
                // getTextPartTop instead.
                if (imgRes != 0) {  //图片+文字
                    view.getImage().setVisibility(View.VISIBLE);
                    view.getImage().setBackgroundResource(imgRes);
                    view.initImageMargin(Style.dp2px(emptyContent.getImgPartTop()));
                    textMargin = 16;
                } else {  //只有文字
                    view.getImage().setVisibility(View.GONE);
                    textMargin = emptyContent.getTextPartTop();
                }
                view.initTextMargin(Style.dp2px(textMargin));
            }
            view.getTvTitle().setText(BaseApplication.getInstance().getResources().getString(textErrorRes));
        }
    }

    /**
     * Waits for attachment and the first layout with a non-zero size, because the window position
     * is unknown before then; the listener removes itself so the positioning runs once.
     */
    private void initPageImgPosition(EmptyView view){
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                            return;
                        }
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int[] originalPosition = new int[2];
                        view.getLocationInWindow(originalPosition);
                        View image = view.getImage();
                        int offset = refreshOffset != null ? refreshOffset.getOffset() : 0;
                        ViewGroup.MarginLayoutParams info = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
                        // Places the image top at 19% of the app screen height measured from the
                        // window top, plus the host offset. Example: a screen height of 2000, a
                        // view top at y 600 and an offset of 0 give a topMargin of 380 - 600 =
                        // -220.
                        info.topMargin = (int) (ScreenUtils.getAppScreenHeight() * 0.19f) - originalPosition[1] + offset;
                        image.setLayoutParams(info);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    /**
     * Never returns null: a missing service and a null result both fall back to a fresh default
     * EmptyContent.
     */
    private EmptyContent getEmptyContent() {
        IEmptyContent service = serviceManager.getService(IEmptyContent.class);
        if (service == null) {
            return new EmptyContent();
        }
        EmptyContent emptyContent = service.getEmptyContent();
        if (emptyContent != null) {
            return emptyContent;
        }
        return new EmptyContent();
    }
}
