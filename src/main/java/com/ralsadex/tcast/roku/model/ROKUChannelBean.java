package com.ralsadex.tcast.roku.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * One channel of the Roku device's /query/apps reply: {@code <app id="..." ...>Name</app>}.
 */
@Root(name = "app", strict = false)
public class ROKUChannelBean {
    @Attribute(name = "id", required = false)
    private String id;

    @Text(required = false)
    private String app;

    public String getId() {
        return id;
    }

    public String getApp() {
        return app;
    }

    @Override
    public String toString() {
        return "ROKUChannelBean{id=" + id + ", app=" + app + '}';
    }
}
