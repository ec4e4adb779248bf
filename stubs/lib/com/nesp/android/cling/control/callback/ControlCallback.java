// Stand-in for the Cling DLNA helper library (com.nesp.android.cling), which is not served here: the result of a control call.
package com.nesp.android.cling.control.callback;

import com.nesp.android.cling.entity.IResponse;

public interface ControlCallback {
    void success(IResponse response);

    void fail(IResponse response);
}
