/*
 * Holds per-host page rules and URL blacklists fetched from the website config endpoint. init
 * sends one WebConfigApi request unless one is already running or has succeeded. The response
 * fills ruleMap and blackList by host and sets a default rule and a default blacklist. getRule and
 * getBlackList first call checkInit, which restarts loading after an error, then look up the host
 * and fall back to the defaults when it has no entry. The request is asynchronous, so lookups made
 * before it succeeds get the defaults, which are null until then.
 */
package com.ralsadex.tcast.allnet.presenter;

import android.content.Context;
import android.util.Log;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.tcast.allnet.model.Rule;
import com.ralsadex.tcast.allnet.model.RuleData;
import com.ralsadex.tcast.allnet.model.RuleResult;
import com.ralsadex.tcast.allnet.presenter.data.api.WebConfigApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllNetRule {
    private static final String TAG = "AllNetRule";

    private static final int STATE_START = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_ERROR = 2;

    private Context context;
    /**
     * Starts as STATE_ERROR, which also means "not loaded", so the first lookup or init call
     * starts the request.
     */
    private int initState = STATE_ERROR;
    private Map<String, Rule> ruleMap;
    private Map<String, Rule> blackList;

    private Rule defaultRule;

    private List<String> defaultBlackList;

    public AllNetRule(Context context) {
        this.context = context;
        ruleMap = new HashMap<>();
        blackList = new HashMap<>();
    }

    public Rule getRule(String host) {
        Log.i(TAG, "getRule host = " + host);
        checkInit();
        Rule rule = ruleMap.get(host);
        Log.i(TAG, "map return rule = " + rule);
        // A host with no entry, or any host before loading succeeds, gets defaultRule, which is
        // null until the first successful response.
        return rule == null ? defaultRule : rule;
    }

    private void checkInit() {
        if (initState != STATE_SUCCESS) {
            init();
        }
    }

    public List<String> getBlackList(String host) {
        checkInit();
        if (blackList == null) {
            return defaultBlackList;
        }
        // A host with no blacklist entry falls back to defaultBlackList.
        Rule rule = blackList.get(host);
        if (rule == null) {
            return defaultBlackList;
        }
        return rule.ruleList;
    }

    public void init() {
        // Stops a second request while one is in flight (STATE_START) and stops reloading after
        // success; only STATE_ERROR gets past.
        if (initState == STATE_START || initState == STATE_SUCCESS) {
            return;
        }
        this.initState = STATE_START;
        initAct();
    }

    private void initAct() {
        ApiExecutor.execute(new WebConfigApi().build(), new ApiSubscriber<RuleData>() {
            @Override
            public void onNext(RuleData ruleData) {
                // A failed or empty response sets STATE_ERROR, so the next getRule or getBlackList
                // call sends the request again.
                if (!ruleData.resultOk() || ObjectUtils.isEmpty(ruleData.getData())) {
                    initState = STATE_ERROR;
                    return;
                }

                RuleResult data = ruleData.getData();

                // The default rule has no host; it only carries the server's default resolve type
                // and rule text.
                defaultRule = new Rule();
                defaultRule.resolveType = data.defaultResolveType;
                defaultRule.rule = data.defaultRule;

                List<Rule> ruleList = data.ruleList;
                if (ruleList != null) {
                    for (Rule rule : ruleList) {
                        // If two rules share a host, the later one in the list replaces the
                        // earlier one.
                        ruleMap.put(rule.host, rule);
                    }
                }

                List<Rule> blackLists = data.blackList;
                if (blackLists != null) {
                    for (Rule rule : blackLists) {
                        blackList.put(rule.host, rule);
                    }
                }
                defaultBlackList = data.defaultBlackList;
                initState = STATE_SUCCESS;
            }

            @Override
            public void onError(Throwable e) {
                initState = STATE_ERROR;
            }
        });
    }

    /**
     * Replaces defaultBlackList with three fixed URL patterns, discarding any list from the
     * server.
     */
    private void localFill() {
        defaultBlackList = new ArrayList<>();
        defaultBlackList.add("^https?://\\w*\\.yuyue\\d*\\.cn.*");
        defaultBlackList.add(".*sp.\\.baidu\\.com.*gif\\?.*");
        defaultBlackList.add("^https?://\\w*\\.cnzz.com.*");
    }

    /**
     * Adds one fixed blacklist entry for a single host, next to any entries from the server.
     */
    private void blackTest() {
        Rule rule = new Rule();
        rule.host = "www.tianjiyy123.com";
        List<String> ruleList = new ArrayList<>();
        ruleList.add(".*sp.\\.baidu\\.com.*gif\\?.*");
        ruleList.add("^https?://\\w*\\.yuyue\\d*\\.cn.*");
        ruleList.add("^https?://\\w*\\.cnzz.com.*");
        rule.ruleList = ruleList;
        blackList.put(rule.host, rule);
    }


    /**
     * Puts one fixed rule with resolveType -1 into ruleMap, replacing any server rule for that
     * host.
     */
    private void test() {
        Rule rule = new Rule();
        rule.host = "www.007ts.com";
        rule.resolveType = -1;
        rule.rule = "(^http((?!http).)*[^a-zA-Z0-9](mp4|m3u8)[^a-zA-Z0-9]?.*((?!css).)?$)";

        ruleMap.put(rule.host, rule);


    }
}
