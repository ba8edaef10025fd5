// Stand-in for the private com.yu.common framework: a loading indicator.
package com.yu.common.loading;

public interface LoadingProgress {
    void showLoading(String msg);

    void dismissLoading();

    void setCancelable(boolean cancelable);
}
