// Stand-in for the Cling DLNA helper library (com.nesp.android.cling), which is not served here: the answer a control call reports.
package com.nesp.android.cling.entity;

public interface IResponse {
    Object getResponse();
}
