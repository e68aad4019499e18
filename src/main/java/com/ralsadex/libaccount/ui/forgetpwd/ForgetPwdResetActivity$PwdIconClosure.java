/*
 * Around-advice closure for the password eye icon. Its state holds activity, icon, listener and
 * join point. run ignores its argument, attaches the listener through setPwdIconClickListenerBody
 * and returns null.
 */
package com.ralsadex.libaccount.ui.forgetpwd;

import org.aspectj.runtime.internal.AroundClosure;

public class ForgetPwdResetActivity$PwdIconClosure extends AroundClosure {
    public ForgetPwdResetActivity$PwdIconClosure(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        ForgetPwdResetActivity.setPwdIconClickListenerBody((com.ralsadex.libaccount.ui.forgetpwd.ForgetPwdResetActivity) state[0], (android.widget.ImageView) state[1], (android.view.View.OnClickListener) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
