package com.zalvotra.edu.teacher.api.resp;

import com.zalvotra.edu.teacher.base.BaseResp;

/** An answer whose data nobody reads. */
public class CommonResp extends BaseResp {
}
