package com.zalvotra.edu.teacher.moudle.video.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

/** The banners of one place (getBannerList). */
public class BannerBean extends BaseResp {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String imgUrl;
        /** 1 opens redirectUrl as a web page. */
        private int redirectType;
        private String redirectUrl;
        private String description;

        public String getImgUrl() {
            return imgUrl;
        }

        public int getRedirectType() {
            return redirectType;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getDescription() {
            return description;
        }
    }
}
