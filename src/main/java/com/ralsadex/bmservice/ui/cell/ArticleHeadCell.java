/*
 * Parses an article header from Tangram JSON into three text contents (title, time and read count)
 * and binds them onto an ArticleHeadView once. While parsing, it also passes the inherited track
 * parameters to an ArticleReportNotice service when one can be found. onParseJson must run before
 * onBindViewOnce, because binding copies the contents that parsing filled.
 */
package com.ralsadex.bmservice.ui.cell;

import android.graphics.Typeface;

import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmcomm.tangram.cell.TextCellContent;
import com.ralsadex.bmservice.interfaces.ArticleReportNotice;
import com.ralsadex.bmservice.ui.view.ArticleHeadView;
import com.ralsadex.bmservice.utils.VipFormatUtils;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

public class ArticleHeadCell extends BaseCardCell<ArticleHeadView> {

    private TextCellContent title = new TextCellContent();
    private TextCellContent time = new TextCellContent();
    private TextCellContent views = new TextCellContent();

    @Override
    public void onParseJson(JSONObject params, MVHelper helper) {
        super.onParseJson(params, helper);
        // The report notice is optional: with no service manager or no registered service,
        // tracking is skipped and parsing carries on.
        ArticleReportNotice notice = null;
        if (serviceManager != null) {
            notice = serviceManager.getService(ArticleReportNotice.class);
        }
        if (notice != null) {
            notice.sendTrackParams(trackParams);
        }
        JSONObject titleParams = params.optJSONObject("titleParams");
        JSONObject timeParams = params.optJSONObject("timeParams");
        // The read count is read from the "readCount" key, unlike its siblings, which use
        // "...Params" keys.
        JSONObject viewsParams = params.optJSONObject("readCount");
        if (titleParams != null) {
            title.onParseJson(titleParams, helper);
        }
        if (timeParams != null) {
            time.onParseJson(timeParams, helper);
        }
        if (viewsParams != null) {
            views.onParseJson(viewsParams, helper);
        }
        // Formatting runs even when "readCount" is absent, so it receives whatever text the views
        // content already holds.
        views.setTextContent(VipFormatUtils.formatViewNum(views.getTextContent()));
    }

    @Override
    public void onBindViewOnce(ArticleHeadView view) {
        super.onBindViewOnce(view);
        title.onBindView(view.getTitle());
        time.onBindView(view.getTime());
        views.onBindView(view.getViews());
        // The bold typeface is set after the title content is bound, so it is applied last.
        view.getTitle().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
