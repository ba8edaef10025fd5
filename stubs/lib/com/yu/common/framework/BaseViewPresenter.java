// Stand-in for the private com.yu.common framework (no registry serves it): a presenter that holds
// the viewer it talks to.
package com.yu.common.framework;

import com.yu.common.mvp.Viewer;

public class BaseViewPresenter<V extends Viewer> {
    protected V viewer;

    public BaseViewPresenter(V viewer) {
        this.viewer = viewer;
    }
}
