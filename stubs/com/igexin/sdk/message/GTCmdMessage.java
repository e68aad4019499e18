// Stand-in for Getui's GTCmdMessage (Getui push SDK, a closed push service): the result of a command
// the app gave the push service; none is ever given here.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
