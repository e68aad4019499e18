// Stand-in for AndroidAutoSize (me.jessyan:autosize, JitPack only): a screen's own adaptation.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
