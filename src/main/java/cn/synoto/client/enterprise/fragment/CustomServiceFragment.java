/*
 * Concrete fragment adding nothing; all behavior comes from CustomServiceFragmentBase.
 */
package cn.synoto.client.enterprise.fragment;

import cn.synoto.client.enterprise.fragment.base.CustomServiceFragmentBase;

public class CustomServiceFragment extends CustomServiceFragmentBase
{
}
