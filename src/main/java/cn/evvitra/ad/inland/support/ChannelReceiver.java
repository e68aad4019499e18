/*
 * Combines TaskScope with ReceiveChannel and exposes a MessageChannel through getChannel.
 */
package cn.evvitra.ad.inland.support;

import kotlinx.coroutines.channels.ReceiveChannel;

public interface ChannelReceiver extends TaskScope, ReceiveChannel {
    MessageChannel getChannel();
}
