/*
 * Wraps a BaseResp whose data is a list of video entries that reuse getMyVideoListBean's nested
 * entry type.
 */
package com.zalvotra.edu.teacher.moudle.bean;

import com.zalvotra.edu.teacher.base.BaseResp;
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean;

import java.util.List;

/**
 *热门视频的实体类
 */
public  class HotVideoDto extends BaseResp {
    public List<getMyVideoListBean.DataBean.DataListBean> data;
}
