/*
 * Value holder pairing a URL string with a JsonElement of initialization parameters. Equality and
 * hashing cover both fields.
 */
package cn.evvitra.ad.inland.support;

import cn.evvitra.ad.inland.support.qa4;
import kotlinx.serialization.json.JsonElement;

public final class PayEntry {

    public final JsonElement initParams;

    public final String url;

    public PayEntry(String url, JsonElement initParams) {
        // Both arguments go through qa4.k, labelled with their parameter names, before they are
        // assigned.
        qa4.k(url, "url");
        qa4.k(initParams, "initParams");
        this.url = url;
        this.initParams = initParams;
    }

    public final JsonElement getInitParams() {
        return initParams;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PayEntry)) {
            return false;
        }
        PayEntry payEntry = (PayEntry) obj;
        // Both fields are compared with qa4.f, url first, and the comparison stops at the first
        // mismatch.
        return qa4.f(this.url, payEntry.url) && qa4.f(this.initParams, payEntry.initParams);
    }

    @Override
    public int hashCode() {
        // Computes 31 * url.hashCode() + initParams.hashCode(); both fields are dereferenced.
        return (this.url.hashCode() * 31) + this.initParams.hashCode();
    }

    @Override
    public String toString() {
        return "PayEntry(url=" + this.url + ", initParams=" + this.initParams + ')';
    }
}
