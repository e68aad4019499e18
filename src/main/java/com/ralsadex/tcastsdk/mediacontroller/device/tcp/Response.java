/*
 * Empty marker whose arrival alone signals that a request was answered.
 */
package com.ralsadex.tcastsdk.mediacontroller.device.tcp;

public class Response {
}
