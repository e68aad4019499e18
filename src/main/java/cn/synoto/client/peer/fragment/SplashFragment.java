package cn.synoto.client.peer.fragment;

import cn.synoto.client.peer.fragment.base.SplashFragmentBase;

/**
 * 启动界面
 */
public class SplashFragment extends SplashFragmentBase {
}
