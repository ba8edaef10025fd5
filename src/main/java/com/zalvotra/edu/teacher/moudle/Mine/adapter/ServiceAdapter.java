/*
 * Lists service messages. Each row shows the creation time and text and registers llRoot as a
 * child click target for the owner's item-child listener. It shows the check-detail view only when
 * type is 17 or 19 and hides it otherwise, so recycled rows never keep a stale link.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.moudle.bean.ServiceBean;

public class ServiceAdapter extends BaseQuickAdapter<ServiceBean.DataBean.DataListBean, BaseViewHolder> {
	public ServiceAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, ServiceBean.DataBean.DataListBean item) {
		helper.setText(R.id.tvDate, item.createTime)
				.setText(2131231667, item.text)
				.addOnClickListener(R.id.llRoot);
		TextView view = helper.getView(R.id.tvCheckDetail);
		if (item.type == 17 || item.type == 19) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}
}
