/*
 * Model for a named group of functions, deserialized by Jackson from the group, function,
 * defaultFunctionId, style and title keys, with containFunction to test membership by id. As a
 * Parcelable it carries only the group name and the function list. The list elements are parceled
 * through the imported Function type's CREATOR.
 */
package com.ralsadex.tcast.home.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.ralsadex.tcast.middleware.tcast.utils.Function;

import org.codehaus.jackson.annotate.JsonProperty;

public class FunctionGroup implements Parcelable {

    @JsonProperty("group")
    private String name;
    @JsonProperty("function")
    private List<Function> functionList;
    @JsonProperty("defaultFunctionId")
    private String defaultFunctionId;
    /**
     * How the tools page lays the group out (ToolsAdapterItem's item types).
     */
    @JsonProperty("style")
    private int style;
    /**
     * The group's display title (name is its id, e.g. "tools_5").
     */
    @JsonProperty("title")
    private String title;

    /**
     * 查询该分组下是否含有指定id的功能
     */
    public boolean containFunction(String functionId) {
        // A null list or an empty or null id gives false. Otherwise ids are compared in list
        // order: for id "b" and functions with ids "a", "b", the second element matches and true
        // is returned.
        if (functionList != null && !TextUtils.isEmpty(functionId)) {
            for (Function function : functionList) {
                if (functionId.equals(function.getFunctionId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getTitle() {
        return title;
    }

    public int getStyle() {
        return style;
    }

    public String getDefaultFunctionId() {
        return defaultFunctionId;
    }

    public void setDefaultFunctionId(String defaultFunctionId) {
        this.defaultFunctionId = defaultFunctionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this group.
     */
    public List<Function> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<Function> functionList) {
        this.functionList = functionList;
    }

    public FunctionGroup() {
    }

    public FunctionGroup(Parcel in) {
        name = in.readString();
        // The field has no initializer, so this always creates a fresh list, which readTypedList
        // fills in the order written.
        if (functionList == null)
            functionList = new ArrayList<>();
        in.readTypedList(functionList, Function.CREATOR);
    }

    public static final Creator<FunctionGroup> CREATOR = new Creator<FunctionGroup>() {
        @Override
        public FunctionGroup createFromParcel(Parcel in) {
            return new FunctionGroup(in);
        }

        @Override
        public FunctionGroup[] newArray(int size) {
            return new FunctionGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // always write both fields so the parcel layout matches the reading constructor
        dest.writeString(name);
        // defaultFunctionId, style and title are not written, so a copy rebuilt from a parcel has
        // them null, 0 and null.
        dest.writeTypedList(functionList);
    }


}
