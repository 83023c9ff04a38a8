package com.xiaomi.hy.dj;

/**
 * Stand-in for the payment SDK's init callback.
 */
public interface InitCallback {

    void onInitCompleted();

    void onInitFail(String reason);
}
