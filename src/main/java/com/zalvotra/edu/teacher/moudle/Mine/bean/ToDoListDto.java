package com.zalvotra.edu.teacher.moudle.Mine.bean;

import java.util.List;

public class ToDoListDto {
    public List<TodoBean> dataList;
}
