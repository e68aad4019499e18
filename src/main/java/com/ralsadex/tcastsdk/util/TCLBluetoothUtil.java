/*
 * Helpers that turn on the Bluetooth adapter, check that an RFCOMM connection can be opened to an
 * already bonded device, and start bonding with a device, optionally answering its pairing request
 * without user input. Each works asynchronously. Results come back through BroadcastReceivers
 * registered on the given Context or through a worker thread, and reach the caller as callbacks on
 * the nested interfaces or as Toasts and log lines. Each receiver is registered before the adapter
 * call whose broadcasts it waits for, and it unregisters itself once a final state arrives.
 */
package com.ralsadex.tcastsdk.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

public class TCLBluetoothUtil {

    /**
     * Service UUID looked up in the remote device's service records when the RFCOMM socket is
     * created in connectRemoteDevice.
     */
    private static final ParcelUuid AudioSink = ParcelUuid.fromString("0000110B-0000-1000-8000-00805F9B34FB");

    public static final void enable(final Context context,
                                    final BluetoothEnableCallback bluetoothEnableCallback) {
        final BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // If the adapter is already on, onSuccess fires at once.
        if (!defaultAdapter.isEnabled()) {
            // The receiver stays registered until STATE_ON or STATE_OFF arrives. STATE_OFF fires
            // onFail; other transitions are ignored.
            BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                        final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                        final int preState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.ERROR);
                        if (BluetoothAdapter.STATE_ON == state) {
                            //开启成功
                            context.unregisterReceiver(this);
                            if (bluetoothEnableCallback != null) {
                                bluetoothEnableCallback.onSuccess();
                            }
                        } else if (BluetoothAdapter.STATE_OFF == state) {
                            context.unregisterReceiver(this);
                            if (bluetoothEnableCallback != null) {
                                bluetoothEnableCallback.onFail();
                            }
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // Registered before enable() is called so that the STATE_ON broadcast cannot arrive
            // while nothing is listening.
            context.registerReceiver(bluetoothStateReceiver, intentFilter);
            boolean enable = defaultAdapter.enable();
            // A false return means no state change was started, so no broadcast will come; the
            // receiver is removed here and onFail runs on the caller's thread.
            if (!enable) {
                context.unregisterReceiver(bluetoothStateReceiver);
                if (null != bluetoothEnableCallback) {
                    //开启失败
                    bluetoothEnableCallback.onFail();
                }
            }
        } else if (bluetoothEnableCallback != null) {
            bluetoothEnableCallback.onSuccess();
        }
    }

    public static final void connectRemoteDevice(final String mac, final BluetoothConnectResult connectResult) {
        // Checked first because getRemoteDevice throws IllegalArgumentException for a malformed
        // address; each rejection path below calls one callback and returns.
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            if (null != connectResult) {
                connectResult.onInvalidBluetoothMac();
            }
            return;
        }
        final BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (null == defaultAdapter) {
            if (null != connectResult) {
                connectResult.onBluetoothUnAvailable();
            }
        } else if (!defaultAdapter.isEnabled()) {
            if (null != connectResult) {
                connectResult.onBluetoothDisEnabled();
            }
        } else {
            final BluetoothDevice btDevice = defaultAdapter.getRemoteDevice(mac);
            int bondState = btDevice.getBondState();
            // Only bonded devices are connected; an unbonded device gets onUnbound, and no bonding
            // is started here.
            if (BluetoothDevice.BOND_BONDED != bondState) {
                if (null != connectResult) {
                    connectResult.onUnbound();
                }
            } else {
                try {
                    // Created on the caller's thread, so a failure here reports onCreateSocketFail
                    // synchronously; connect() blocks, so it runs on the new thread, and
                    // onConnectSuccess or onConnectFail are called from that thread.
                    final BluetoothSocket socketToServiceRecord = btDevice.createRfcommSocketToServiceRecord(AudioSink.getUuid());
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                // Discovery is cancelled first because an ongoing scan slows down
                                // connection attempts.
                                defaultAdapter.cancelDiscovery();
                                socketToServiceRecord.connect();
                                if (null != connectResult) {
                                    connectResult.onConnectSuccess();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (null != connectResult) {
                                    connectResult.onConnectFail();
                                }
                            } finally {
                                try {
                                    // The socket is closed in every case, including after
                                    // onConnectSuccess, so the call reports whether a connection
                                    // could be made and keeps none open.
                                    socketToServiceRecord.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (null != connectResult) {
                        connectResult.onCreateSocketFail();
                    }
                }
            }
        }
    }

    /**
     * Starts bonding with strAddr. With isAutoPair true, a receiver answers the pairing request
     * for that address and reports bond progress as Toasts; with false, only createBond is called.
     */
    public static final void doPairing(Context context, String strAddr, boolean isAutoPair) {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter.cancelDiscovery();

        if (!bluetoothAdapter.isEnabled()) {
            // enable() only starts turning the adapter on; the method goes on without waiting for
            // STATE_ON.
            bluetoothAdapter.enable();
        }

        // An invalid address is logged and the method returns, since getRemoteDevice below would
        // throw IllegalArgumentException for it.
        if (!BluetoothAdapter.checkBluetoothAddress(strAddr)) {
            Log.d("mylog", "devAdd un effient!");
            return;
        }

        // Effectively final copy that the anonymous receiver uses to ignore broadcasts for other
        // devices.
        final String targetAddr = strAddr;
        BroadcastReceiver registeredReceiver = null;
        if (isAutoPair) {//true:全自动配对
            BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                        // Pairing requests for other devices are returned from untouched, so the
                        // broadcast is neither answered nor aborted and reaches other receivers.
                        BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (btDevice == null || !btDevice.getAddress().equalsIgnoreCase(targetAddr)) {
                            return;
                        }
                        int type = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.ERROR);
                        // The extra is read by its string name; if it is absent, pin is
                        // BluetoothDevice.ERROR, which is Integer.MIN_VALUE, and the PIN string
                        // passed on becomes "-2147483648".
                        int pin = intent.getIntExtra("android.bluetooth.device.extra.PAIRING_KEY", BluetoothDevice.ERROR);
                        Log.i("aaron", pin + "");
                        try {
                            // 1.确认配对
                            ClsUtils.setPairingConfirmation(btDevice.getClass(), btDevice, true);
                            // 2.设置PIN并终止有序广播
                            ClsUtils.setPin(btDevice.getClass(), btDevice, pin + "");
                            abortBroadcast();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "bond fail!" + e.toString(), Toast.LENGTH_SHORT).show();
                            // On failure the receiver is removed, so later bond-state changes for
                            // this device produce no Toasts.
                            context.unregisterReceiver(this);
                        }
                    } else if (intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                        // Bond-state changes for other devices are left untouched.
                        BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (btDevice == null || !btDevice.getAddress().equalsIgnoreCase(targetAddr)) {
                            return;
                        }
                        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                        // BONDED and NONE are final states and unregister the receiver; BONDING
                        // only shows progress and keeps it registered.
                        if (bondState == BluetoothDevice.BOND_BONDED) {
                            Toast.makeText(context, "bond success!", Toast.LENGTH_SHORT).show();
                            context.unregisterReceiver(this);
                        } else if (bondState == BluetoothDevice.BOND_BONDING) {
                            Toast.makeText(context, "bonding!", Toast.LENGTH_SHORT).show();
                        } else if (bondState == BluetoothDevice.BOND_NONE) {
                            Toast.makeText(context, "bond fail!", Toast.LENGTH_SHORT).show();
                            context.unregisterReceiver(this);
                        }
                        Log.i("aaron", "bondState:" + bondState);
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            // Registered before createBond so that the first pairing request for the device is
            // seen.
            context.registerReceiver(bluetoothReceiver, intentFilter);
            // Kept so that the createBond failure path below can unregister the same receiver; it
            // stays null in manual mode.
            registeredReceiver = bluetoothReceiver;
        }

        // createBond is attempted in both modes and whatever the current bond state. Failures are
        // logged and remove the auto-pairing receiver.
        BluetoothDevice btDevice = bluetoothAdapter.getRemoteDevice(strAddr);
        try {
            Log.d("mylog", "NOT BOND_BONDED");
            ClsUtils.createBond(btDevice.getClass(), btDevice);

        } catch (Exception e) {
            Log.d("mylog", "setPiN failed!");
            e.printStackTrace();
            if (registeredReceiver != null) {
                context.unregisterReceiver(registeredReceiver);
            }
        }

    }

    /**
     * onFail runs synchronously on the caller's thread when enable() is refused, or later from the
     * state receiver. onSuccess comes later from the state receiver, or at once if already on.
     */
    public interface BluetoothEnableCallback {

        void onSuccess();

        void onFail();

    }

    /**
     * At most one method is called per connectRemoteDevice call, and only when the callback is
     * non-null. All but onConnectFail and onConnectSuccess are called on the caller's thread;
     * those two come from the worker thread.
     */
    public interface BluetoothConnectResult {

        void onInvalidBluetoothMac();

        void onBluetoothUnAvailable();

        void onBluetoothDisEnabled();

        void onUnbound();

        void onCreateSocketFail();

        void onConnectFail();

        void onConnectSuccess();

    }

}
