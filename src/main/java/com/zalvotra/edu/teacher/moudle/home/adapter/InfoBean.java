/*
 * One selectable row for MineRvAdapter: its shown title, an id and whether it is selected.
 */
package com.zalvotra.edu.teacher.moudle.home.adapter;

public class InfoBean {
    public String title;
    public String id;
    public boolean is_select;

}
