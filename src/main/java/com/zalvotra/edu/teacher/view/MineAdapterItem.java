package com.zalvotra.edu.teacher.view;

/** One figure of a profile summary: a title and its value. */
public class MineAdapterItem {
    public String title;
    public String content;

    public static MineAdapterItem init(String title, String content) {
        MineAdapterItem item = new MineAdapterItem();
        item.title = title;
        item.content = content;
        return item;
    }
}
