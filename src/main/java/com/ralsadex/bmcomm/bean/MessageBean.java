/*
 * Models a paged message list and the data attached to each message. MessageBean wraps the page
 * values and a list of MessageList items; each item carries its texts, images and flags, plus
 * nested PopupBean and OtherData objects that travel with it through an Android Parcel, and an
 * ExtraAttribute whose eventValue text is parsed into an EventValue only when read.
 * MessageList.getItemType turns displayType and messageType into view type 2, 3, 4 or 5 for a
 * multi-item list adapter. In each Parcelable class, reads and writes must keep the same field
 * order.
 */
package com.ralsadex.bmcomm.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Carries one page as received: offset, pageSize and total, a time value, and the items in list;
 * no field is checked or derived here.
 */
public class MessageBean {

    private int offset;
    private int pageSize;
    private long total;
    /**
     * Not included by toString, so log lines built from it leave this value out.
     */
    private long time;

    /**
     * Prints the list through List.toString; MessageList has no toString of its own, so each item
     * shows in Object's default class-and-hash form.
     */
    @Override
    public String toString() {

        return "MessageBean{" +
                "offset=" + offset +
                ", pageSize=" + pageSize +
                ", total=" + total +
                ", list=" + list +
                '}';
    }

    /**
     * Null until set; callers that iterate it must check for null first.
     */
    private List<MessageList> list;

    public int getOffset() {

        return offset;
    }

    public void setOffset(int offset) {

        this.offset = offset;
    }

    public int getPageSize() {

        return pageSize;
    }

    public void setPageSize(int pageSize) {

        this.pageSize = pageSize;
    }

    public long getTotal() {

        return total;
    }

    public void setTotal(long total) {

        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this bean.
     */
    public List<MessageList> getList() {

        return list;
    }

    public void setList(List<MessageList> list) {

        this.list = list;
    }

    public long getTime() {

        return time;
    }

    public void setTime(long time) {

        this.time = time;
    }

    /**
     * One message item. Its view type comes from getItemType, and it can be passed between Android
     * components as a Parcelable; the Parcel constructor and writeToParcel decide which fields
     * survive that trip.
     */
    public static class MessageList implements MultiItemEntity, Parcelable {
        private String messageTitle;
        private String messageContent;
        private String iconContent;
        private String iconImage;
        private ExtraAttribute extraAttribute;
        /**
         * Numeric text; getItemType parses it with Integer.parseInt, so null, empty or non-digit
         * text sends that method to its fallback of 2.
         */
        private String displayType;
        private String skipLinks;
        private String isRead;
        /**
         * Text here, while LatestMessageBean keeps skipType as an int, so values copied between
         * the two need converting.
         */
        private String skipType;
        private String messageName;
        private String noticContent;
        private String noticTitle;
        private String noticImage;
        private String pushType;
        private String contentImage;
        private String contentStatusImage;
        private String deviceId;
        private long msgTime;
        private String msgId;
        /**
         * Consulted by getItemType only when displayType parses to a number outside 2 to 5.
         */
        private int messageType;
        /**
         * Neither this field nor extraAttribute is written to the Parcel, so an item rebuilt from
         * a Parcel has both null.
         */
        private PushMessage extraParameter;
        private String conditionType;
        private String iconType;
        /**
         * Nested Parcelable written with writeParcelable; a null value is recorded in the Parcel
         * and restored as null.
         */
        private PopupBean popup;
        private String popupType;
        private String requirementCode;
        private String requirementType;
        /**
         * Nested Parcelable carried the same way as popup, null included.
         */
        private OtherData otherData;
        private String requirementName;
        private String businessPartyType;
        private String requestId;
        private String pushUserType;

        public String getConditionType() {

            return conditionType;
        }

        public void setConditionType(String conditionType) {

            this.conditionType = conditionType;
        }

        public String getIconType() {

            return iconType;
        }

        public void setIconType(String iconType) {

            this.iconType = iconType;
        }

        public PopupBean getPopup() {

            return popup;
        }

        public void setPopup(PopupBean popup) {

            this.popup = popup;
        }

        public String getPopupType() {

            return popupType;
        }

        public void setPopupType(String popupType) {

            this.popupType = popupType;
        }

        public String getRequirementCode() {

            return requirementCode;
        }

        public void setRequirementCode(String requirementCode) {

            this.requirementCode = requirementCode;
        }

        public String getRequirementType() {

            return requirementType;
        }

        public void setRequirementType(String requirementType) {

            this.requirementType = requirementType;
        }

        public int getMessageType() {

            return messageType;
        }

        public void setMessageType(int messageType) {

            this.messageType = messageType;
        }

        public long getMsgTime() {

            return msgTime;
        }

        public void setMsgTime(long msgTime) {

            this.msgTime = msgTime;
        }

        public String getMsgId() {

            return msgId;
        }

        public void setMsgId(String msgId) {

            this.msgId = msgId;
        }

        public String getDeviceId() {

            return deviceId;
        }

        public void setDeviceId(String deviceId) {

            this.deviceId = deviceId;
        }

        public String getIsRead() {

            return isRead;
        }

        public void setIsRead(String isRead) {

            this.isRead = isRead;
        }

        public String getSkipType() {

            return skipType;
        }

        public void setSkipType(String skipType) {

            this.skipType = skipType;
        }

        public String getMessageName() {

            return messageName;
        }

        public void setMessageName(String messageName) {

            this.messageName = messageName;
        }

        public String getNoticContent() {

            return noticContent;
        }

        public void setNoticContent(String noticContent) {

            this.noticContent = noticContent;
        }

        public String getNoticTitle() {

            return noticTitle;
        }

        public void setNoticTitle(String noticTitle) {

            this.noticTitle = noticTitle;
        }

        public String getNoticImage() {

            return noticImage;
        }

        public void setNoticImage(String noticImage) {

            this.noticImage = noticImage;
        }

        public String getPushType() {

            return pushType;
        }

        public void setPushType(String pushType) {

            this.pushType = pushType;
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

        public String getDisplayType() {

            return displayType;
        }

        public void setDisplayType(String displayType) {

            this.displayType = displayType;
        }

        public String getSkipLinks() {

            return skipLinks;
        }

        public void setSkipLinks(String skipLinks) {

            this.skipLinks = skipLinks;
        }

        public ExtraAttribute getExtraAttribute() {

            return extraAttribute;
        }

        public void setExtraAttribute(ExtraAttribute extraAttribute) {

            this.extraAttribute = extraAttribute;
        }

        public PushMessage getExtraParameter() {
            return extraParameter;
        }

        public void setExtraParameter(PushMessage extraParameter) {
            this.extraParameter = extraParameter;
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

        /**
         * Maps the item to a view type that is always 2, 3, 4 or 5. A displayType of 2 to 5 is
         * returned as is; otherwise messageType decides. For example displayType "0" with
         * messageType 2 gives 5, displayType "1" with messageType 4 gives 2, and displayType "3"
         * gives 3 whatever messageType is.
         */
        @Override
        public int getItemType() {
            try {
                // displayType is parsed up to three times per call; if it is null or not an
                // integer the first parse throws, so messageType is never looked at and the result
                // is 2, e.g. displayType null with messageType 1 gives 2, not 4.
                if (Integer.parseInt(displayType) > 1 && Integer.parseInt(displayType) < 6) {
                    return Integer.parseInt(displayType);
                } else {
                    //block, normal：2,4
                    if (messageType == 1) {//notice
                        return 4;
                    } else if (messageType == 2) {//broadcast
                        return 5;
                    } else if (messageType == 3) {//interaction message（iot询问）
                        return 3;
                    } else if (messageType == 4) {//notice
                        // For messageType 4 the result depends on displayType again: 0 gives 4, 1
                        // gives 2, and any other value here, such as a negative number, matches
                        // neither branch and drops to the final return of 2.
                        if (Integer.parseInt(displayType) == 0) {//系统本身（e.g 抽奖通知用户，登录设备超标等。所有场景皆有）
                            return 4;
                        } else if (Integer.parseInt(displayType) == 1) {//活动,marketing
                            return 2;
                        }
                    } else {
                        // Any messageType other than 1 to 4, including the default 0, lands here.
                        return 2;
                    }
                }
            } catch (Exception e) {
                // Only a NumberFormatException from parseInt can arise in this block; it is
                // printed and the method falls through to 2.
                e.printStackTrace();
            }
            // Shared fallback for a failed parse and for messageType 4 with a displayType other
            // than 0 or 1.
            return 2;
        }

        /**
         * Rebuilds an item by reading values in exactly the order writeToParcel wrote them; a
         * field added to one method must be added at the same position in the other, or every
         * later value is read into the wrong field.
         */
        protected MessageList(Parcel in) {
            conditionType = in.readString();
            messageType = in.readInt();
            msgTime = in.readLong();
            msgId = in.readString();
            messageTitle = in.readString();
            messageContent = in.readString();
            messageName = in.readString();
            iconContent = in.readString();
            iconImage = in.readString();
            contentImage = in.readString();
            contentStatusImage = in.readString();
            deviceId = in.readString();
            displayType = in.readString();
            isRead = in.readString();
            skipType = in.readString();
            skipLinks = in.readString();
            pushType = in.readString();
            noticContent = in.readString();
            noticTitle = in.readString();
            noticImage = in.readString();
            iconType = in.readString();
            // Uses PopupBean's class loader so the nested object can be created from the Parcel; a
            // null written by writeParcelable reads back as null.
            popup = (PopupBean) in.readParcelable(PopupBean.class.getClassLoader());
            popupType = in.readString();
            requirementCode = in.readString();
            requirementType = in.readString();
            otherData = (OtherData) in.readParcelable(OtherData.class.getClassLoader());
            requirementName = in.readString();
            businessPartyType = in.readString();
            requestId = in.readString();
            pushUserType = in.readString();
        }

        /**
         * Writes fields in the order the Parcel constructor reads them, passing flags on to the
         * nested popup and otherData writes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(conditionType);
            dest.writeInt(messageType);
            dest.writeLong(msgTime);
            dest.writeString(msgId);
            dest.writeString(messageTitle);
            dest.writeString(messageContent);
            dest.writeString(messageName);
            dest.writeString(iconContent);
            dest.writeString(iconImage);
            dest.writeString(contentImage);
            dest.writeString(contentStatusImage);
            dest.writeString(deviceId);
            dest.writeString(displayType);
            dest.writeString(isRead);
            dest.writeString(skipType);
            dest.writeString(skipLinks);
            dest.writeString(pushType);
            dest.writeString(noticContent);
            dest.writeString(noticTitle);
            dest.writeString(noticImage);
            dest.writeString(iconType);
            dest.writeParcelable(popup, flags);
            dest.writeString(popupType);
            dest.writeString(requirementCode);
            dest.writeString(requirementType);
            dest.writeParcelable(otherData, flags);
            dest.writeString(requirementName);
            dest.writeString(businessPartyType);
            dest.writeString(requestId);
            dest.writeString(pushUserType);
        }

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this CREATOR by its name when unparceling a MessageList, including inside
         * arrays and lists, so it must stay public static final under this name.
         */
        public static final Parcelable.Creator<MessageList> CREATOR = new Creator<MessageList>() {
            @Override
            public MessageList createFromParcel(Parcel in) {
                return new MessageList(in);
            }

            @Override
            public MessageList[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new MessageList[size];
            }
        };
    }

    /**
     * Data for a popup attached to a message; every value, even ones named like times or counts,
     * is kept as text.
     */
    public static class PopupBean implements Parcelable {
        private String button;
        private String content;
        private String title;
        private String expire;
        private String mergeTimes;
        private String img;
        private String priority;
        private String serviceType;
        /**
         * Text here, unlike the long msgTime of MessageList, so the two cannot be compared without
         * parsing.
         */
        private String msgTime;

        public String getMsgTime() {
            return msgTime;
        }

        public void setMsgTime(String msgTime) {
            this.msgTime = msgTime;
        }

        /**
         * Reads the nine strings in the order writeToParcel writes them; changing one order
         * without the other shifts every following value.
         */
        protected PopupBean(Parcel in) {
            button = in.readString();
            content = in.readString();
            title = in.readString();
            expire = in.readString();
            mergeTimes = in.readString();
            img = in.readString();
            priority = in.readString();
            serviceType = in.readString();
            msgTime = in.readString();
        }

        /**
         * Used when MessageList reads its popup back with readParcelable.
         */
        public static final Creator<PopupBean> CREATOR = new Creator<PopupBean>() {
            @Override
            public PopupBean createFromParcel(Parcel in) {
                return new PopupBean(in);
            }

            @Override
            public PopupBean[] newArray(int size) {
                return new PopupBean[size];
            }
        };

        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public String getMergeTimes() {
            return mergeTimes;
        }

        public void setMergeTimes(String mergeTimes) {
            this.mergeTimes = mergeTimes;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order must mirror the Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(button);
            dest.writeString(content);
            dest.writeString(title);
            dest.writeString(expire);
            dest.writeString(mergeTimes);
            dest.writeString(img);
            dest.writeString(priority);
            dest.writeString(serviceType);
            dest.writeString(msgTime);
        }
    }

    /**
     * Extra numbers and an image URL attached to a message; the three numeric values are ints, so
     * nothing beyond the int range can be held.
     */
    public static class OtherData implements Parcelable {
        private int eventId;
        private int actionTime;
        private int requestId;
        private String imageUrl;

        /**
         * Reads three ints and then one string, matching the order of writeToParcel.
         */
        protected OtherData(Parcel in) {
            eventId = in.readInt();
            actionTime = in.readInt();
            requestId = in.readInt();
            imageUrl = in.readString();
        }

        /**
         * Used when MessageList restores otherData with readParcelable.
         */
        public static final Creator<OtherData> CREATOR = new Creator<OtherData>() {
            @Override
            public OtherData createFromParcel(Parcel in) {
                return new OtherData(in);
            }

            @Override
            public OtherData[] newArray(int size) {
                return new OtherData[size];
            }
        };

        public int getEventId() {
            return eventId;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public int getActionTime() {
            return actionTime;
        }

        public void setActionTime(int actionTime) {
            this.actionTime = actionTime;
        }

        public int getRequestId() {
            return requestId;
        }

        public void setRequestId(int requestId) {
            this.requestId = requestId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(eventId);
            dest.writeInt(actionTime);
            dest.writeInt(requestId);
            dest.writeString(imageUrl);
        }
    }

    /**
     * Extra flags and an event payload for a message; it is not Parcelable and is also held by
     * LatestMessageBean as its extraAttribute.
     */
    public static class ExtraAttribute {
        private String redPoint;
        private String terminal;
        private String positions;
        /**
         * Starts false, so an attribute that never received this value reads as not expired.
         */
        private boolean activityExpire = false;
        /**
         * Boxed, so it stays null when unset; unboxing it into an int without a null check throws
         * NullPointerException.
         */
        private Integer eventType;
        /**
         * Raw JSON text that only becomes an EventValue when getEventValue is called.
         */
        private String eventValue;
        private String activityTime;

        public Integer getEventType() {

            return eventType;
        }

        public void setEventType(Integer eventType) {

            this.eventType = eventType;
        }

        /**
         * Parses eventValue on every call and returns a new EventValue each time, so edits to the
         * returned object are not stored back; null or empty text gives null without parsing.
         */
        public EventValue getEventValue() {

            if (TextUtils.isEmpty(eventValue)) {
                return null;
            }
            // Gson throws JsonSyntaxException when the text is not valid JSON, and that exception
            // reaches the caller.
            return GsonUtils.getGson().fromJson(eventValue, EventValue.class);
        }

        public String getActivityTime() {

            return this.activityTime;
        }

        public void setActivityTime(String activityTime) {

            this.activityTime = activityTime;
        }

        /**
         * Takes the JSON text itself, not an EventValue, the opposite type of the getter.
         */
        public void setEventValue(String eventValue) {

            this.eventValue = eventValue;
        }

        public String getRedPoint() {

            return redPoint;
        }

        public void setRedPoint(String redPoint) {

            this.redPoint = redPoint;
        }

        public String getTerminal() {

            return terminal;
        }

        public void setTerminal(String terminal) {

            this.terminal = terminal;
        }

        public String getPositions() {

            return positions;
        }

        public void setPositions(String positions) {

            this.positions = positions;
        }

        public boolean isActivityExpire() {
            return activityExpire;
        }

        public void setActivityExpire(boolean activityExpire) {
            this.activityExpire = activityExpire;
        }
    }

    /**
     * Target of getEventValue; Gson fills the four string fields from JSON keys matching the field
     * names and leaves any missing key null.
     */
    public static class EventValue {

        private String deviceId;
        private String accountId;
        /**
         * A string here, while MessageList.messageType is an int.
         */
        private String messageType;
        private String loginDate;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getLoginDate() {
            return loginDate;
        }

        public void setLoginDate(String loginDate) {
            this.loginDate = loginDate;
        }
    }
}
