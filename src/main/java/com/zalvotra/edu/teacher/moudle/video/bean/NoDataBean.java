/*
 * Response type that adds nothing to BaseResp, for replies carrying no data.
 */
package com.zalvotra.edu.teacher.moudle.video.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class NoDataBean extends BaseResp {
}
