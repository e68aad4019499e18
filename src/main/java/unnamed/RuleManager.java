/*
 * Caches site parsing rules and blacklists fetched from the server, keyed by host. The first
 * getRule or getBlackList call starts a background load and returns at once, so until state
 * becomes 1 callers get the defaults, which are null before any successful load. The load fills
 * two synchronized maps and sets the defaults through volatile fields. A failed load is retried on
 * the next lookup.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuleManager {
    private volatile List<String> defaultBlackList;
    private volatile SiteRule defaultRule;
    private Context context;
    private Map<String, SiteRule> hostRules;
    private Map<String, SiteRule> blackListRules;

    public RuleManager(Context context) {
        this.context = context;
        hostRules = Collections.synchronizedMap(new HashMap<String, SiteRule>());
        blackListRules = Collections.synchronizedMap(new HashMap<String, SiteRule>());
    }
    // 0: 加载中, 1: 已就绪, 2: 未加载或加载失败
    private volatile int state = 2;

    /**
     * 获取解析规则
     * @param host 域名
     * @return 规则
     */
    public SiteRule getRule(String host) {
        Log.i("jdoe","getRule host = "+host);
        ensureLoaded();
        SiteRule rule = hostRules.get(host);
        Log.i("jdoe","map return rule = "+rule);
        // Hosts without their own rule, and every host while rules are not ready, fall back to
        // defaultRule.
        if (rule == null) {
            rule = defaultRule;
        }
        return rule;
    }
    private void ensureLoaded() {
        if (state != 1) {
            loadRules();
        }
    }

    /**
     * 获取黑名单列表
     * @param host 域名
     * @return 传放地址规则列表
     */
    public List<String> getBlackList(String host) {
        ensureLoaded();
        // A host's blacklist is its SiteRule's regularList. Other hosts get defaultBlackList,
        // which may be null.
        SiteRule rule = blackListRules.get(host);
        if (rule != null) {
            return rule.ruleList;
        } else {
            return defaultBlackList;
        }
    }

    public void loadRules() {
        // Returns while a load is running or already done, so only state 2 starts a thread.
        if (state == 0 || state == 1) {
            return;
        }
        state = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                applyConfig();
            }
        }).start();
    }

    private void applyConfig() {
        RuleListResponse response = fetchConfig();
        if (response != null && "0".equals(response.getErrorcode())) {
            if (response.getData() != null) {
                RuleListData data = response.getData();
                SiteRule newDefaultRule = new SiteRule();
                newDefaultRule.resolveType = data.defaultResolveType;
                newDefaultRule.rule = data.defaultRule;
                defaultRule = newDefaultRule;
                List<SiteRule> ruleList = data.ruleList;
                if (ruleList != null) {
                    // A later entry with the same host replaces an earlier one; the maps are added
                    // to, not cleared first.
                    for (SiteRule rule : ruleList) {
                        hostRules.put(rule.host, rule);
                    }
                }
                List<SiteRule> blackList = data.blackList;
                if (blackList != null) {
                    for (SiteRule rule : blackList) {
                        blackListRules.put(rule.host, rule);
                    }
                }
                defaultBlackList = data.defaultBlackList;
                // State becomes 1 only after the maps and defaults are filled, so a reader that
                // sees 1 through the volatile field finds the complete data.
                state = 1;
            } else {
                // Failure sets the state to 2, so the next getRule or getBlackList starts another
                // load.
                state = 2;
            }
        } else {
            state = 2;
        }
    }

    private RuleListResponse fetchConfig() {
        RuleListResponse response = null;
        try {
            // 获取版本号
            String pkgName = context.getPackageName();
            int versionCode = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
            response = RequestUtil.getInstance(context).fetchWebRule(versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return response;
    }
}
