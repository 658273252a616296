package com.rentadex.app.base;

import android.content.Context;

import com.library.net.bean.BaseResponse;
import com.rentadex.app.util.ToastUtil;

/**
 * Tells whether the server handled a request, and shows the message of one it did not.
 */
public class ErrorManager {
    private final Context context;

    public ErrorManager(Context context) {
        this.context = context;
    }

    /**
     * True unless the code is 401 or 5xx: the caller then looks at code 200 itself.
     */
    public boolean serverSuccess(BaseResponse response) {
        int code = response.getCode();
        return code != 401 && (code < 500 || code > 599);
    }

    public void serverResponseErrorHandler(BaseResponse response) {
        ToastUtil.showShort(context, response.getMsg());
    }
}
