/*
 * Binds one card per teacher level, showing the per-minute prices of four services, the level's
 * name and background image, and a marker on the card whose level equals mCurrent.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.moudle.LevelIntroduce

class LevelIntroduceAdapter : BaseQuickAdapter<LevelIntroduce, BaseViewHolder>(R.layout.item_level_introduce) {
    /**
     * This is the level of the card to mark. A new value reaches only the rows bound after it is
     * set.
     */
    var mCurrent = 0
    override fun convert(helper: BaseViewHolder, item: LevelIntroduce) {
        helper.setText(R.id.tv_order_dayi, "预约答疑 — " + item.orderDayi + "元/分钟")
            .setText(R.id.tv_spoke, "口语对练 — " + item.spoken + "元/分钟")
            .setText(R.id.tv_jishi_dayi, "即时答疑 — " + item.jishiDayi + "元/分钟")
            .setText(R.id.tv_test_site, "考点练习 — " + item.testSite + "元/分钟")
        val tv_level = helper.getView<TextView>(R.id.tv_level)
        if (item.level == mCurrent) {
            tv_level.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the marker's space in the card's layout.
            tv_level.visibility = View.INVISIBLE
        }
        val iv_bg = helper.getView<ImageView>(R.id.iv_bg)

        // Levels 0 to 4 map to drawables level_1 to level_5, one step apart. Any other level falls
        // back to the 青铜老师 name and leaves the image as it was.
        val levelName: String = when (item.level) {
            0 -> {
                iv_bg.setImageResource(R.drawable.level_1)
                "青铜老师"
            }
            1 -> {
                iv_bg.setImageResource(R.drawable.level_2)
                "白银老师"
            }
            2 -> {
                iv_bg.setImageResource(R.drawable.level_3)
                "黄金老师"
            }
            3 -> {
                iv_bg.setImageResource(R.drawable.level_4)
                "钻石老师"
            }
            4 -> {
                iv_bg.setImageResource(R.drawable.level_5)
                "王牌老师"
            }
            else -> {
                "青铜老师"
            }
        }

        helper.setText(R.id.teacher_level, levelName)
    }

}
