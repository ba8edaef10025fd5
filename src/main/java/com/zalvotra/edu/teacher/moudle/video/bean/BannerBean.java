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
        /** What a tap opens: "2" the invitation screen, "5" redirectUrl as a web page, "6" the wallet. */
        private String redirectType;
        private String redirectUrl;
        private String description;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getRedirectType() {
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
