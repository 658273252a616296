/*
 * Reacts to a storage permission result. On grant it captures the given layout with the activity's
 * screenShot and saves it as a PNG through ImageSaveUtil, then shows a toast. On rejection it only
 * shows a long toast.
 */
package com.rentadex.app.shortvideo

import android.graphics.Bitmap
import android.widget.LinearLayout

import com.rentadex.app.app.PermissionManager
import com.rentadex.app.util.ImageSaveUtil
import com.rentadex.app.util.ToastUtil

internal class SaveImagePermissionListener(
    private val detailActivity: DramaDetailActivity,
    private val content: LinearLayout
) : PermissionManager.PermissionResultListener {
    override fun onGranted() {
        ImageSaveUtil.saveAlbum(
            detailActivity,
            detailActivity.screenShot(content),
            Bitmap.CompressFormat.PNG,
            50,
            true
        )
        ToastUtil.showShort(detailActivity, "已保存")
    }

    override fun onReject() {
        ToastUtil.showLong(detailActivity, "无存储权限，该功能无法使用")
    }
}
