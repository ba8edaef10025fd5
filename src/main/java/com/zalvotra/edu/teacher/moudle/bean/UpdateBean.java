/*
 * Holds version-update info: version text, download link, release notes and flags for whether the
 * update is on and whether it is forced.
 */
package com.zalvotra.edu.teacher.moudle.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

/**
 * 后台版本更新的数据
 */
public class UpdateBean extends BaseResp {

    public DataBean data;

    public static class DataBean {

        public int id;
        public String version;
        public String downloadUrl;
        public int type;
        public String content;
        /**
         * status is a boolean while isOpen is an int, and nothing here links the two.
         */
        public boolean status;
        public boolean forcedUpdate;
        public String createTime;
        public int deviceType;
        public int isOpen;
    }
}
