// Stand-in for the NTalker chat SDK's androidx.startup initializer (not served here): it
// initializes the stand-in chat manager, which needs nothing.
package com.ntalker.xnchat;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public class NTalkerInitializer implements Initializer<NTalkerChatManager> {

    @NonNull
    @Override
    public NTalkerChatManager create(@NonNull Context context) {
        return NTalkerChatManager.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
