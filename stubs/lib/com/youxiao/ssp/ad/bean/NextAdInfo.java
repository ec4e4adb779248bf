// Stand-in for the Youxiao SSP ad SDK (com.youxiao.ssp), which is not served here: the next ad of a splash sequence.
package com.youxiao.ssp.ad.bean;

public class NextAdInfo {
}
