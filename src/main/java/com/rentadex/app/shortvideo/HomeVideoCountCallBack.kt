/*
 * Applies the episode picker's choice: onConfirm moves the drama widget to the chosen entry and
 * marks only that entry as selected.
 */
package com.rentadex.app.shortvideo

import com.rentadex.app.dialog.HomeVideoCountDialog

class HomeVideoCountCallBack(private val detailActivity: DramaDetailActivity) :
    HomeVideoCountDialog.OnCallBack {
    override fun onConfirm(itemPosition: Int) {
        //跳转到指定位置
        detailActivity.dpWidget?.setCurrentDramaIndex(detailActivity.list[itemPosition].index + 1)
        for (i in 0 until detailActivity.list.size) {
            val countBean = detailActivity.list[i]
            if (itemPosition == i)
                countBean.isSelect = true
            else
                countBean.isSelect = false
        }
    }

    override fun onCancel() {
    }
}
