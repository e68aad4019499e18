package com.ralsadex.tcast.databean.app;

import java.io.Serializable;

/** One category of the TV app store (v2/appstore/category): its id, which the app list asks by, and its name. */
public class AppCategoryBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
