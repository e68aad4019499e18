/*
 * Keeps a content-provider table of nearby devices in step with a network device finder, driven by
 * an int switch mask passed in the start intent under "_switch_". onStartCommand decodes the guest
 * and find switches, toggles deferral and searching on a TimerStrategy, and stops the service once
 * both are off. Finder events go through TimerStrategy, which may queue them into 5-second
 * batches, then through DeviceFilter, which drops repeats. What remains reaches this service's
 * FindListener methods, which insert, update or delete rows, or store the local device's ports and
 * address in AppConfig. All strategy state lives on one Handler, so calls are expected on the
 * thread that created the service.
 */
package cn.synoto.sdk.directlink.client.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.annotation.Nullable;
import android.util.Log;
import android.util.SparseArray;

import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.common.bean.DeviceInfo;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.NetworkUtils;
import cn.synoto.sdk.common.client.util.NetworkChecker;
import cn.synoto.sdk.common.client.model.ContactProvider;
import cn.synoto.sdk.directlink.finder.DeviceFinder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Started-only service: onBind returns null, so clients drive it solely through start intents
 * carrying the switch mask.
 */
public class FindDevicesService extends Service implements FindListener {
    /**
     * True while the guest switch was last set on; together with findEnabled it decides whether
     * stopIfIdle ends the service.
     */
    private boolean guestEnabled;
    private boolean findEnabled;
    private Finder finder;

    /**
     * Every insert, update, query and delete below targets this table's content URI.
     */
    private ContactProvider.ContactTable contactType = ContactProvider.ContactTable.DEVICES;


    /**
     * The result depends only on type: 0 maps to 1, 1 maps to 3 and anything else maps to 0;
     * comeFrom does not affect it.
     */
    public static int mapSwitchToLayer(int comeFrom, int type) {
        switch (type) {
            case 0:
                return 1;
            case 1:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * 置位开关标识flag，并根据setup设置或清除其值位(flag >> 1)
     */
    public static int updateSwitchMask(int mask, int flag, boolean setup) {
        // The flag bit marks the switch as present and the bit one place lower holds its value.
        // For example, updateSwitchMask(0, 8, true) gives 8|4 = 12, and updateSwitchMask(12, 8,
        // false) gives 12 & ~4 = 8.
        mask |= flag;
        return setup
                ? mask | (flag >> 1)
                : mask & ~(flag >> 1);
    }

    /**
     * Throws when the presence bit is absent, so callers can tell "not sent" apart from "off".
     * With mask 12, flag 8 yields true, while flag 2 throws because 12&2 is 0.
     */
    public static boolean isSwitchSet(int mask, int flag) throws Resources.NotFoundException {
        if ((mask & flag) == 0)
            throw new Resources.NotFoundException("the " + switchName(flag) + " not found.");
        return (mask & (flag >> 1)) != 0;
    }

    public static String switchName(int flag) {
        switch (flag) {
            case 2:
                return "SWITCH_FIND_MASK";
            case 8:
                return "SWITCH_GUEST_MASK";
            default:
                return "SWITCH_UNKNOW";
        }
    }

    /**
     * Only the two known flags are listed; a switch absent from the mask is skipped, so a mask of
     * 12 yields "SWITCH_GUEST_MASK = true; " and a mask of 0 yields an empty string.
     */
    public static String describeSwitches(int mask) {
        StringBuilder res = new StringBuilder();
        int[] FLAGS = new int[]{
                2,
                8,
        };
        for (int i = 0; i < FLAGS.length; i++) {
            try {
                boolean keyEnable = isSwitchSet(mask, FLAGS[i]);
                res.append(switchName(FLAGS[i])).append(" = ").append(keyEnable).append("; ");
            } catch (Resources.NotFoundException e) {
                // ignore
            }
        }
        return res.toString();
    }

    private void stopIfIdle() {
        // Only ends the service when neither searching nor guest mode is active.
        if (!findEnabled && !guestEnabled)
            stopSelf();
    }

    private void startSearch() {
        // Running is judged by the strategy, not by findEnabled, so a repeated start intent does
        // not restart discovery or wipe rows.
        if (!finder.isRunning()) {
            Log.i("FindDevicesSe>", "Start searching.");
            findEnabled = true;
            // Passing null deletes every row whose save column is "0", so stale unsaved entries go
            // before new results arrive.
            deleteDevice((String) null);
            finder.start(this);
        } else {
            Log.i("FindDevicesSe>", "Already searched.");
        }
    }

    private void stopSearch() {
        // finder is null after onDestroy, which is why this path checks it before touching it.
        if (finder == null) {
            Log.w("FindDevicesSe>", "The Finder not init.");
        } else {
            Log.i("FindDevicesSe>", "Stop search. before status " + finder.isRunning());
            if (finder.isRunning()) {
                finder.stop();
            }
            findEnabled = false;
            // After stop, the strategy has already detached its listener, so its own clear is not
            // forwarded here; this delete removes unsaved rows itself.
            deleteDevice((String) null);
            stopIfIdle();
        }
    }

    private void enableGuest() {
        guestEnabled = true;
        // Only sets the strategy's deferred flag; the underlying DeviceFinder is deferred when the
        // strategy next starts.
        finder.defer();
    }

    private void disableGuest() {
        // Undeferring reaches the live DeviceFinder at once if one exists; the service may then
        // stop if searching is also off.
        finder.undefer();
        guestEnabled = false;
        stopIfIdle();
    }

    @Override
    public void onClear() {
        // Called through DeviceFilter.onClear, which runs whenever the strategy starts a fresh
        // discovery pass.
        deleteDevice((String) null);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.w("FindDevicesSe>", "Error: " + errorCode + ", " + errorMsg);
    }

    /**
     * Returns true only when a row was written: it inserts when the udid is unknown, updates when
     * sameAs reports a difference, and returns false for an identical device. connect_time is
     * reset to the current time on every write.
     */
    public boolean saveDevice(DeviceInfo other) {
        ContentValues values = new ContentValues();
        values.put("udid", other.getUdid());
        values.put("name", other.getName());
        values.put("connection", other.getConnection());
        values.put("port_rtc", other.getPortRtc());
        values.put("port_link", other.getPortLink());
        values.put("layer_type", other.getLayerType());
        values.put("simple", 1);
        values.put("connect_time", System.currentTimeMillis());
        values.put("uid", other.getUid());
        values.put("version", other.getVersion());
        values.put("sharable", other.getSharable());
        values.put("device_type", other.getDeviceType());
        values.put("vendor_type", other.getVendorType());
        DeviceInfo exists = loadDevice(other.getUdid());
        // Existence is decided by loadDevice, so a row with the udid but no readable cursor counts
        // as absent and is inserted.
        if (exists == null)
            getContentResolver().insert(contactType.contentUri, values);
        else if (!exists.sameAs(other))
            getContentResolver().update(contactType.contentUri, values,
                    "udid = ?", new String[]{other.getUdid()});
        else
            return false;
        return true;
    }

    public boolean existsInDb(String udid) {
        Cursor cursor = getContentResolver().query(contactType.contentUri, null, "udid = ?", new String[]{udid}, null);
        // A null cursor counts as absent; the cursor is closed in either case.
        boolean exists = null != cursor && cursor.moveToFirst();
        if (cursor != null)
            cursor.close();
        return exists;
    }

    @Override
    public void onFound(DeviceInfo deviceInfo) {
        Log.d("FindDevicesSe>", "OnFound:" + deviceInfo.toShortString());
        // Events reach here only after DeviceFilter has dropped repeats, and saveDevice then
        // compares again against the stored row.
        saveDevice(deviceInfo);
    }

    public boolean deleteDevice(String udid) {
        // null removes every row whose save column is "0"; a udid removes just that row. The
        // result tells whether at least one row was deleted.
        if (null == udid) {
            return getContentResolver().delete(contactType.contentUri, "save = ?", new String[]{"0"}) != 0;
        } else {
            return getContentResolver().delete(contactType.contentUri, "udid = ?", new String[]{udid}) != 0;
        }
    }

    /**
     * Returns null when the cursor is null or has no row. The projection omits udid, so the
     * caller's udid is copied into the result, and only the first matching row is read.
     */
    public DeviceInfo loadDevice(String udid) {
        Cursor cursor = getContentResolver().query(
                contactType.contentUri,
                new String[]{
                        "name",
                        "connection",
                        "port_rtc",
                        "port_link",
                        "layer_type",
                        "uid",
                        "version",
                        "sharable",
                        "device_type",
                        "vendor_type",
                }, "udid = ?", new String[]{udid}, null
        );
        DeviceInfo device = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                device = new DeviceInfo();
                device.setUdid(udid);
                device.setName(cursor.getString(cursor.getColumnIndex("name")));
                device.setConnection(cursor.getString(cursor.getColumnIndex("connection")));
                device.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                device.setPortRtc(cursor.getInt(cursor.getColumnIndex("port_rtc")));
                device.setPortLink(cursor.getInt(cursor.getColumnIndex("port_link")));
                device.setLayerType(cursor.getInt(cursor.getColumnIndex("layer_type")));
                device.setSharable(cursor.getInt(cursor.getColumnIndex("sharable")));
                device.setDeviceType(cursor.getInt(cursor.getColumnIndex("device_type")));
                device.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                device.setVendorType(cursor.getInt(cursor.getColumnIndex("vendor_type")));
            }
            cursor.close();
        }
        return device;
    }

    @Override
    public void onFoundMe(DeviceInfo me) {
        Log.d("FindDevicesSe>", "onFoundMe:" + me.toShortString());
        //保存本机的端口和连接地址
        AppConfig.getInstance(this).setPortLink(me.getPortLink());
        AppConfig.getInstance(this).setPortRtc(me.getPortRtc());
        AppConfig.getInstance(this).setConnection(me.getConnection());
    }

    @Override
    public void onLost(String udid) {
        Log.d("FindDevicesSe>", "onLost:" + udid);
        // A null udid is ignored, and the row is deleted only after a lookup confirms it exists.
        if (udid != null) {
            if (existsInDb(udid)) {
                deleteDevice(udid);
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("FindDevicesSe>", "onCreate");
        // Uses the batching TimerStrategy with device type 1; the DeviceFinder itself is built
        // lazily on the first start.
        finder = new TimerStrategy(this, 1);
    }

    @Override
    public void onDestroy() {
        Log.i("FindDevicesSe>", "onDestroy");
        // destroy stops discovery and clears the filter before the reference is dropped.
        finder.destroy();
        finder = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            // A missing extra gives 0, which marks both switches absent, so neither branch below
            // changes anything.
            int switches = intent.getIntExtra("_switch_", 0);
            Log.i("FindDevicesSe>", describeSwitches(switches));
            try {
                // Guest mode is applied before searching, so a start in the same intent already
                // sees the deferred flag.
                if (isSwitchSet(switches, 8))
                    enableGuest();
                else
                    disableGuest();
            } catch (Resources.NotFoundException e) {/*ignore*/}
            try {
                if (isSwitchSet(switches, 2))
                    startSearch();
                else
                    stopSearch();
            } catch (Resources.NotFoundException e) {/*ignore*/}
        }
        // Also runs for a null intent, so a restart with nothing enabled stops the service.
        stopIfIdle();
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Contract between the service and a discovery strategy: start delivers events to the listener
     * until stop; defer and undefer toggle a deferred state; destroy releases the strategy.
     */
    public interface Finder {
        void start(FindListener listener);

        boolean isRunning();

        void stop();

        void defer();

        void undefer();

        void destroy();
    }

    /**
     * 默认查找策略
     * 查找结果经DeviceFilter过滤后回调给监听者；查找进行中时，重复启动无效。
     */
    public static class NormalStrategy implements Handler.Callback,
            NetworkChecker.NetworkMonitorCallback,
            DeviceFinder.FinderCallback,
            Finder {
        /**
         * Created with this as its callback, so every message on it goes to handleMessage (or the
         * subclass override) on the creating thread's looper.
         */
        protected Handler handler;
        protected DeviceFilter filter;
        protected boolean running;
        private boolean cellularConnected;
        private boolean wifiConnected;
        /**
         * Only reset to 0 here, and only while not running.
         */
        private int networkChanges;
        private NetworkChecker networkChecker;
        private DeviceFinder finder;
        protected Context context;
        private int deviceType;
        protected boolean deferred;

        public NormalStrategy(Context context, int deviceType) {
            this.context = context;
            this.deviceType = deviceType;
            networkChecker = new NetworkChecker(this.context);
            handler = new Handler(this);
            filter = new DeviceFilter("NormalStrategy");
        }

        /**
         * Clearing the filter first forwards onClear to the listener, so both the filter's map and
         * the listener's data start empty for the new pass. Returns false without restarting if a
         * pass is already in progress.
         */
        private boolean startFinding() {
            if (!finder.isFinding()) {
                Log.i("NormalStrategy", "Start searching.");
                filter.onClear();
                finder.start(this, deviceType);
                return true;
            } else {
                Log.i("NormalStrategy", "Already searched.");
                return false;
            }
        }

        // 停止寻找终端
        private boolean stopFinding() {
            // Returns true only if a pass was actually in progress and was stopped.
            if (null == finder) {
                Log.w("NormalStrategy", "Please ensure Finder is created.");
            } else {
                Log.i("NormalStrategy", "Stop search. before status " + finder.isFinding());
                if (finder.isFinding()) {
                    filter.onClear();
                    finder.stop();
                    return true;
                }
            }
            return false;
        }

        //初始化查找
        private void initFinder() {
            // The finder is built once and described by the local device's uid, build version,
            // vendor type, sharable state and mapped device type. If creation throws IOException,
            // finder stays null and the next start tries again.
            if (null == finder) {
                AppConfig vars = AppConfig.getInstance(context);
                DeviceInfo defaultValue = new DeviceInfo();
                defaultValue.setUid(vars.getUid());
                defaultValue.setVersion(BuildConfigProvider.getBuildVersionCode());
                defaultValue.setVendorType(BuildConfigProvider.getVendorType());
                defaultValue.setSharable(NetworkUtils.getSharable(context));
                defaultValue.setDeviceType(mapSwitchToLayer(BuildConfigProvider.getVendorType(), BuildConfigProvider.getDeviceType()));
                try {
                    finder = DeviceFinder.create(context, defaultValue);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void stop() {
            if (running) {
                // The listener is detached before stopFinding, so the filter clear inside it is
                // not forwarded to the listener.
                filter.setNext(null);
                handler.removeMessages(1);
                networkChecker.setCallback(null);
                stopFinding();
                running = false;
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            filter.onError(errorCode, errorMsg);
        }

        @Override
        public void onFound(DeviceInfo deviceInfo) {
            filter.onFound(deviceInfo);
        }

        @Override
        public void onFoundMe(DeviceInfo me) {
            filter.onFoundMe(me);
        }

        @Override
        public void start(FindListener listener) {
            if (!running) {
                initFinder();
                // When the DeviceFinder cannot be created, running stays false;
                // TimerStrategy.start checks this before starting its cycle.
                if (null == finder)
                    return;
                // The listener must be attached before startFinding so that its clear and the
                // first found events reach it.
                filter.setNext(listener);
                // A defer requested while stopped is applied to the new DeviceFinder before it
                // starts.
                if (deferred)
                    finder.defer();
                startFinding();
                networkChecker.setCallback(this);
                handler.removeMessages(1);
                running = true;
            }
        }

        @Override
        public void onLost(String udid) {
            filter.onLost(udid);
        }

        @Override
        public void onNetworkChanged(boolean wifiConnected, boolean cellularConnected, boolean changed) {
            // Only the stored wifi and cellular flags are updated, and only when either differs;
            // discovery is not restarted from here.
            if (wifiConnected != this.wifiConnected ||
                    cellularConnected != this.cellularConnected) {
                Log.d("NormalStrategy", "onStateChanged Findings = " + running
                        + ", wifiConnected = " + wifiConnected
                        + ", celluarConnected = " + cellularConnected
                        + ", NetworkChanged = " + networkChanges);
                if (!running)
                    networkChanges = 0;
                this.wifiConnected = wifiConnected;
                this.cellularConnected = cellularConnected;
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 restarts discovery: stop, then start, and the start clears the filter
                // again.
                case 1:
                    stopFinding();
                    startFinding();
                    return true;
            }
            return false;
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public void defer() {
            deferred = true;
        }

        @Override
        public void undefer() {
            if (deferred) {
                // Without a finder there is nothing to undefer, but the flag is still cleared.
                if (null != finder)
                    finder.undefer();
                deferred = false;
            }
        }

        @Override
        public void destroy() {
            Log.d("NormalStrategy", "destroy");
            // stop does nothing unless running, so the network callback is cleared again here as
            // well. filter is null afterwards, so the strategy must not be used after destroy.
            stop();
            networkChecker.setCallback(null);
            if (null != filter)
                filter.onClear();
            filter = null;
        }
    }

    /**
     * 任务调度策略
     * 在NormalStrategy基础上，每5秒一个周期；过滤器中已有设备时，将onFound/onLost事件排队，
     * 从下一周期起依次间隔1ms分发。
     */
    public static class TimerStrategy extends NormalStrategy {
        private static final int MSG_FLOW_TIMEOUT = 3; // 触发报告周期
        private static final int BATCH_INTERVAL = 5000; // 默认5秒周期
        private Handler timerHandler;
        private boolean batchMode;
        private long nextSlotTime;
        private SparseArray<DelayedTask> pendingTasks;
        private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");

        public TimerStrategy(Context context, int deviceType) {
            super(context, deviceType);
            // Shares the parent's handler, whose callback is this object, so MSG_FLOW_TIMEOUT and
            // message 1 both go to the override below.
            timerHandler = handler;
            pendingTasks = new SparseArray<>();
        }

        /**
         * Reads keyAt(0) until the array is empty, cancelling each queued Runnable so dropped
         * events are never delivered.
         */
        private void clearPendingTasks() {
            while (pendingTasks.size() > 0) {
                int key = pendingTasks.keyAt(0);
                DelayedTask task = pendingTasks.get(key);
                timerHandler.removeCallbacks(task);
                pendingTasks.remove(key);
            }
        }

        @Override
        public void stop() {
            if (running) {
                Log.i("TimerStrategy-", "stopFind " + pendingTasks.size() + " before");
                // Queued events are discarded, not delivered, before the cycle message is
                // cancelled and the parent stops.
                clearPendingTasks();
                Log.i("TimerStrategy-", "stopFind " + pendingTasks.size() + " after");
                timerHandler.removeMessages(MSG_FLOW_TIMEOUT);
                super.stop();
            }
        }

        @Override
        public void start(FindListener listener) {
            if (!running) {
                super.start(listener);
                // The parent leaves running false when the DeviceFinder could not be built; in
                // that case no cycle is started.
                if (!running)
                    return;
                Log.i("TimerStrategy-", "startFind");
                // The first cycle tick runs right away; it then re-posts itself every
                // BATCH_INTERVAL.
                timerHandler.sendEmptyMessage(MSG_FLOW_TIMEOUT);
            }
        }

        @Override
        public void onLost(String udid) {
            // Batching applies only while the filter already holds devices, as decided at the last
            // cycle tick; otherwise the event goes straight to the filter.
            if (batchMode) {
                final int key = udid.hashCode();
                DelayedTask task = pendingTasks.get(key);
                if (null == task) {
                    // Each new task takes the current slot and moves the slot on by 1 ms. If a
                    // tick at t=1000 set the slot to 6000, a loss at t=2000 gets delay 4000, and a
                    // second one at t=2500 gets delay 3501, so it runs at 6001.
                    long nextDelay = nextSlotTime++ - System.currentTimeMillis();
                    task = new DelayedTask(key);
                    task.payload = udid;
                    task.type = -1;
                    pendingTasks.put(task.key, task);
                    timerHandler.removeCallbacks(null);
                    timerHandler.postDelayed(task, nextDelay);
                    Log.i("TimerStrategy-", "onRemoved 入队:" + udid + " <- 分配时间 " + timeFormat.format(new Date(nextSlotTime - 1)));
                    timerHandler.removeMessages(MSG_FLOW_TIMEOUT);
                    // The cycle tick is moved to the slot just assigned, so the next tick follows
                    // the last queued event.
                    timerHandler.sendEmptyMessageDelayed(MSG_FLOW_TIMEOUT, nextDelay);
                } else {
                    // A udid already queued keeps its slot, and its pending event is overwritten;
                    // only the latest found or lost event per udid is delivered.
                    task.payload = udid;
                    task.type = -1;
                    Log.i("TimerStrategy-", "onRemoved 重入:" + udid);
                }
            } else {
                super.onLost(udid);
            }
        }

        @Override
        public void onFound(DeviceInfo deviceInfo) {
            if (null != deviceInfo) {
                if (batchMode) {
                    // Same slot scheme as onLost, keyed by the udid's hash code; a queued lost
                    // event for this udid becomes a found event.
                    final int key = deviceInfo.getUdid().hashCode();
                    DelayedTask task = pendingTasks.get(key);
                    if (null == task) {
                        long nextDelay = nextSlotTime++ - System.currentTimeMillis();
                        task = new DelayedTask(key);
                        task.payload = deviceInfo;
                        task.type = 1;
                        pendingTasks.put(task.key, task);
                        timerHandler.removeCallbacks(null);
                        timerHandler.postDelayed(task, nextDelay);
                        Log.i("TimerStrategy-", "onFound 入队:" + deviceInfo.toShortString() + " <- 分配时间 " + timeFormat.format(new Date(nextSlotTime - 1)));
                        timerHandler.removeMessages(MSG_FLOW_TIMEOUT);
                        timerHandler.sendEmptyMessageDelayed(MSG_FLOW_TIMEOUT, nextDelay);
                    } else {
                        task.payload = deviceInfo;
                        task.type = 1;
                        Log.i("TimerStrategy-", "onFound 重入:" + deviceInfo.toShortString());
                    }
                } else {
                    super.onFound(deviceInfo);
                }
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Pending events are dropped, and execution falls through to the parent, which
                    // restarts discovery.
                    clearPendingTasks();
                default:
                    return super.handleMessage(msg);
                case MSG_FLOW_TIMEOUT:
                    // Batch mode for the coming period is chosen by whether the filter currently
                    // knows any device; an empty filter sends events through at once.
                    batchMode = !filter.getDevices().isEmpty();
                    // 重置分配时间点等待下一批次
                    nextSlotTime = System.currentTimeMillis() + BATCH_INTERVAL;
                    // Re-posting here keeps the cycle going until stop removes MSG_FLOW_TIMEOUT.
                    timerHandler.sendEmptyMessageDelayed(MSG_FLOW_TIMEOUT, BATCH_INTERVAL);
                    Log.i("TimerStrategy-", (batchMode ? "集束" : "逐条") + ", 预计下一次触发时间 " + timeFormat.format(new Date(nextSlotTime)));
                    break;
            }
            return true;
        }

        class DelayedTask implements Runnable {
            int key;
            Object payload;
            int type;

            public DelayedTask(int key) {
                this.key = key;
            }

            @Override
            public void run() {
                // Removing itself first lets a later event for the same udid queue a new task
                // instead of changing this one.
                pendingTasks.remove(key);
                if (type == 1) {
                    // Calls the parent's onFound or onLost directly, which skips batching and
                    // passes the event into the filter; type 1 means found and -1 means lost.
                    TimerStrategy.super.onFound((DeviceInfo) payload);
                } else if (type == -1) {
                    TimerStrategy.super.onLost((String) payload);
                }
            }
        }
    }

    /**
     * 过滤器：以UDID为键保存最近的设备数据，丢弃与已保存数据相同的onFound事件，
     * 忽略未曾发现的设备的onLost事件。
     */
    public static class DeviceFilter implements FindListener {
        private FindListener next;
        /**
         * Latest DeviceInfo per udid; TimerStrategy reads whether it is empty to choose batch
         * mode.
         */
        private HashMap<String, DeviceInfo> devices;
        private final String tag;

        public DeviceFilter() {
            this((FindListener) null);
        }

        public DeviceFilter(FindListener listener) {
            this("FilterValid", listener);
        }

        public DeviceFilter(String tag) {
            this(tag, null);
        }

        public DeviceFilter(String tag, FindListener listener) {
            this.next = listener;
            devices = new HashMap<>();
            this.tag = tag;
        }

        @Override
        public void onClear() {
            Log.d(tag, "clearAll");
            devices.clear();
            if (null != next)
                next.onClear();
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            Log.d(tag, "onError：" + errorCode + ", " + errorMsg);
            if (null != next)
                next.onError(errorCode, errorMsg);
        }

        public void setNext(FindListener next) {
            this.next = next;
        }

        /**
         * Always stores current as the latest entry. Returns true when the stored entry was sameAs
         * current, meaning a repeat to drop, and false for a new or changed device.
         */
        public boolean checkChanged(DeviceInfo current) {
            DeviceInfo exists = devices.put(current.getUdid(), current);
            if (null == exists || !exists.sameAs(current)) {
                Log.d(tag, "onFound 有用:" + current.toShortString());
                return false;
            } else {
                Log.d(tag, "onFound 丢弃:" + current.toShortString());
                return true;
            }
        }

        public Map<String, DeviceInfo> getDevices() {
            // Returns the live map rather than a copy.
            return devices;
        }

        @Override
        public void onFound(DeviceInfo deviceInfo) {
            // Only new or changed devices are forwarded; null is ignored.
            if (null != deviceInfo && !checkChanged(deviceInfo)) {
                if (null != next)
                    next.onFound(deviceInfo);
            }
        }

        @Override
        public void onFoundMe(DeviceInfo me) {
            // Not deduplicated; every local-device report is forwarded.
            Log.d(tag, "onFoundMe：" + me.toShortString());
            if (null != next)
                next.onFoundMe(me);
        }

        @Override
        public void onLost(String udid) {
            if (null != udid) {
                // Only a udid that was known is forwarded as lost, so losses of never-found or
                // already-removed devices stop here.
                DeviceInfo removed = devices.remove(udid);
                if (null != removed) {
                    Log.d(tag, "onLost  移除:" + udid);
                    if (null != next) {
                        next.onLost(udid);
                    }
                } else
                    Log.d(tag, "onLost  忽略：" + udid);
            }
        }
    }
}
