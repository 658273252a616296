/*
 * After storage permission is granted, saves a screenshot of the share popup's content layout to
 * the album and shows a toast. A rejection only shows a long toast.
 */
package com.rentadex.app.shortvideo

import android.graphics.Bitmap

import com.rentadex.app.app.PermissionManager
import com.rentadex.app.util.ImageSaveUtil
import com.rentadex.app.util.ToastUtil

class ShareImagePermissionListener(private val popup: ShareVideoPopup, private val detailActivity: DramaDetailActivity)  : PermissionManager.PermissionResultListener {
    override fun onGranted() {
        ImageSaveUtil.saveAlbum(
            popup.activity,
            detailActivity.screenShot(popup.ll_content!!),
            Bitmap.CompressFormat.PNG,
            50,
            true
        )
        ToastUtil.showShort(popup.activity, "已保存")
    }

    override fun onReject() {
        ToastUtil.showLong(popup.activity, "无存储权限，该功能无法使用")
    }
}
