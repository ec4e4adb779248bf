// Stand-in for XPopup (com.lxj.xpopup), which is not served here: cancel-button callback.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
