/*
 * Runs the handshake on a device connection and turns socket events into protocol callbacks. Once
 * the socket connects, it sends an inquiry carrying this side's name and UUID. A ">>"-separated
 * reply of type 159 is parsed into the device's properties and marks the handshake done. That flag
 * decides whether a later disconnect counts as a failed connection or as the end of an established
 * one. Each callback is posted to ProtocolThreadExecutor and is skipped when the callback is null.
 */
package com.ralsadex.tcastsdk.mediacontroller.device.protocol;

import com.ralsadex.tcastsdk.mediacontroller.Config;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.InquiryDeviceInfoCommand;
import com.ralsadex.tcastsdk.util.LogUtils;

public class ProtocolHandlerV6 implements IProtocolHandler {

	private static final String TAG = "ProtocolHandlerV6";
	private TCLDevice mDevice;
	private volatile boolean hasHandShake = false;
	private Config mConfig;
	private IProtocolHandler.IProtocolHandleCallback mCallback;

	public ProtocolHandlerV6(TCLDevice device,Config config,IProtocolHandler.IProtocolHandleCallback callback){
		mDevice = device;
		mConfig = config;
		mCallback = callback;
	}

	@Override
	public void handleSocketConnectedEvent() {
		InquiryDeviceInfoCommand cmd = new InquiryDeviceInfoCommand();
		cmd.phonename = mConfig.getSelfName();
		cmd.secret = "1";
		cmd.mUuid =  mConfig.getUuid();
		LogUtils.d(TAG,"TEST_androidId = mConfig.getUuid() = "+mConfig.getUuid());
		mDevice.sendCommand(cmd);
	}

	@Override
	public void handleSocketMessage(String message) {
		if (message != null) {
			// Splitting on ">>", the separator the pack methods use, leaves the numeric command
			// type in data[0].
			String[] data = message.split(">>");
			try {
				int dataType = Integer.parseInt(data[0]); // 命令类型
				// 159: client type / handshake reply
				if (dataType == 159) {
					// Parsing runs before the flag is set, so a reply that throws leaves the
					// handshake unmarked and no connected callback fires.
					parseGetClientTypeCmd(data);
					hasHandShake = true;
					ProtocolThreadExecutor.getInstance().execute(()->{
						if (mCallback != null){
							mCallback.onProtocolConnected();
						}
					});
				}
			} catch (Exception e) {
				// A non-numeric type, a 159 reply with no second field, or a non-numeric algorithm
				// field all end here; fields already copied stay set on the device.
				LogUtils.e(TAG, "protocol invalid:" + e.getMessage());
			}
		}
	}

	@Override
	public void handleSocketDisConnectEvent(int reason, String desc) {
		// A disconnect before any handshake is reported as a connection failure with code 4 and no
		// exception.
		if (!hasHandShake) {
			ProtocolThreadExecutor.getInstance().execute(()->{
				if (mCallback != null){
					mCallback.onProtocolConnectedFailed(4, null);
				}
			});
			return;
		}
		hasHandShake = false;
		// The algorithm type is reset to -2, which differs from the -1 the parser stores for an
		// empty field.
		mDevice.setAlgorithmType(-2);
		ProtocolThreadExecutor.getInstance().execute(()->{
			if (mCallback != null){
				mCallback.onProtocolDisConnect(reason,desc);
			}
		});
	}

	@Override
	public void handleSocketConnectFail(int retryIndex, Exception e) {
		ProtocolThreadExecutor.getInstance().execute(()->{
			if (mCallback != null){
				mCallback.onProtocolConnectedFailed(retryIndex, e);
			}
		});
	}

	@Override
	public void handleSocketSendOrReceiveError(int code,String msg) {
		ProtocolThreadExecutor.getInstance().execute(()->{
			if (mCallback != null){
				mCallback.onProtocolSendOrReceiveError(code,msg);
			}
		});
	}

	private void parseGetClientTypeCmd(String[] result) {
		mDevice.setClientType(result[1]);
		// Fields after index 1 are optional; each is copied only when the reply is long enough, so
		// shorter replies still parse.
		if (result.length > 2) {
			// The version field must have the form "code:name", so "12:1.2" gives code 12 and name
			// 1.2; any other form is ignored.
			String[] appVersion = result[2].split(":");
			if (appVersion.length == 2) {
				mDevice.setAppVersionCode(appVersion[0]);
				mDevice.setAppVersionName(appVersion[1]);
			}
			if (result.length > 3) {
				mDevice.setSoftwareVersion(result[3]);
			}
			if (result.length > 4) {
				mDevice.setTvDeviceNum(result[4]);
			}
			if (result.length > 5) {
				mDevice.setMac(result[5]);//上报TV mac
			}
			if (result.length > 6) {
				if (result[6] == null || "".equals(result[6])) {
					mDevice.setAlgorithmType(-1);
				} else {
					int algorithmType = Integer.parseInt(result[6]);
					mDevice.setAlgorithmType(algorithmType);
				}
			}
			if (result.length > 7) {
				mDevice.setBluetoothMac(result[7].toUpperCase());//上报蓝牙mac
			}
			if (result.length > 8) {
				mDevice.setTVType(result[8].toUpperCase());
			}
			if (result.length > 9) {
				mDevice.setTVStore(result[9].toUpperCase());//上报检测储存空间
			}
			if (result.length > 10) {
				LogUtils.i(TAG, "the connected device functionCode is: " + result[10].toUpperCase() + "code size = " + result[10].toUpperCase().length());
				mDevice.setShakeFunctionCode(result[10].toUpperCase());//上报功能码
			}
			if (result.length > 11) {
				mDevice.setTvLanguage(result[11]);//上报环境语言
			}
			if (result.length > 12) {
				mDevice.setSnCode(result[12]);//sn
			}
			if (result.length > 13) {
				mDevice.setClientCode(result[13]);//clientCode 客户端编码
			}
			if (result.length > 14) {
				mDevice.setCountryCode(result[14]);//COUNTRY_CODE 国家码
			}
			if (result.length > 15) {
				mDevice.setP2pMac(result[15]);//p2p_mac p2p 的mac
			}
			if (result.length > 16) {
				mDevice.setActiveMac(result[16]);//active_mac
			}
			if (result.length > 17) {
				mDevice.setTvDeviceId(result[17]);
			}
			if (result.length > 18) {
				mDevice.setTvNetIP(result[18]);
			}
		}
	}

}
