package com.ralsadex.bmcomm.pushdialog.bean;

/**
 * A push message that opens a popup (BasePushDialogFragment reads it with Gson from the message's
 * JSON): who sent it and why, and the popup itself. Times and counts come as strings.
 */
public class PushPopupBean {

    private String msgId;
    private String requestId;
    private String pushType;
    private String popupType;
    private String displayType;
    private String businessPartyType;
    private String requirementCode;
    private String requirementName;
    private PopupDTO popup;

    public String getMsgId() {
        return msgId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPushType() {
        return pushType;
    }

    public String getPopupType() {
        return popupType;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getBusinessPartyType() {
        return businessPartyType;
    }

    public String getRequirementCode() {
        return requirementCode;
    }

    public String getRequirementName() {
        return requirementName;
    }

    public PopupDTO getPopup() {
        return popup;
    }

    /**
     * The popup: title, content, image, the buttons as a JSON array string, and the queueing values
     * (message time, expiry in seconds, priority, merge count).
     */
    public static class PopupDTO {
        private String title;
        private String content;
        private String img;
        private String button;
        private String msgTime;
        private String expire;
        private String priority;
        private String mergeTimes;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getButton() {
            return button;
        }

        public String getMsgTime() {
            return msgTime;
        }

        public String getExpire() {
            return expire;
        }

        public String getPriority() {
            return priority;
        }

        public String getMergeTimes() {
            return mergeTimes;
        }
    }
}
