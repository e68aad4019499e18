/*
 * Around-advice closure for the confirm-password eye icon. Its state holds activity, icon,
 * listener and join point, in that order. run ignores its argument, calls
 * setPwdConfirmIconClickListenerBody to attach the listener and returns null.
 */
package com.ralsadex.libaccount.ui.forgetpwd;

import org.aspectj.runtime.internal.AroundClosure;

public class ForgetPwdResetActivity$PwdConfirmIconClosure extends AroundClosure {
    public ForgetPwdResetActivity$PwdConfirmIconClosure(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        ForgetPwdResetActivity.setPwdConfirmIconClickListenerBody((com.ralsadex.libaccount.ui.forgetpwd.ForgetPwdResetActivity) state[0], (android.widget.ImageView) state[1], (android.view.View.OnClickListener) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
