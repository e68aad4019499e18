package com.ralsadex.component.arch.core;

import android.app.Application;

import java.util.Map;

/** A component that CA creates once and attaches to the application. */
public interface IComponent {
    void attach(Application application, Map<String, String> config);

    void detach();
}
