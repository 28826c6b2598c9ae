package com.iflytek.cloud;

/**
 * Stand-in for the speech SDK's init callback; code is 0 on success, an error code otherwise.
 */
public interface InitListener {
    void onInit(int code);
}
