/*
 * Receives the share invite record loaded by ShareRecordPresenter.
 */
package com.zalvotra.edu.teacher.moudle.Mine.record.presenter;

import com.zalvotra.edu.teacher.moudle.Mine.bean.ShareInviteBean;
import com.yu.common.mvp.Viewer;

public interface ShareRecordViewer extends Viewer{
    void getInviteList(ShareInviteBean resp);
}
