/*
 * Entry for a sectioned list: either a header row carrying a title, or an item row wrapping a
 * video string.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 本地视频bean
 */
public class LocaVideoBean extends SectionEntity<String> {
    public LocaVideoBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public LocaVideoBean(String video) {
        super(video);
    }
}
