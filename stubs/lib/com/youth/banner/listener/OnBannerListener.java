// Stand-in for banner 1.4 (com.youth.banner), which is not served here: a tap on the banner's page at position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
