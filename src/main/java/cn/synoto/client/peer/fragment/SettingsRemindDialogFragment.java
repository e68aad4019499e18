/*
 * Settings reminder dialog whose behaviour comes entirely from its base class.
 */
package cn.synoto.client.peer.fragment;

import cn.synoto.client.peer.fragment.base.SettingsRemindDialogFragmentBase;

public class SettingsRemindDialogFragment extends SettingsRemindDialogFragmentBase {
}
