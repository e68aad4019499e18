// Stand-in for the Lelink (hpplay) casting SDK's ReceiverProperties (closed SDK, not served): the bean its
// receiver-properties callback hands on (ReceiverPropertiesCallback).
package com.hpplay.sdk.source.bean;

public class ReceiverProperties {
}
