/*
 * An activity that binds to MainService, lets the user start speech recognition with a button, and
 * passes the recognized text back to the service. A click first asks the bound voice service
 * whether it is ready. If it is, a command is sent and the platform recognizer is launched with
 * request code 1234. If it is not, control goes to ConnectLauncher. The first recognition result
 * is shown in resultText and forwarded to the service with a "6>>" prefix. Only the connection
 * callbacks set voiceService, so clicks made before binding completes do nothing.
 */
package com.ralsadex.tcast.voice;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralsadex.tcast.MainService;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ConnectLauncher;
import unnamed.IVoiceService;

public class GoogleVoice extends Activity {

	private Button startButton;
	private TextView resultText;
	protected IVoiceService voiceService;
	/**
	 * The binding callbacks are the only code that sets voiceService: it is filled from the binder
	 * on connect and cleared on disconnect, so each use must check for null.
	 */
	protected ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			voiceService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder serive) {
			Log.v("GoogleVoice","Service bind now");
			voiceService = IVoiceService.Stub.asInterface(serive);
			Log.v("GoogleVoice","Service bind ok");
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_google_voice);
		resultText = (TextView) findViewById(R.id.voice_result);
		startButton = (Button) findViewById(R.id.voice_start);
		startButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Clicks made before onServiceConnected runs, or after a disconnect, are
					// ignored silently.
					if (voiceService == null) {
						return;
					}
					// isVoiceReady is a remote call, so a RemoteException from it lands in the
					// outer catch and nothing is launched.
					if (voiceService.isVoiceReady()) {
						// This inner catch means a failed sendCommand still lets recognition
						// start.
						try {
							voiceService.sendCommand("1");
						} catch (RemoteException e) {
							e.printStackTrace();
						}
						startVoiceRecognition();
					} else {
						ConnectLauncher.navigateToConnect(GoogleVoice.this, false);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		});
		Intent intent = new Intent(this, MainService.class);
		// BIND_AUTO_CREATE creates the service if needed, but the connection arrives
		// asynchronously, so voiceService stays null until the callback runs.
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		// 检查语音识别功能
		checkVoiceRecognitionAvailable();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This balances the bindService call in onCreate and must pass the same connection object.
		unbindService(serviceConnection);
	}

	/**
	 * Queries the activities that resolve ACTION_RECOGNIZE_SPEECH, logs each one, and writes the
	 * outcome to resultText. It returns true when at least one resolves. It depends on resultText
	 * being assigned first.
	 */
	private boolean checkVoiceRecognitionAvailable() {
		PackageManager pm = getPackageManager();
		boolean has_google_voice = false;
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() != 0) {
			Iterator<ResolveInfo> iter = activities.iterator();
			while (iter.hasNext()) {
				ResolveInfo info = iter.next();
				Log.i("VoiceDebug", "info = " + info.toString());
			}
			has_google_voice = true;
			resultText.setText("has google voice");
		} else {
			resultText.setText("no google voice");
		}
		return has_google_voice;
	}

	/**
	 * 开始语音识别
	 */
	private void startVoiceRecognition() {
		resultText.setText("startVoiceRecognitionActivity");
		try {
			Intent intent = new Intent(
					RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			// 设置语言模式
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
					RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请对着麦克风说话！");
			// The request code must match the check in onActivityResult. If no activity handles
			// the intent, the exception is caught below and reported in resultText.
			startActivityForResult(intent, 1234);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("VoiceDebug", "找不到语音设备");
			resultText.setText("找不到语音设备");
		}
	}

	/**
	 * 接收语音识别结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request 1234 is handled; cancellations and other codes go
		// straight to super.
		if (requestCode == 1234 && resultCode == RESULT_OK) {
			ArrayList<String> results = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// Only the first entry of EXTRA_RESULTS is used.
			String voice_str = results.get(0).toString();
			resultText.setText(voice_str);
			Log.i("VoiceDebug", "voice_str = " + voice_str);
			try {
				// The service may have disconnected while the recognizer was in front, so it is
				// checked again here.
				if (voiceService != null) {
					voiceService.sendCommand("6>>" + voice_str);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
