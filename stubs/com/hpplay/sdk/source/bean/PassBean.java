// Stand-in for the Lelink (hpplay) casting SDK's PassBean (closed SDK, not served): the bean its
// pass-through callback hands on (PassListener).
package com.hpplay.sdk.source.bean;

public class PassBean {
}
