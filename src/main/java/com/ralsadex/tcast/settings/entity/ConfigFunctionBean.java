package com.ralsadex.tcast.settings.entity;

import java.util.List;

/**
 * One group of the back end's function configuration (tcast/v1/config/function): the group name and
 * the functions switched on in it, each by its id.
 */
public class ConfigFunctionBean {
    public String group;
    public List<Function> function;

    public String getGroup() {
        return group;
    }

    public List<Function> getFunction() {
        return function;
    }

    public static class Function {
        public String functionId;
        public String functionName;

        public String getFunctionId() {
            return functionId;
        }
    }
}
