package com.ralsadex.tcast.main.model;

import java.util.List;

/**
 * An intent for the TV to start (activity) or send (broadcast): MeTVUtil fills it and sends it as
 * JSON through TCLCommonProxy.sendIntentParams.
 */
public class IntentParams {
    private String action;
    private String category;
    private List<Extra> extraList;
    private Component component;
    private List<Integer> flagList;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<Extra> getExtraList() {
        return extraList;
    }

    public void setExtraList(List<Extra> extraList) {
        this.extraList = extraList;
    }

    public Component getComponent() {
        return component;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public List<Integer> getFlagList() {
        return flagList;
    }

    public void setFlagList(List<Integer> flagList) {
        this.flagList = flagList;
    }

    /** One intent extra: its type (0 = string), key and value. */
    public static class Extra {
        private int type;
        private String key;
        private String value;

        public Extra(int type, String key, String value) {
            this.type = type;
            this.key = key;
            this.value = value;
        }
    }

    /** The explicit target of the intent: package and class name. */
    public static class Component {
        private String pkg;
        private String cls;

        public Component(String pkg, String cls) {
            this.pkg = pkg;
            this.cls = cls;
        }
    }
}
