package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

/**
 * Response wrapper; the list sits one level down, in data.dataList.
 */
public class ToDoListParentDto extends BaseResp {
    public ToDoListDto data;
}
