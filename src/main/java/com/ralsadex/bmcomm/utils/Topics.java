/*
 * MQTT topic templates for String.format, where each %s is filled in order with the identifiers
 * the caller passes.
 */
package com.ralsadex.bmcomm.utils;

public class Topics {
    public static final String OTA_UPGRADE_TOPIC_TEMPLATE = "/ota/notify/%s/%s";
    public static final String SERVICE_PROPERTY_GET_REPLY_TOPIC = "/sys/%s/%s/thing/service/property/get_reply";
    public static final String SERVICE_PROPERTY_SET_REPLY_TOPIC = "/sys/%s/%s/thing/service/property/set_reply";
    /**
     * The + is the MQTT single-level wildcard, so this subscription matches any one event
     * identifier in that slot.
     */
    public static final String SERVICE_EVENT_SINGLE_TOPIC = "/sys/%s/%s/thing/event/+/post";
    public static final String SERVICE_PROPERTY_SINGLE_TOPIC = "/sys/%s/%s/thing/event/property/post";
    /**
     * Takes a single argument, unlike the per-device templates above.
     */
    public static final String PUSH_NOTICE_TOPIC = "/sys/%s/thing/event/pushnotice";
    public static final String PUSH_NOTICE_TOPIC_NEW = "/sys/%s/thing/push/notify";

    //XmppH5
    public static final String TOPIC_XMPPH5_SET = "/sys/%s/%s/thing/convertMqtt";
    public static final String TOPIC_XMPPH5_RECEIVE = "/sys/%s/%s/thing/convertXmpp";
}
