/*
 * Receives a loaded page of invites as the full response object.
 */
package com.zalvotra.edu.teacher.moudle.Mine.record.presenter;

import com.zalvotra.edu.teacher.moudle.bean.InviteListBean;
import com.yu.common.mvp.Viewer;

public interface InviteListViewer extends Viewer{
    void getInviteList(InviteListBean resp);
}
