/*
 * Holds the newest message of a category for display: ids, time, read and click flags, texts,
 * image references, a link and routing values, plus an ExtraAttribute borrowed from MessageBean.
 * Every value is stored and returned exactly as given, with no parsing or checks. The flags are
 * text rather than booleans, so code must compare them as strings.
 */
package com.ralsadex.bmcomm.bean;

public class LatestMessageBean {
    private String msgId; //消息ID
    /**
     * Defaults to 0 when never set; it is held as a long here, while MessageBean.PopupBean keeps
     * its msgTime as text.
     */
    private long msgTime; //消息时间
    /**
     * Compare with equals on the string; a null value matches neither code.
     */
    private String isRead; //是否已读 0-未读 1-已读
    /**
     * Both click flags are text codes like isRead and start null until set.
     */
    private String isClickGlobal; //首页是否曾点击 0-否 1-是
    private String isClickClassify;  //分类是否曾点击 0-否 1-是
    /**
     * Kept as text; if copied into a MessageBean.MessageList, that class's getItemType parses it,
     * and only 2 to 5 come back unchanged as view types.
     */
    private String displayType; //展示方式： -1-直接跳转 0-展示列表 1-图片+入口 2-图片 3-图片+状态 4-文字 5-文字+状态
    private String messageTitle; //消息标题
    private String messageContent; //消息正文
    private String iconContent; //图标角标：数字，最多显示三位数，出小红点时不传
    private String iconImage; //图标图片：传值为“xxx“，客户端使用相对路径拼接，传值为”http://“时，客户端直接使用远程图片地址
    private String contentImage; //消息图片
    private String contentStatusImage; //消息状态
    private String skipLinks; //跳转链接
    /**
     * Shared type with MessageBean; its event payload is stored as JSON text and is only parsed
     * when getEventValue is called.
     */
    private MessageBean.ExtraAttribute extraAttribute; //扩展字段
    /**
     * An int here but a String in MessageBean.MessageList, so copying between them needs a
     * conversion, and an unset value reads as 0 rather than null.
     */
    private int skipType;
    /**
     * These routing values are plain strings with no format enforced in this class; each stays
     * null until set.
     */
    private String conditionType;
    private String pushType;
    private String requirementName;
    private String businessPartyType;
    private String requestId;
    private String pushUserType;
    private String requirementType;
    private String iconType;


    public String getMsgId() {

        return msgId;
    }

    public void setMsgId(String msgId) {

        this.msgId = msgId;
    }

    public long getMsgTime() {

        return msgTime;
    }

    public void setMsgTime(long msgTime) {

        this.msgTime = msgTime;
    }

    public String getIsRead() {

        return isRead;
    }

    public void setIsRead(String isRead) {

        this.isRead = isRead;
    }

    public String getIsClickGlobal() {

        return isClickGlobal;
    }

    public void setIsClickGlobal(String isClickGlobal) {

        this.isClickGlobal = isClickGlobal;
    }

    public String getIsClickClassify() {

        return isClickClassify;
    }

    public void setIsClickClassify(String isClickClassify) {

        this.isClickClassify = isClickClassify;
    }

    public String getMessageTitle() {

        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {

        this.messageTitle = messageTitle;
    }

    public String getMessageContent() {

        return messageContent;
    }

    public void setMessageContent(String messageContent) {

        this.messageContent = messageContent;
    }

    public String getIconContent() {

        return iconContent;
    }

    public void setIconContent(String iconContent) {

        this.iconContent = iconContent;
    }

    public String getIconImage() {

        return iconImage;
    }

    public void setIconImage(String iconImage) {

        this.iconImage = iconImage;
    }

    public String getContentImage() {

        return contentImage;
    }

    public void setContentImage(String contentImage) {

        this.contentImage = contentImage;
    }

    public String getContentStatusImage() {

        return contentStatusImage;
    }

    public void setContentStatusImage(String contentStatusImage) {

        this.contentStatusImage = contentStatusImage;
    }

    public String getDisplayType() {

        return displayType;
    }

    public void setDisplayType(String displayType) {

        this.displayType = displayType;
    }

    public int getSkipType() {

        return skipType;
    }

    public void setSkipType(int skipType) {

        this.skipType = skipType;
    }

    public String getSkipLinks() {

        return skipLinks;
    }

    public void setSkipLinks(String skipLinks) {

        this.skipLinks = skipLinks;
    }

    /**
     * Returns the held instance, so changes made through it show up in this bean.
     */
    public MessageBean.ExtraAttribute getExtraAttribute() {

        return extraAttribute;
    }

    public void setExtraAttribute(MessageBean.ExtraAttribute extraAttribute) {

        this.extraAttribute = extraAttribute;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getRequirementName() {
        return requirementName;
    }

    public void setRequirementName(String requirementName) {
        this.requirementName = requirementName;
    }

    public String getBusinessPartyType() {
        return businessPartyType;
    }

    public void setBusinessPartyType(String businessPartyType) {
        this.businessPartyType = businessPartyType;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getPushUserType() {
        return pushUserType;
    }

    public void setPushUserType(String pushUserType) {
        this.pushUserType = pushUserType;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public String getRequirementType() {
        return requirementType;
    }

    public void setRequirementType(String requirementType) {
        this.requirementType = requirementType;
    }
}
