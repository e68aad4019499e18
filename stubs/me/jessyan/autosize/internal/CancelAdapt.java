// Stand-in for AndroidAutoSize (JitPack only): marks a screen that is not adapted.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
