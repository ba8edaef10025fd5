/*
 * Gives a SmartRefreshLayout one fixed setup. Pull-up loading is on, but only on an explicit pull:
 * it never loads automatically, and never when the list is shorter than a page. The classic header
 * and footer both use the Translate spinner style.
 */
package com.zalvotra.edu.teacher.utils;

import android.app.Activity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class Smartresh {
    public static void Smartresh(SmartRefreshLayout smartRefreshLayout, Activity activity) {
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        smartRefreshLayout.setEnableOverScrollBounce(false);//是否启用越界拖动（仿苹果效果）
        smartRefreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        smartRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        //设置经典样式的 Header 和 Footer
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(activity).setSpinnerStyle(SpinnerStyle.Translate));
        // The header and footer are built with the given Activity as their Context.
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(activity).setSpinnerStyle(SpinnerStyle.Translate));

    }
}
