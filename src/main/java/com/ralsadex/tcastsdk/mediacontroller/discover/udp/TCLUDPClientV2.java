/*
 * Sends and receives UTF-8 text over UDP on a fixed port for discovering devices on the local
 * network. init starts two threads. The receive thread repeatedly opens a socket on the port,
 * waits for one datagram and passes the sender IP and text to the registered callback. The
 * broadcast thread waits to be woken, then resends a protocol message to the broadcast address
 * every mPeriod seconds until stopped. The stop flags and the current receive socket are volatile
 * so that release, running on another thread, can end both loops, and closing the socket breaks a
 * blocked receive.
 */
package com.ralsadex.tcastsdk.mediacontroller.discover.udp;

import android.util.Log;

import com.ralsadex.tcastsdk.mediacontroller.discover.IpMessageProtocol;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;

public class TCLUDPClientV2 {
	private static final int DEFAULT_PORT = 6537;
	private static final String DEFAULT_BROADCAST_IP = "255.255.255.255";

	private ReceiveThread mReceiveThread;
	private transient volatile boolean receiveStop;
	private volatile DatagramSocket mReceiveSocket;
	private ICallback mCallback;
	/**
	 * Broadcast interval in seconds; the broadcast loop multiplies it by 1000 for wait.
	 */
	private transient int mPeriod;
	private LoopBroadcastThread mLoopBroadcastThread;
	private transient volatile boolean loopBroadcastStop;
	
	private static final String TAG = "TCast";
	
	private IpMessageProtocol onLineData;
	
	/**
	 * Each thread is created only when its field is null, so repeated calls do not start
	 * duplicates.
	 */
	public void init() {
		if (mReceiveThread == null) {
			mReceiveThread = new ReceiveThread();
			mReceiveThread.start();
		}
		if (mLoopBroadcastThread == null) {
			mLoopBroadcastThread = new LoopBroadcastThread();
			mLoopBroadcastThread.start();
		}

	}

	/**
	 * The receive loop reads mCallback for each packet, so a new callback applies from the next
	 * datagram on.
	 */
	public void setCallback(ICallback callback, int period) {
		this.mCallback = callback;
		this.mPeriod = period;
		if (mReceiveThread != null) {
			synchronized (mReceiveThread) {
				mReceiveThread.notify();
			}
		}
	}

	public void removeCallback() {
		this.mCallback = null;
		if (mReceiveThread != null) {
			try {
				mReceiveThread.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void release() {
		if (mReceiveThread != null) {
			// The flag is set before the socket is closed, so the receive loop wakes from the
			// resulting exception, sees the flag and exits instead of binding a new socket.
			receiveStop = true;
			// Copying the volatile field to a local keeps the null check and close on the same
			// socket even if the field changes meanwhile.
			DatagramSocket receiveSocket = mReceiveSocket;
			if (receiveSocket != null) {
				receiveSocket.close();
			}
			mReceiveThread.interrupt();
			mReceiveThread = null;
		}
		if (mLoopBroadcastThread != null) {
			loopBroadcastStop = true;
			// The interrupt cuts the broadcast thread's wait short, so it sees the flag without
			// waiting out a full period.
			mLoopBroadcastThread.interrupt();
			mLoopBroadcastThread = null;
		}
	}

	public void broadcast(String message) {
		if (message != null) {
			final String ip = DEFAULT_BROADCAST_IP;
			final int port = DEFAULT_PORT;
			sendData(message, ip, port);
		}
	}
	
	private void sendData(String message, String ip, int port) {
		// A null message, a null IP or a port of zero or less sends nothing.
		if (message != null && ip != null && port > 0) {
			InetAddress ipAddress = null;
			try {
				ipAddress = InetAddress.getByName(ip);
			} catch (UnknownHostException e) {
				Log.e(TAG, "InetAddress.getByName(ip)error:" + e.getMessage());
				return;
			}
			byte[] sendbytes = message.getBytes(Charset.forName("utf-8"));
			final int sendbytelength = sendbytes.length;
			final int offset = 0;
			DatagramPacket datagramPacket = new DatagramPacket(sendbytes,
					offset, sendbytelength, ipAddress, port);
			DatagramSocket datagramSocket = null;
			try {
				// Each send uses a fresh socket that is closed in finally, so a failure is only
				// logged and no socket stays open.
				datagramSocket = new DatagramSocket();
				datagramSocket.send(datagramPacket);
			} catch (SocketException e) {
				Log.e(TAG, "new DatagramSocket() error:" + e.getMessage());
			} catch (IOException e) {
				Log.e(TAG, "datagramSocket.send error:" + e.getMessage());
			} finally {
				if (datagramSocket != null) {
					datagramSocket.close();
				}
			}

		}
	}

	private DatagramPacket receiveData() {
		// Datagram.receive discards bytes beyond this 1024-byte buffer, so longer datagrams are
		// truncated.
		final int bufferLen = 1024;
		byte[] message = new byte[bufferLen];
		DatagramPacket datagramPacket = new DatagramPacket(message,
				message.length);

		DatagramSocket datagramSocket = null;
		try {
			// A new socket is bound to the port for every packet and closed after it. It is
			// published in mReceiveSocket so release can close it and unblock receive.
			datagramSocket = new DatagramSocket(DEFAULT_PORT);
			mReceiveSocket = datagramSocket;
		} catch (SocketException e) {
			Log.e(TAG, "new DatagramSocket() error:" + e.getMessage());
			return null;
		}

		try {
			// Checked after binding, so a release that happened while the socket was being created
			// stops here instead of blocking.
			if (receiveStop) {
				return null;
			}
			datagramSocket.receive(datagramPacket);
			return datagramPacket;
		} catch (IOException e) {
			Log.e(TAG, "datagramSocket.receive error:" + e.getMessage());
		} finally {
			if (datagramSocket != null) {
				datagramSocket.close();
			}
		}
		return null;

	}

	private class ReceiveThread extends Thread {

		@Override
		public void run() {
			while (!receiveStop) {
				DatagramPacket datagramPacket = receiveData();
				// After release, a null packet means a deliberate stop, not an error to retry.
				if (receiveStop) {
					return;
				}
				if (datagramPacket != null && datagramPacket.getLength() > 0
						&& datagramPacket.getData() != null) {
					final String ip = datagramPacket.getAddress()
							.getHostAddress().toString();
					String receiveme_utf8 = "";
					try {
						// Only the received length is decoded, not the whole 1024-byte buffer.
						receiveme_utf8 = new String(datagramPacket.getData(),
								0, datagramPacket.getLength(), "utf-8");
					} catch (UnsupportedEncodingException e) {
						Log.e(TAG,
								"String(datagramPacket.getData(), 0, datagramPacket.getLength(), \"utf-8\") error:"
										+ e.getMessage());
						return;
					}

					if (mCallback != null) {
						mCallback.onReceive(ip, receiveme_utf8);
					}

				}

			}
		}
	}

	private class LoopBroadcastThread extends Thread {

		@Override
		public void run() {
			try {
				synchronized (this) {
					// Blocks until notified or interrupted before the first broadcast; the message
					// is read from onLineData once, so later changes to it are not sent.
					wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(onLineData != null){
				String message = onLineData.getProtocolString();
				while (!loopBroadcastStop) {
					broadcast(message);
					try {
						synchronized (this) {
							// Waits mPeriod seconds, so a period of 3 gives wait(3000); a period
							// of 0 gives wait(0), which blocks until notified or interrupted.
							wait(TCLUDPClientV2.this.mPeriod * 1000);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (loopBroadcastStop) {
						return;
					}
				}
			}

		}
	}

	public interface ICallback {
		void onReceive(String ip, String receiveData);
	}

}
