/*
 * Holds one task record in private fields with plain accessors and converts it into a
 * TaskView.TaskEntity through toEntity. Only toEntity does any work: it maps fields onto the
 * entity and derives a progress label and a button flag.
 */
package com.ralsadex.bmservice.model.bean;

import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmservice.ui.view.TaskView;

public class TaskBean {

    private int amount;
    private String appPath;
    private String xcxPath;
    private int currentNum;

    private int id;
    private int planId;
    private String title;
    private int type;
    private String url;

    /**
     * These two fields, xcxPath, planId and startTime are kept on the bean but not copied by
     * toEntity.
     */
    private String xcxAppId;
    private String xcxGhId;
    private int startTime;
    private int maxNum;

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }
    public int getPlanId() {
        return planId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setType(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public String getUrl() {
        return url;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
    public int getAmount() {
        return amount;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }
    public int getMaxNum() {
        return maxNum;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }
    public String getAppPath() {
        return appPath;
    }

    public void setXcxPath(String xcxPath) {
        this.xcxPath = xcxPath;
    }
    public String getXcxPath() {
        return xcxPath;
    }

    public void setXcxAppId(String xcxAppId) {
        this.xcxAppId = xcxAppId;
    }
    public String getXcxAppId() {
        return xcxAppId;
    }

    public void setXcxGhId(String xcxGhId) {
        this.xcxGhId = xcxGhId;
    }
    public String getXcxGhId() {
        return xcxGhId;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }
    public int getCurrentNum() {
        return currentNum;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
    public int getStartTime() {
        return startTime;
    }

    /**
     * Builds a new entity on each call. url becomes the image address and appPath becomes the
     * link.
     */
    public TaskView.TaskEntity toEntity() {
        TaskView.TaskEntity task = new TaskView.TaskEntity();
        task.setId(id);
        task.setType(type);
        // amount becomes a string, so 20 gives "20".
        task.setPointValues(amount + "");
        task.setImgUrl(url);
        task.setTitleContent(title);
        task.setLinkUrl(appPath);
        // Progress text: currentNum 3 and maxNum 5 give "3/5", and with both unset it reads "0/0".
        task.setButtonDesc(currentNum + "/" + maxNum);
        // The button shows only when ValidUtils accepts appPath, the same value used as the link.
        task.setShowButton(ValidUtils.isValidData(appPath));
        return task;
    }
}
