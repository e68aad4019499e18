/*
 * Carries a TCast response whose JSON data field holds a list of function groups, and moves it
 * through an Android Parcel.
 */
package com.ralsadex.tcast.home.model;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class FunctionConfigResponse extends TCastResponse {

    /**
     * Jackson fills this from the response's data key.
     */
    @JsonProperty("data")
    private List<FunctionGroup> functionGroupList;

    public FunctionConfigResponse() {
    }

    public List<FunctionGroup> getFunctionGroupList() {
        return functionGroupList;
    }

    public void setFunctionGroupList(List<FunctionGroup> functionGroupList) {
        this.functionGroupList = functionGroupList;
    }

    /**
     * Reads the superclass fields first, then the group list, matching the order writeToParcel
     * writes them, so the two must change together.
     */
    public FunctionConfigResponse(Parcel in) {
        super(in);
        functionGroupList = new ArrayList<>();
        in.readTypedList(functionGroupList, FunctionGroup.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list writes a count of -1 after the superclass fields.
        if (functionGroupList != null)
            dest.writeTypedList(functionGroupList);
        else
            dest.writeInt(-1);
    }
}
