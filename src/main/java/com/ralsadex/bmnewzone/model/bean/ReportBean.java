/*
 * Carries the fields of one analytics report, using snake_case names for the event properties, and
 * turns the SensorsType enum into a lowercase event type string. toString prints every field and
 * goes through getType, so the type appears as that string rather than as an enum name.
 */
package com.ralsadex.bmnewzone.model.bean;

public class ReportBean {
    private String current_page_url;
    private String current_page_name;
    private String activity_id;
    private String activity_name;
    private String poppage_type;
    private String element_name;
    /**
     * diversion_view -->分流页展示
     * diversion_click -->分流页点击
     * activity_page_view -->活动页展示
     * activity_page_click -->活动页点击
     */
    private SensorsType type;

    public String getCurrent_page_url() {
        return current_page_url;
    }

    public void setCurrent_page_url(String current_page_url) {
        this.current_page_url = current_page_url;
    }

    public String getCurrent_page_name() {
        return current_page_name;
    }

    public void setCurrent_page_name(String current_page_name) {
        this.current_page_name = current_page_name;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getPoppage_type() {
        return poppage_type;
    }

    public void setPoppage_type(String poppage_type) {
        this.poppage_type = poppage_type;
    }

    public String getElement_name() {
        return element_name;
    }

    public void setElement_name(String element_name) {
        this.element_name = element_name;
    }

    public void setType(SensorsType type) {
        this.type = type;
    }

    /**
     * Example: ACTIVITY_PAGE_CLICK yields "activity_page_click". A null type yields "", which
     * toString then shows as "type=" with nothing after it.
     */
    public String getType() {
        if (type == null) {
            return "";
        }
        switch (type) {
            case DIVERSION_VIEW:
                return "diversion_view";
            case DIVERSION_CLICK:
                return "diversion_click";
            case ACTIVITY_PAGE_VIEW:
                return "activity_page_view";
            case ACTIVITY_PAGE_CLICK:
                return "activity_page_click";
        }
        // Reached only for a SensorsType constant that has no case above, and such a type is
        // reported as empty.
        return "";
    }

    @Override
    public String toString() {
        return "ReportBean{" +
                "current_page_url='" + current_page_url + '\'' +
                ", current_page_name='" + current_page_name + '\'' +
                ", activity_id='" + activity_id + '\'' +
                ", activity_name='" + activity_name + '\'' +
                ", poppage_type='" + poppage_type + '\'' +
                ", element_name='" + element_name + '\'' +
                ", type=" + getType() +
                '}';
    }

    /**
     * Each constant maps to one string in getType; a new constant needs its own case there, or it
     * reports as "".
     */
    public enum SensorsType {
        DIVERSION_VIEW, DIVERSION_CLICK, ACTIVITY_PAGE_VIEW, ACTIVITY_PAGE_CLICK
    }
}
