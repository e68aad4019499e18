package com.ralsadex.bmcomm.bean;

/**
 * The MQTT connection facts that the IoT server hands out, kept between runs.
 */
public class MqttInfo {
}
