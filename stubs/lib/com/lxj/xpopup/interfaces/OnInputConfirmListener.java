// Stand-in for XPopup (com.lxj.xpopup), which is not served here: confirm callback with the typed text.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
