package cn.evvitra.ad.inland.support;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfg;

/**
 * Merges the source list into the target and returns the list that now holds both. That can be a
 * copy rather than the target argument, so callers must use the return value. An empty source
 * returns the target untouched.
 */
public final class ListMerger {
    public static final Object mergeLists(Object obj, Object obj2) {
        zzfg target = (zzfg) obj;
        zzfg source = (zzfg) obj2;
        if (!source.isEmpty()) {
            // Copy first when the target list is not mutable
            if (!target.zze()) {
                target = target.zzb();
            }
            target.zzd(source);
        }
        return target;
    }
}
