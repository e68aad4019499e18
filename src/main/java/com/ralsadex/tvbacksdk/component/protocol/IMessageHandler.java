package com.ralsadex.tvbacksdk.component.protocol;

/**
 * Takes the text commands of the TV-back connection: each one the TV sends, and each one that could
 * not be sent to it.
 */
public interface IMessageHandler {

    void receiveMessage(String message);

    void sendMessageError(String message);
}
