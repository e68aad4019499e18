/*
 * Refreshes four static memory figures from the Java runtime and the ActivityManager when update
 * is called. The fields are read directly by callers afterwards.
 */
package cn.evvitra.ad.inland.support;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Snapshot of JVM and system memory figures.
 */
public abstract class MemoryStats {

    public static long jvmFreeMemory;
    public static long systemTotalMemory;
    public static long systemAvailMemory;
    public static long jvmTotalMemory;
    
    /**
     * Heap memory the JVM currently has reserved, not its maximum; used heap is this minus
     * readJvmFreeMemory, for example 64 MB total minus 20 MB free is 44 MB used.
     */
    public static long readJvmTotalMemory(ActivityManager manager) {
        return Runtime.getRuntime().totalMemory();
    }
	
	public static long readJvmFreeMemory(ActivityManager manager) {
        return Runtime.getRuntime().freeMemory();
    }

	/**
	 * Fills a fresh MemoryInfo through getMemoryInfo; totalMem and availMem are then the
	 * device-wide figures in bytes.
	 */
	public static ActivityManager.MemoryInfo readSystemMemoryInfo(ActivityManager manager) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info;
    }
	
    /**
     * Fields are assigned one by one, so an Error thrown midway leaves the later fields at their
     * previous values (zero before the first update) while the earlier ones are already refreshed.
     */
    public static void update(Context context) {
		
        try {
			ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            
            jvmTotalMemory = readJvmTotalMemory(manager);
			jvmFreeMemory = readJvmFreeMemory(manager);
			
			ActivityManager.MemoryInfo info = readSystemMemoryInfo(manager);
			systemTotalMemory = info.totalMem;
			systemAvailMemory = info.availMem;
			
        } catch (Error e) {
			
        }
    }
}
