package com.ralsadex.libaccount.bean;

import java.util.List;

/** The agreements of the app: each a type, name and page. */
public class Agreement {
    public String code;
    public List<Pact> data;

    /** The agreement of the type ("1" privacy, "3" registration, ...), or null. */
    public Pact getTclPact(String type) {
        if (data != null) {
            for (Pact pact : data) {
                if (type.equals(pact.type)) {
                    return pact;
                }
            }
        }
        return null;
    }

    public static class Pact {
        public String type;
        public String name;
        public String jumpUrl;
    }
}
