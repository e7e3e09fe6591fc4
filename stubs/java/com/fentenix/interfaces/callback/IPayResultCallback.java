// Stand-in for the FenteNix payment SDK: the pay result callback.
package com.fentenix.interfaces.callback;

public interface IPayResultCallback {
    void onPayResult(int resultCode, String signvalue, String resultInfo);
}
