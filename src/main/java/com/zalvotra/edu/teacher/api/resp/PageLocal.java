package com.zalvotra.edu.teacher.api.resp;

/** The page a list screen has loaded so far. */
public class PageLocal {
    public int curPage = 1;
    public int pageSize = 10;
}
