/*
 * Shows a task card with an image, a title, a point value and an optional button. Parsing builds a
 * fresh TaskView.TaskEntity, and binding hands it to the view in one call. The image is held in an
 * ImageCellContent that follows the cell's bind, post-bind and unbind steps.
 */
package com.ralsadex.bmservice.ui.cell;

import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmcomm.tangram.cell.ImageCellContent;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmservice.ui.view.TaskView;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

/**
 * 任务
 *
 */
public class TaskCell extends BaseCardCell<TaskView> {

    private ImageCellContent imageCellContent = new ImageCellContent();
    /**
     * Overwritten only when buttonParams is present, so a payload without it keeps the action from
     * an earlier parse.
     */
    private JSONObject buttonActionParams;
    private String buttonActionUrl;
    TaskView.TaskEntity taskEntity;

    @Override
    public void onParseJson(JSONObject cardData, MVHelper helper) {
        super.onParseJson(cardData, helper);

        // The content gets the service manager before parsing so both steps can use it.
        imageCellContent.setServiceManager(serviceManager);
        imageCellContent.onParseJson(cardData.optJSONObject("imgParams"), helper);

        String title = cardData.optString("title");
        String pointValues = cardData.optString("pointValues");
        String buttonDesc = cardData.optString("buttonDesc");
        JSONObject buttonParams = cardData.optJSONObject("buttonParams");
        // Without buttonParams the button stays hidden.
        boolean show = false;
        if(buttonParams != null){
            show = buttonParams.optBoolean("show",false);
            buttonActionParams = buttonParams.optJSONObject("actionParams");
        }

        if(buttonActionParams != null){
            // optString gives an empty string when actionUrl is missing, which isValidData is then
            // used to reject when deciding visibility.
            buttonActionUrl = buttonActionParams.optString("actionUrl");
        }

        // A new entity per parse, so earlier task values do not carry over into the view data.
        taskEntity = new TaskView.TaskEntity();
        taskEntity.setTitleContent(title);
        taskEntity.setPointValues(pointValues);
        taskEntity.setButtonDesc(buttonDesc);

        // the button is only shown when it also has a valid action url
        show = show && ValidUtils.isValidData(buttonActionUrl);
        taskEntity.setShowButton(show);

    }

    @Override
    public void onBindViewOnce(TaskView pureCell) {
        super.onBindViewOnce(pureCell);
        imageCellContent.onBindView(pureCell.getImageView());
        // The image is bound before the entity fills the rest of the view.
        pureCell.initData(taskEntity);
    }

    @Override
    public void postBindView(TaskView pureView) {
        super.postBindView(pureView);
        imageCellContent.onPostBindView(pureView.getImageView());
    }

    @Override
    public void unbindView(TaskView pureView) {
        super.unbindView(pureView);
        imageCellContent.onUnbindView(pureView.getImageView());
    }
}
