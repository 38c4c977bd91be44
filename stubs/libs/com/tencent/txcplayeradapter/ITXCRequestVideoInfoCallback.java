/* Stand-in for Tencent's TXCPlayerAdapter (com.tencent.txcplayeradapter), which no registry serves: the outcome of a play-info request. */
package com.tencent.txcplayeradapter;

public interface ITXCRequestVideoInfoCallback {
    void onError(int code, String msg);

    void onSuccess();
}
