/*
 * Concrete activity adding nothing; all behavior comes from RemoteControlledActivityBase.
 */
package cn.synoto.client.peer.activity;

import cn.synoto.client.peer.activity.base.RemoteControlledActivityBase;

public class RemoteControlledActivity extends RemoteControlledActivityBase
{
}
