/*
 * Bottom sheet that shares the current drama as an image card. onCreate looks up the card views
 * and wires the close, copy and share actions; a long press on the QR code also shares. It then
 * calls initData to fill in the name, the cover thumbnail and a QR code of the share URL.
 * shareImage requests permission with code 11, and ShareImagePermissionListener then screenshots
 * ll_content.
 */
package com.rentadex.app.shortvideo

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.library.net.manager.SpManager
import com.rentadex.app.R
import com.rentadex.app.app.PermissionManager
import com.rentadex.app.util.QrCodeUtil
import com.rentadex.app.util.UIUtils
import com.lxj.xpopup.core.BottomPopupView

class ShareVideoPopup(private val detailActivity: DramaDetailActivity) :
    BottomPopupView(detailActivity) {
    /**
     * These view fields stay null until onCreate runs. initData and ShareImagePermissionListener
     * depend on them afterwards.
     */
    var ll_content: LinearLayout? = null
    var iv_thumb: ImageView? = null
    var iv_code: ImageView? = null
    var tv_name: TextView? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sharevideo
    }

    override fun onCreate() {
        super.onCreate()
        ll_content = findViewById(R.id.ll_content)
        iv_thumb = findViewById(R.id.iv_thumb)
        iv_code = findViewById(R.id.iv_code)
        tv_name = findViewById(R.id.tv_name)

        findViewById<View>(R.id.iv_close).setOnClickListener(CloseClickListener(this))
        findViewById<ImageView>(R.id.iv_code).setOnLongClickListener {
            shareImage()
            // Returning false reports the long press as not consumed.
            false
        }
        findViewById<View>(R.id.tv_copy).setOnClickListener(
            CopyClickListener(
                detailActivity,
                this
            )
        )
        findViewById<View>(R.id.tv_share).setOnClickListener(ShareClickListener(this))
        // initData must come after the lookups above, because it writes into those fields.
        initData()
    }

    fun initData() {
        tv_name?.setText(detailActivity.videoDetail.name)
        iv_thumb?.let {
            Glide.with(detailActivity.mContext)
                .load(if (detailActivity.introduceBack == null) "" else detailActivity.introduceBack!!.cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(CenterCrop(), RoundedCorners(UIUtils.dp2px(detailActivity.mContext, 10f)))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(it)
        }
        iv_thumb!!.requestLayout()
        // The QR code is drawn only when a share URL exists. Without one, iv_code keeps what the
        // layout gives it.
        if (!TextUtils.isEmpty(SpManager.getShareUrl(detailActivity.mSetting)
            )) {
            val bitmap =
                QrCodeUtil.createQRCode(
                    SpManager.getShareUrl(detailActivity.mSetting),
                    UIUtils.dp2px(context, 90f)
                )
            Glide.with(context).load(bitmap).into(iv_code!!)
        }
    }

    fun shareImage() {
        PermissionManager.getInstance().requestPermission(
            activity,
            11,
            ShareImagePermissionListener(
                this,
                detailActivity
            )
        )
    }
}
