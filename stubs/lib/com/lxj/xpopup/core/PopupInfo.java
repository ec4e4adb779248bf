// Stand-in for XPopup (com.lxj.xpopup), which is not served here: the options a Builder hands to a popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss;
    public boolean autoOpenSoftInput;
    /** Height of the popup in px, 0 = as tall as its content. */
    public int popupHeight;
}
