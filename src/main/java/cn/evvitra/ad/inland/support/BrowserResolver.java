/*
 * Keeps the list obtained from b_2.X().T() free of duplicate service infos. Each incoming service
 * is matched against that list with equals; a match is merged into the stored entry, otherwise the
 * service is appended and the list is re-sorted. The flag passed to q0 on b_2.X() tells whether
 * anything changed. resolveServices and registerParsedServices feed items one at a time into
 * resolveService, which relies on mergeServiceInfo and sortServices. Exceptions are caught and
 * logged instead of being thrown to callers.
 */
package cn.evvitra.ad.inland.support;

import android.text.TextUtils;

import com.hpplay.sdk.source.bean.ServiceInfoParseBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.data.BrowserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * browser resolver
 */
public abstract class BrowserResolver {
    /**
     * Whether the two service infos are equal.
     */
    public static boolean isSameService(LelinkServiceInfo target, LelinkServiceInfo source) {
        // A null on either side counts as different, even when both are null, so a null service
        // never matches a stored entry.
        if (target == null || source == null) return false;
        return target.equals(source);
    }

    public synchronized static void sortServices(List<LelinkServiceInfo> services) {
        try {
            // Sorts a copy rather than the caller's list in place; the copy is then written back
            // through clear and addAll, so the caller's list must support both operations. If the
            // elements are not mutually comparable, Collections.sort throws, the error is logged
            // and the list is left as it was.
            List list = Arrays.asList(services.toArray(new LelinkServiceInfo[0]));
            Collections.sort(list);
            services.clear();
            services.addAll(list);
        } catch (Exception e) {
            LogUtil.error("BrowserResolver", e);
        }
    }

    /**
     * A null list is ignored; otherwise the field c of each bean goes through resolveService, and
     * the returned entries are discarded.
     */
    public static void registerParsedServices(List<ServiceInfoParseBean> parseBeans) {
        if (parseBeans == null) return;
        for (ServiceInfoParseBean parseBean : parseBeans) {
            resolveService(parseBean.c);
        }
    }

    public static boolean mergeServiceInfo(LelinkServiceInfo source, LelinkServiceInfo target) {
        boolean needUpdate = false;
        try {
            // Adds every BrowserInfo value of the source to the target through G before comparing.
            // A null map or iterator returns false without any comparison.
            Map<?, BrowserInfo> browserInfos = source.h();
            if (browserInfos == null) return needUpdate;
            Iterator<BrowserInfo> iterator = browserInfos.values().iterator();
            if (iterator == null) return needUpdate;
            while (iterator.hasNext()) {
                target.G(iterator.next());
            }
            // Reports an update when any of the four string attributes (compared null-safely by
            // TextUtils.equals) or the u() value differs between source and target. For example,
            // matching strings but different u() values give true.
            if (!TextUtils.equals(source.p(), target.p())
                    || !TextUtils.equals(source.A(), target.A())
                    || !TextUtils.equals(source.w(), target.w())
                    || !TextUtils.equals(source.m(), target.m())
                    || source.u() != target.u()) {
                needUpdate = true;
            }
        } catch (Exception e) {
            LogUtil.error("BrowserResolver", e);
        }
        return needUpdate;
    }

    public static LelinkServiceInfo resolveService(LelinkServiceInfo service) {
        if (service == null) return null;
        // When the list is null, a new empty list is used, so an unmatched service is appended to
        // that local list and the method still returns the argument.
        List<LelinkServiceInfo> serviceInfos = com.hpplay.sdk.source.process.b_2.X().T();
        if (serviceInfos == null) serviceInfos = new ArrayList<>();
        try {
            for (LelinkServiceInfo serviceInfo: serviceInfos) {
                if (isSameService(service, serviceInfo)) {
                    // merge
                    boolean needUpdate = mergeServiceInfo(service, serviceInfo);
                    // On a match, q0 receives the merge result and the stored entry is returned
                    // instead of the argument, so callers continue with the instance kept in the
                    // list.
                    com.hpplay.sdk.source.process.b_2.X().q0(needUpdate);
                    return serviceInfo;
                }
            }
            // A new service is appended and the whole list is re-sorted, so list order follows the
            // elements' natural ordering rather than arrival order.
            serviceInfos.add(service);
            sortServices(serviceInfos);
            com.hpplay.sdk.source.process.b_2.X().q0(true);
        } catch (Exception e) {
            LogUtil.error("BrowserResolver", e);
        }
        return service;
    }

    public static void resolveServices(List<LelinkServiceInfo> services) {
        try {
            // A null list, or an exception from any element, ends the loop early; the remaining
            // services are skipped, and q0(true) is still signalled in the catch.
            for (LelinkServiceInfo service: services) {
                // resolve
                resolveService(service);
            }
        } catch (Exception e) {
            LogUtil.error("BrowserResolver", e);
            com.hpplay.sdk.source.process.b_2.X().q0(true);
        }
    }
}
