/*
 * Hides suppressedView instead of calling the parent's applyState, but only for visible states.
 * This happens within three seconds of onCreate when the state's category is 1 or 2, or 5
 * following a last state of 0. It also happens whenever a state of 0 follows a last state of 0.
 * Suppressed states still update lastState and lastVisible.
 */
package cn.synoto.client.peer.fragment;

import android.os.Bundle;
import android.view.View;

import cn.synoto.client.peer.fragment.base.UserInfoFragmentBase;
import cn.synoto.sdk.common.client.util.ResponseUtils;

/**
 * 在创建后短时间内及特定状态下隐藏提示视图，否则交由父类处理
 */
public class UserInfoFragment extends UserInfoFragmentBase {
	private long suppressUntil;

	private boolean isSuppressed(int state, boolean visible) {
		if (visible) {
			int category = ResponseUtils.getStateCategory(state);
			boolean matchConnectedState = (lastState == 0 && category == 5) || category == 1 || category == 2;

			boolean withinDeadline = System.currentTimeMillis() < suppressUntil;
			if (matchConnectedState && withinDeadline) {
				return true;
			}

			if (state == 0 && lastState == 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void applyState(int state, boolean visible) {
		if (isSuppressed(state, visible)) {
			if (suppressedView != null) {
				suppressedView.setVisibility(View.GONE);
			}
			lastState = state;
			lastVisible = visible;
		} else {
			super.applyState(state, visible);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts the three-second window that isSuppressed checks against the current time.
		suppressUntil = System.currentTimeMillis() + 3000;
	}
}
