/*
 * Response wrapper whose data is a list of LessonBean entries.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

public class LessonListDto extends BaseResp {
   public List<LessonBean> data;
}
