package com.ralsadex.ff.component.core.http.core.utils;

import java.util.Map;

/** Writes a request map as one flat XML element per entry inside &lt;xml&gt;. */
public final class XmlUtils {

    private XmlUtils() {
    }

    public static String fromMap(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (Map.Entry<String, Object> e : map.entrySet()) {
            sb.append('<').append(e.getKey()).append('>');
            if (e.getValue() != null) {
                sb.append(String.valueOf(e.getValue()).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
            }
            sb.append("</").append(e.getKey()).append('>');
        }
        return sb.append("</xml>").toString();
    }
}
