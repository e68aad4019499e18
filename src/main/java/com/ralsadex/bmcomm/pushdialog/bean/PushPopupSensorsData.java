/*
 * Holds the analytics properties for one push popup event as plain string fields with getters and
 * setters. The trigger is stored as a SensorsType, and getType turns it into an event name. One
 * object can therefore be reported first as a view and then, after its type and button name
 * change, as a click.
 */
package com.ralsadex.bmcomm.pushdialog.bean;

public class PushPopupSensorsData {
    //弹窗类型
    private String poppage_type;

    //消息类型
    private String message_type;

    //资源内容标题
    private String resource_content_title;

    //资源内容链接
    private String resource_content_url;

    //提醒描述
    private String remind_desc;

    //按钮名称
    private String element_name;

    //推送原因
    private String reason;

    //服务类型
    private String service_type;

    //消息id
    private String message_id;

    //资源id
    private String article_id;

    //资源类型
    private String article_type;

    //触发类型
    private SensorsType type;

    public String getPoppage_type() {
        return poppage_type;
    }

    public void setPoppage_type(String poppage_type) {
        this.poppage_type = poppage_type;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getResource_content_title() {
        return resource_content_title;
    }

    public void setResource_content_title(String resource_content_title) {
        this.resource_content_title = resource_content_title;
    }

    public String getResource_content_url() {
        return resource_content_url;
    }

    public void setResource_content_url(String resource_content_url) {
        this.resource_content_url = resource_content_url;
    }

    public String getRemind_desc() {
        return remind_desc;
    }

    public void setRemind_desc(String remind_desc) {
        this.remind_desc = remind_desc;
    }

    public String getElement_name() {
        return element_name;
    }

    public void setElement_name(String element_name) {
        this.element_name = element_name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getArticle_type() {
        return article_type;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    /**
     * Maps the stored trigger to its event name: PUSH_POPUP_VIEW gives "push_popup_view",
     * PUSH_POPUP_CLICK gives "push_popup_click", and null gives an empty string.
     */
    public String getType() {
        if (type == null) return "";
        switch (type) {
            case PUSH_POPUP_VIEW:
                return "push_popup_view";
            case PUSH_POPUP_CLICK:
                return "push_popup_click";
            default:
                return "";
        }
    }

    /**
     * Overwrites only the trigger; every other field keeps its earlier value, so a reused object
     * reports those values again.
     */
    public void setType(SensorsType type) {
        this.type = type;
    }

    /**
     * The two popup events this data can describe; a new constant also needs a case in getType, or
     * it reports an empty name.
     */
    public enum SensorsType {
        PUSH_POPUP_VIEW,
        PUSH_POPUP_CLICK
    }
}
