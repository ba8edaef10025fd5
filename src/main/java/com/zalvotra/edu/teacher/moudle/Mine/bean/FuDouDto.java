/*
 * Response wrapper whose data is a list of FuDou entries.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

public class FuDouDto extends BaseResp {
   public List<FuDou> data;
}
