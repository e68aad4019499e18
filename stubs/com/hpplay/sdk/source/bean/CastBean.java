// Stand-in for the Lelink (hpplay) casting SDK's CastBean (closed SDK, not served): the cast a
// state callback is about.
package com.hpplay.sdk.source.bean;

public class CastBean {
}
