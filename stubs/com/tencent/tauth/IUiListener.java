// Stand-in for the QQ Connect SDK (closed sign-in service, not served): the answer of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
