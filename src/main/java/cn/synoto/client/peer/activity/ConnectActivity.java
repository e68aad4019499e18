/*
 * Concrete activity adding nothing; all behavior comes from ConnectActivityBase.
 */
package cn.synoto.client.peer.activity;

import cn.synoto.client.peer.activity.base.ConnectActivityBase;

public class ConnectActivity extends ConnectActivityBase
{
}
