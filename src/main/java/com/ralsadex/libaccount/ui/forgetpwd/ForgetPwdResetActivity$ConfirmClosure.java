/*
 * Around-advice closure for the confirm button's setOnClickListener call. Its state holds
 * activity, button, listener and join point. run ignores its argument, attaches the listener
 * through setConfirmClickListenerBody and returns null.
 */
package com.ralsadex.libaccount.ui.forgetpwd;

import org.aspectj.runtime.internal.AroundClosure;

public class ForgetPwdResetActivity$ConfirmClosure extends AroundClosure {
    public ForgetPwdResetActivity$ConfirmClosure(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        ForgetPwdResetActivity.setConfirmClickListenerBody((com.ralsadex.libaccount.ui.forgetpwd.ForgetPwdResetActivity) state[0], (android.widget.Button) state[1], (android.view.View.OnClickListener) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
