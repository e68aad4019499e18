/*
 * Reports the value from NetworkUtils.getType to the peer server as a background IntentService
 * job. onHandleIntent sets up a new AppConfig and PeerClient for each intent, and uploadSupport
 * then stores the value locally and uploads it.
 */
package cn.synoto.client.peer.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.synoto.client.peer.push.PushManager;
import cn.synoto.sdk.ClientIds;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.NetworkUtils;
import cn.synoto.sdk.common.client.util.ResponseUtils;
import cn.synoto.sdk.peer.client.api.PeerClient;
import cn.synoto.sdk.peer.client.config.PeerConfig;

public class UpdateSupportAvailable extends IntentService {

	PeerClient peerClient;
	AppConfig clientSession;

	public UpdateSupportAvailable() {
		super(UpdateSupportAvailable.class.getSimpleName());
	}

	private void uploadSupport(int support) {

		clientSession.setUploadSupport(support);

		PeerConfig config = PushManager.getConfig(this);

		// When push is enabled, the upload carries the stored client id and a second id, which is
		// ClientIds.getId in a multi-client config and 0 otherwise. When push is disabled, only
		// the value is sent.
		if (!ResponseUtils.isSuccess(config.isPushEnabled(getApplicationContext()) ? peerClient
				.uploadSupport(clientSession.getClientId(), support, config.isMultiClient(this)?ClientIds.getId(this):0)
				: peerClient.uploadSupport(support))) {
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		final Context context = getApplicationContext();
		// uploadSupport reads both fields, so they must be set here before it runs.
		clientSession = AppConfig.getInstance(context);
		peerClient = new PeerClient(context);
		uploadSupport(NetworkUtils.getType(context));
	}
}
