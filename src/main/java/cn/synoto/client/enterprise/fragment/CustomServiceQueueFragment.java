/*
 * Concrete fragment adding nothing; all behavior comes from CustomServiceQueueFragmentBase.
 */
package cn.synoto.client.enterprise.fragment;

import cn.synoto.client.enterprise.fragment.base.CustomServiceQueueFragmentBase;

public class CustomServiceQueueFragment extends CustomServiceQueueFragmentBase
{
}
