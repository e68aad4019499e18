/*
 * Runs a list of RequestSteps one at a time: each proceed call builds the next step's request and
 * hands it to that same step, and calls after the last step do nothing.
 */
package com.ralsadex.upgrade.sdk.core.internal;

import java.util.ArrayList;
import java.util.List;

public class RequestChain{
   private List<RequestStep<?>> steps=new ArrayList<>();
    /**
     * Index of the next step to run; it starts at 0 and only grows.
     */
    private int currentIndex;

    public <T> void addStep(RequestStep<T> step){
        steps.add(step);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public <T> void proceed(){
        if(currentIndex<steps.size())
        {
            // The cast is unchecked, but each step gets back only the value its own createRequest
            // returned, so T matches for each step.
            RequestStep<T> step=(RequestStep<T>)steps.get(currentIndex);
            // Advanced before the step runs, so a proceed called from inside handleResult moves on
            // to the next step instead of repeating this one.
            currentIndex++;
            step.handleResult(step.createRequest());
        }
    }
}
