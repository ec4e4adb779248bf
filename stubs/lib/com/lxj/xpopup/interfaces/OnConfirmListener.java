// Stand-in for XPopup (com.lxj.xpopup), which is not served here: confirm-button callback.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
