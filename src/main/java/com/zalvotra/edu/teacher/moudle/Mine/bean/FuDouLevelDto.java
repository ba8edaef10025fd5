/*
 * Response wrapper whose data is a list of FuDouLevel entries.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

public class FuDouLevelDto extends BaseResp {
    public List<FuDouLevel> data;
}
