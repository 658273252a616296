/*
 * Hosts a short-drama player from the DJX SDK and surrounds it with the app's own title bar,
 * episode list, like and favourite buttons and a banner ad. bodyMethod builds the player once
 * through init and initWidget, using the drama set in the companion and options read from the
 * intent, then requests a banner and the drama description. Player events arrive in
 * DefaultDramaListener. Each video start stores the drama and group ids, rebuilds the episode
 * list, seeks to a position saved in LitePal, and fetches like and detail data; the detail reply
 * in turn posts watch history. The last reported duration is saved per group id on every page
 * change and on destroy, and it is what seekTo receives when that group id plays again. Network
 * requests subscribe on the io scheduler and touch views only on the main thread.
 */
package com.rentadex.app.shortvideo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXCustomView
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.library.net.bean.CollectRequestBean
import com.library.net.bean.CountBean
import com.library.net.bean.DetailBodyBean
import com.library.net.bean.HistoryRequestBean
import com.library.net.bean.IntroduceBodyBean
import com.library.net.bean.PraiseBack
import com.library.net.bean.PraiseRequestBean
import com.library.net.bean.VideoDetailBack
import com.library.net.bean.VideoIntroduceBack
import com.library.net.manager.SpManager
import com.library.net.util.AdConfigUtils
import com.library.net.util.AdUtils
import com.library.net.view.CustomDialog
import com.rentadex.app.R
import com.rentadex.app.base.BaseActivity
import com.rentadex.app.base.NetApi
import com.rentadex.app.database.VideoRecord
import com.rentadex.app.databinding.DramaActivityDetailBinding
import com.rentadex.app.dialog.CancelCollectDialog
import com.rentadex.app.dialog.CollectDialog
import com.rentadex.app.dialog.HomeVideoCountDialog
import com.rentadex.app.util.ADKDisplayUtil
import com.rentadex.app.util.MaterialDesignUtil
import com.rentadex.app.util.OnClickListenerImpl
import com.rentadex.app.util.ToastUtil
import com.rentadex.app.util.UIUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import org.litepal.LitePal

@Keep
class DramaDetailActivity : BaseActivity<DramaActivityDetailBinding>() {

    companion object {

        /**
         * Intent extra keys. The playback keys feed the lazy properties below, and the layout and
         * hide keys are read directly in initWidget.
         */
        const val KEY_DRAMA_PLAY_DURATION = "key_drama_play_duration"
        const val KEY_DRAMA_FREE_SET = "key_drama_free_set"
        const val KEY_DRAMA_LOCK_SET = "key_drama_lock_set"

        /**
         * Offsets and margins default to -1 when the extra is missing, and that -1 is passed
         * unchanged to the SDK config setters.
         */
        const val KEY_DRAMA_TOP_OFFSET = "key_drama_top_offset"
        const val KEY_DRAMA_BOTTOM_OFFSET = "key_drama_bottom_offset"
        const val KEY_DRAMA_ICP_BOTTOM_MARGIN = "key_drama_icp_bottom_margin"
        const val KEY_DRAMA_SCRIPT_TOP_MARGIN = "key_drama_script_top_margin"
        const val KEY_DRAMA_HIDE_REWARD_DIALOG = "key_drama_hide_reward_dialog"
        const val KEY_DRAMA_HIDE_BACK = "key_drama_hide_back"
        const val KEY_DRAMA_HIDE_TOP_INFO = "key_drama_hide_top_info"
        const val KEY_DRAMA_HIDE_BOTTOM_INFO = "key_drama_hide_bottom_info"
        const val KEY_DRAMA_HIDE_MORE = "key_drama_hide_more"
        const val KEY_DRAMA_HIDE_CELLULAR_TOAST = "key_drama_hide_cellular_toast"
        const val KEY_DRAMA_ENABLE_INFINITY = "key_drama_enable_infinity"
        const val KEY_CUSTOM_REPORT_PAGE = "key_custom_report_page"
        const val KEY_DRAMA_AD_MODE = "key_drama_ad_mode"
        /**
         * Read as a Long that defaults to -1 and handed to the SDK as its decimal text, so a
         * missing extra becomes "-1".
         */
        const val KEY_FROM_GID = "from_gid"
        const val KEY_DRAMA_INSERT_DRAW_AD = "key_drama_insert_draw_ad"
        const val KEY_DRAMA_INSERT_DRAW_AD_CONFIG = "key_drama_insert_draw_ad_config"
        const val KEY_DRAMA_INSERT_CUSTOM_VIEW = "key_drama_insert_custom_view"
        private const val TAG = "DramaDetailActivity"

        /**
         * These live in the companion, so every instance shares them. initView copies outerDrama
         * into the instance field drama, so it must be set before initView runs for the drama to
         * be picked up; changing it later does not affect an activity that has already copied it.
         */
        private var outerDrama: DJXDrama? = null
        /**
         * Starts as DEFAULT and is read only when initWidget builds the detail params.
         */
        private var enterFrom: DJXWidgetDramaDetailParams.DJXDramaEnterFrom =
            DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT

        fun setOuterDrama(drama: DJXDrama?) {
            outerDrama = drama
        }

        fun setEnterFrom(from: DJXWidgetDramaDetailParams.DJXDramaEnterFrom) {
            enterFrom = from
        }
    }
    /**
     * Assigned only in initWidget. Reading it before init has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailConfig: DJXDramaDetailConfig
    /**
     * Log tag for the banner messages; the companion TAG is used for the play log in
     * onDJXVideoPlay.
     */
    var Tag: String = DramaDetailActivity::class.java.simpleName


    /**
     * Stays null when the SDK had not started or drama was null. Every use goes through ?., so in
     * those cases the widget calls are simply skipped.
     */
    internal var dpWidget: IDJXWidget? = null
    private var isInited: Boolean = false
    /**
     * Starting episode given to the SDK params. It stays 0 unless the currentNum extra is present,
     * and an extra of "0" is raised to 1.
     */
    var currentNum: Int = 0
    /**
     * Last value from onDurationChange, truncated to Int. onDJXPageChange and onDestroy save this
     * value for whatever group_id holds at that moment.
     */
    var duration: Int = 0
    private var drama: DJXDrama? = null
    /**
     * Defaults are 20 for freeSet and 10 for lockSet. freeSet goes to DJXDramaDetailConfig.obtain,
     * and lockSet is not read in this class.
     */
    private val freeSet: Int by lazy { intent.getIntExtra(KEY_DRAMA_FREE_SET, 20) }
    internal val lockSet: Int by lazy { intent.getIntExtra(KEY_DRAMA_LOCK_SET, 10) }

    /**
     * The extra is multiplied by 1000, so 5 becomes 5000, and the result is passed as
     * currentDuration to the detail params.
     */
    private val playDuration: Int by lazy { intent.getIntExtra(KEY_DRAMA_PLAY_DURATION, 0) * 1000 }
    private val enableInfiniteScroll: Boolean by lazy { intent.getBooleanExtra(KEY_DRAMA_ENABLE_INFINITY, true) }
    private val enableCustomReport: Boolean by lazy { intent.getBooleanExtra(KEY_CUSTOM_REPORT_PAGE, false) }
    /**
     * A missing extra, or one that is not a DJXDramaUnlockAdMode, falls back to MODE_SPECIFIC.
     */
    private val adMode: DJXDramaUnlockAdMode by lazy {
        (intent.getSerializableExtra(KEY_DRAMA_AD_MODE) as? DJXDramaUnlockAdMode)
            ?: DJXDramaUnlockAdMode.MODE_SPECIFIC
    }
    private val fromGid: Long by lazy { intent.getLongExtra(KEY_FROM_GID, -1) }

    private val insertDrawAd: Boolean by lazy { intent.getBooleanExtra(KEY_DRAMA_INSERT_DRAW_AD, false) }
    private val insertDrawAdConfigStr: String? by lazy { intent.getStringExtra(KEY_DRAMA_INSERT_DRAW_AD_CONFIG) }

    /**
     * Both are created on first use in initWidget. DefaultDramaListener wraps dramaDetailListener
     * and forwards each player event to it.
     */
    private val dramaDetailListener: IDJXDramaListener by lazy { DramaDetailListener(this) }
    private val unLockListener: IDJXDramaUnlockListener by lazy { DramaDetailActivityUnlockListener(this) }
    /**
     * The isInited flag makes this run at most once per instance. It reads the start episode and
     * builds the widget; if a widget was created, its fragment replaces the content of
     * fl_container. mVideoId and mTypeId are assigned only here, so getIntroduce depends on this
     * having run.
     */
    private fun init() {
        if (isInited) { return }
        // The extra is a string and must parse as an integer. A value of "0" is treated as episode
        // 1.
        intent.getStringExtra("currentNum")?.let {
            currentNum = it.toInt()
            if (currentNum == 0) currentNum = 1
        }
        initWidget()
        dpWidget?.let {
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, it.fragment).commit()
        }
        mVideoId = (intent.getIntExtra("videoId", 0))
        // The cast followed by toString turns a missing typeId extra into the text "null" rather
        // than an empty string.
        mTypeId = (intent.getStringExtra("typeId") as String?).toString()
        isInited = true
    }

    private fun initWidget() {
        // The unlock listener and freeSet are fixed when the config is obtained. The setters below
        // only adjust the config before the params are built from it.
        detailConfig = DJXDramaDetailConfig.obtain(adMode, freeSet, unLockListener).apply {
            infiniteScrollEnabled(enableInfiniteScroll)
            listener(DefaultDramaListener(dramaDetailListener))
            adListener(DefaultAdListener())
            hideRewardDialog(intent.getBooleanExtra(KEY_DRAMA_HIDE_REWARD_DIALOG, false))
            // Back button, top info, bottom info and the more button are hidden with a fixed true,
            // not with values read from the intent.
            hideBack(true, null)
            hideTopInfo(true)
            hideBottomInfo(true)
            hideMore(true)
            hideCellularToast(intent.getBooleanExtra(KEY_DRAMA_HIDE_CELLULAR_TOAST, false))
            setScriptTipsTopMargin(intent.getIntExtra(KEY_DRAMA_SCRIPT_TOP_MARGIN, -1))
            setIcpTipsBottomMargin(intent.getIntExtra(KEY_DRAMA_ICP_BOTTOM_MARGIN, -1))
            setTopOffset(intent.getIntExtra(KEY_DRAMA_TOP_OFFSET, -1))
            setBottomOffset(intent.getIntExtra(KEY_DRAMA_BOTTOM_OFFSET, -1))
            // The SDK receives a report hook only when the custom report extra is true.
            if (enableCustomReport) { setCustomReport { context, gid -> enterCustomReport(context, gid) } }
            // With draw ads enabled, the SDK asks for ad positions, parsed from the config string
            // by toNumberList (null when the string is absent), and receives a new DramaDrawAdView
            // on each getDetailAdDrawView call.
            if (insertDrawAd) {
                adCustomProvider(object : IDJXDramaAdCustomProvider {
                    override fun getDetailDrawAdPositions(): List<Int>? = insertDrawAdConfigStr?.toNumberList()
                    override fun getDetailAdDrawView(): IDJXCustomView {
                        return DramaDrawAdView(this@DramaDetailActivity)
                    }
                })
            }
        }
        // Without a drama no widget is created. The params start at currentNum, carry playDuration
        // as the current duration, and pass fromGid and enterFrom along.
        drama?.let {
            val param = DJXWidgetDramaDetailParams.obtain(it.id, currentNum, detailConfig)
                .currentDuration(playDuration)
                .fromGid(fromGid.toString())
                .from(enterFrom)
            dpWidget = DJXSdk.factory().createDramaDetail(param)
        }

    }


    /**
     * Destroys the widget, then saves duration for group_id. Matching VideoRecord rows are updated
     * through updateAll, and a new row is saved only if none matched. Finally any loaded banner ad
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        dpWidget?.destroy()
        var isSave = false
        var records = LitePal.findAll(VideoRecord::class.java)
        // updateAll runs once for each matching row with the same where clause, so duplicate rows
        // all end up with the same duration.
        for (item in records) {
            if (item.videoId == group_id) {
                isSave = true
                var videoRecord = VideoRecord()
                videoRecord.videoId = group_id
                videoRecord.duration = duration.toLong()
                videoRecord.updateAll("videoId = ?", "" + group_id)
            }
        }
        if (!isSave) {
            var videoRecord = VideoRecord()
            videoRecord.videoId = group_id
            videoRecord.duration = duration.toLong()
            videoRecord.save()
        }

        if (mBannerAd != null) {
            mBannerAd!!.destroy()
        }
    }

    /**
     * Episode entries, rebuilt on every onDJXVideoPlay and handed to HomeVideoCountDialog when
     * tvMore is clicked.
     */
    var list: MutableList<CountBean> = mutableListOf()
    override fun initHeadView(savedInstanceState: Bundle?) {
        MaterialDesignUtil.changeStatusTextColor(this.window, false)
    }

    /**
     * These mirror the server's like and favourite state, and they decide which action the like
     * button and favourite row send.
     */
    var isZan: Boolean = false
    var isCollect: Boolean = false
    /**
     * episodeId holds the drama id and group_id the current video's group id, both parsed from the
     * onDJXVideoPlay extras. group_id keys the LitePal records and the like requests, and
     * episodeId is the id sent by getDetail.
     */
    var episodeId: Int = 0
    var group_id: Int = 0
    /**
     * Set from the getDetail reply. commitHistory and doCollect send it, so a favourite request
     * sent before the first detail reply carries 0.
     */
    private var videoId: Int = 0
    lateinit var videoDetail: VideoDetailBack
    var praiseBack = PraiseBack()
    override fun initView() {
        // 播放时保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Copies the shared companion drama into this instance before init needs it.
        drama = outerDrama
        mViewBinding!!.title.leftIv.setOnClickListener(headBackListener)
        mViewBinding!!.title.leftTitle.visibility = View.VISIBLE
        mViewBinding!!.title.rightIv.setImageResource(R.drawable.icon_share_white)
        mViewBinding!!.title.rightIv.setOnClickListener(object : OnClickListenerImpl() {
            override fun click(v: View) {
                XPopup.Builder(this@DramaDetailActivity).asCustom(ShareVideoPopup(this@DramaDetailActivity)).show()
            }
        })

        // Each dialog is created once, given its callback and reused on later clicks. isCollect
        // decides whether the cancel dialog or the add dialog opens.
        mViewBinding!!.rlCollect.setOnClickListener(object : OnClickListenerImpl() {
            override fun click(v: View) {
                if (isCollect) {
                    if (cancelCollectDialog == null) {
                        cancelCollectDialog = CancelCollectDialog()
                        cancelCollectDialog!!.setCallBack(CancelCollectCallBack(this@DramaDetailActivity))
                    }
                    cancelCollectDialog?.show(supportFragmentManager, "cancelcollect")
                } else {
                    if (collectDialog == null) {
                        collectDialog = CollectDialog()
                        collectDialog!!.setCallBack(CollectCallBack(this@DramaDetailActivity))
                    }
                    collectDialog?.show(supportFragmentManager, "collect")
                }
            }
        })
        // A liked video sends action 0 to cancel the like; otherwise action 1 is sent.
        mViewBinding!!.rlZan.setOnClickListener(object : OnClickListenerImpl() {
            override fun click(v: View) {
                if (isZan) {
                    doPraise(0)
                } else {
                    doPraise(1)
                }
            }
        })
        // A new dialog is built on every click from the current list and the zero-based current
        // index.
        mViewBinding!!.tvMore.setOnClickListener(object : OnClickListenerImpl() {
            override fun click(v: View) {
                dialogCountDialog = HomeVideoCountDialog(this@DramaDetailActivity)
                dialogCountDialog.init(list, current)
                dialogCountDialog.setCallBack(HomeVideoCountCallBack(this@DramaDetailActivity))
                dialogCountDialog.show(mViewBinding!!.tvMore)
            }
        })
    }

    lateinit var dialogCountDialog: HomeVideoCountDialog
    /**
     * Zero-based index of the playing episode: index 1 reported by the SDK is stored as 0.
     */
    var current: Int = 0
    /**
     * Turns on the view's drawing cache and returns it. Caching stays enabled afterwards.
     */
    fun screenShot(view: View): Bitmap {
        // 设置是否可以进行绘图缓存
        view.setDrawingCacheEnabled(true)

        // 返回这个缓存视图
        return view.getDrawingCache()
    }

    /**
     * Besides the normal lifecycle, calls onResume on the widget's fragment directly, when a
     * widget exists.
     */
    override fun onResume() {
        super.onResume()
        dpWidget?.fragment?.onResume()
    }

    /**
     * Requests detail for episodeId, with the cached user id or an empty id when no user is
     * cached. On success it stores the reply, sets isCollect when the reply's isCollect equals 1,
     * takes videoId, posts history and switches the favourite icon. The progress dialog is closed
     * on every outcome.
     */
    private fun getDetail() {
        var bodyBean = DetailBodyBean()
        bodyBean.id = episodeId
        bodyBean.source = 1
        bodyBean.typeId = SpManager.getTypeId(mSetting)
        bodyBean.userId =
            if (NetApi.get().getCacheUserInfo() == null) "" else "" + NetApi.get().getCacheUserInfo().id
        Log.e(DramaDetailActivity::class.java.simpleName, "request bean: " + bodyBean)
        getApiService().videoDetail(bodyBean).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (mErrorManager.serverSuccess(it)) {
                    videoDetail = it.data

                    Log.e(DramaDetailActivity::class.java.simpleName, "${it.data.isCollect}: isCollect")
                    isCollect = it.data.isCollect == 1
                    videoId = it.data.id
                    // current is zero-based, so the history episode is current + 1: while the
                    // third episode plays, current is 2 and "3" is sent. It runs here because
                    // commitHistory needs the videoId from this reply.
                    commitHistory("" + (current + 1))
                    if (isCollect) {
                        mViewBinding!!.ivCollect.setImageResource(R.drawable.icon_video_collected)
                    } else {
                        mViewBinding!!.ivCollect.setImageResource(R.drawable.icon_video_uncollect)
                    }
                } else {
                    mErrorManager.serverResponseErrorHandler(it)
                }
                CustomDialog.closeProgressDialog()
            }, {
                it.printStackTrace()
                ToastUtil.showShort(mContext, "网络异常，请稍后再试")
                CustomDialog.closeProgressDialog()
            })
    }


    private var mVideoId: Int = 0
    private var mTypeId: String = ""


    /**
     * Fetches the like total and like state for group_id. A total above zero is shown through
     * formatBigNum, otherwise the plain like label is shown, and the icon follows isPraise. A
     * reply that passes serverSuccess but has a code other than 200 changes nothing.
     */
    private fun getPraise() {
        val map = HashMap<String, Any>()
        map["episodeId"] = group_id
        map["source"] = 1
        map["typeId"] = SpManager.getTypeId(mSetting)
        getApiService().totalPraise(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (mErrorManager.serverSuccess(it)) {
                    if (it.code == 200) {
                        praiseBack = it.data
                        isZan = praiseBack.isPraise
                        if (praiseBack.total > 0) {
                            mViewBinding!!.tvCount.text = ADKDisplayUtil.formatBigNum(praiseBack.total.toString())
                        } else {
                            mViewBinding!!.tvCount.text = "点赞"
                        }
                        if (isZan) {
                            mViewBinding!!.ivZan.setImageResource(R.drawable.icon_home_zan)
                        } else {
                            mViewBinding!!.ivZan.setImageResource(R.drawable.icon_home_zan_default)
                        }
                    }
                } else {
                    mErrorManager.serverResponseErrorHandler(it)
                }
                CustomDialog.closeProgressDialog()
            }, GetPraiseErrorHandler)
    }

    /**
     * Posts the episode text for videoId. A failure reply goes to the error manager, and a network
     * error shows a toast; either way the progress dialog is closed.
     */
    private fun commitHistory(episode: String) {
        var requestBean = HistoryRequestBean()
        requestBean.id = videoId
        requestBean.typeId = SpManager.getTypeId(mSetting)
        requestBean.episode = episode
        Log.e(DramaDetailActivity::class.java.simpleName, requestBean.toString())
        getApiService().commitHistotyMovie(requestBean).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!mErrorManager.serverSuccess(it)) {
                    mErrorManager.serverResponseErrorHandler(it)
                }
                CustomDialog.closeProgressDialog()
            }, {
                it.printStackTrace()
                ToastUtil.showShort(mContext, "网络异常，请稍后再试")
                CustomDialog.closeProgressDialog()
            })
    }

    /* 执行点赞   type 1.点赞 0.取消点赞 */
    private fun doPraise(type: Int) {
        // Shows a progress dialog first. On a 200 reply, isZan and the icon change at once and
        // getPraise reloads the real total; cancelling also resets the count text before that
        // reload.
        CustomDialog.showProgressDialog(mContext)
        val bodyBean = PraiseRequestBean()
        bodyBean.source = 1
        bodyBean.typeId = SpManager.getTypeId(mSetting)
        bodyBean.action = type
        bodyBean.id = group_id
        getApiService().doPraise(bodyBean).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (mErrorManager.serverSuccess(it)) {
                    if (it.code == 200) {
                        if (type == 0) {
                            isZan = false
                            mViewBinding!!.ivZan.setImageResource(R.drawable.icon_home_zan_default)
                            ToastUtil.showShort(mContext, "取消点赞")
                            mViewBinding!!.tvCount.text = "点赞"
                            getPraise()
                        } else {
                            isZan = true
                            mViewBinding!!.ivZan.setImageResource(R.drawable.icon_home_zan)
                            ToastUtil.showShort(mContext, "点赞成功")
                            getPraise()
                        }
                    }
                } else {
                    mErrorManager.serverResponseErrorHandler(it)
                }
                CustomDialog.closeProgressDialog()
            }, DoPraiseErrorHandler)
    }

    /**
     * Action 1 adds a favourite and 0 removes it. The request carries videoId from getDetail, not
     * group_id, and isCollect and the icon change only after a successful reply.
     */
    internal fun doCollect(type: Int) {
        CustomDialog.showProgressDialog(mContext)
        val bodyBean = CollectRequestBean()
        bodyBean.action = type
        bodyBean.id = videoId
        bodyBean.typeId = SpManager.getTypeId(mSetting)
        getApiService().collectMovie(bodyBean).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (mErrorManager.serverSuccess(it)) {
                    if (type == 0) {
                        isCollect = false
                        mViewBinding!!.ivCollect.setImageResource(R.drawable.icon_video_uncollect)
                    } else {
                        isCollect = true
                        mViewBinding!!.ivCollect.setImageResource(R.drawable.icon_video_collected)
                    }
                } else {
                    mErrorManager.serverResponseErrorHandler(it)
                }
                CustomDialog.closeProgressDialog()
            }, {
                it.printStackTrace()
                ToastUtil.showShort(mContext, "网络异常，请稍后再试")
                CustomDialog.closeProgressDialog()
            })

    }

    /**
     * Set from the movieDesc reply. It stays null until that reply arrives, and stays null if the
     * request fails.
     */
    internal var introduceBack: VideoIntroduceBack? = null
    /**
     * init runs only when DJXSdk reports a successful start. The banner and the description are
     * requested either way.
     */
    override fun bodyMethod() {
        if (DJXSdk.isStartSuccess()) {
            init()
        }

        setBanner()
        getIntroduce()
    }

    /**
     * Uses mVideoId and mTypeId, which only init() assigns. Until it has run, they are 0 and "".
     */
    fun getIntroduce() {
        var bean = IntroduceBodyBean()
        bean.id = mVideoId
        bean.typeId = mTypeId
        getApiService().movieDesc(bean).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (mErrorManager.serverSuccess(it)) {
                    introduceBack = it.data
                } else {
                    mErrorManager.serverResponseErrorHandler(it)
                }
                CustomDialog.closeProgressDialog()
            }, {
                it.printStackTrace()
                ToastUtil.showShort(mContext, "网络异常，请稍后再试")
            }).isDisposed
    }

    internal var isRewardArrived: Boolean = false

    private fun enterCustomReport(context: Context, gid: Long) {
    }

    /**
     * Splits on commas and parses each piece, so "3,7" gives [3, 7] and an empty string gives an
     * empty list. Each piece must be a plain integer with no spaces.
     */
    private fun String.toNumberList(): List<Int> {
        if (isEmpty()) return emptyList()
        return split(",").map { it.toInt() }
    }

    lateinit var adId: String
    private val adPositions: MutableList<Int> = ArrayList()
    /**
     * Draw-ad page given to the SDK. Only bindHolder builds a view: a full-size LinearLayout
     * holding a black TextView. The other callbacks only log.
     */
    class DramaDrawAdView(val ctx: Context) : IDJXCustomView {

        override fun createHolder(position: Int, drawAdPageIndex: Int) {
            DemoLog.d(TAG, "DramaDrawAdView createHolder")
            //position：剧集下标；drawAdPageIndex：插广告下标
        }

        // A new view tree is built on every call; nothing is cached between positions.
        override fun bindHolder(position: Int, drawAdPageIndex: Int): View {
            DemoLog.d(TAG, "DramaDrawAdView bindHolder")
            //渲染视图,position：剧集下标；drawAdPageIndex：插广告下标
            val drawAdView = TextView(ctx)
            drawAdView.text = "这是一个伪 Draw 广告"
            drawAdView.setTextColor(Color.BLACK)

            val contentView = LinearLayout(ctx)
            // The content view fills the page, and the text is centred vertically in it.
            contentView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            contentView.background = ctx.getDrawable(R.color.default_window_bg)
            contentView.setVerticalGravity(Gravity.CENTER)
            contentView.addView(drawAdView)
            return contentView
        }

        override fun selectHolder(position: Int, drawAdPageIndex: Int) {
            DemoLog.d(TAG, "DramaDrawAdView selectHolder")
            //position：剧集下标；drawAdPageIndex：插广告下标
        }

        override fun onDestroy() {
            DemoLog.d(TAG, "DramaDrawAdView onDestroy")
        }

    }

    /**
     * Returns at once while a banner is loaded. Because of this, the calls made on each page
     * change load a new banner only after a dislike has cleared mBannerAd.
     */
    private fun setBanner() {
        if (mBannerAd != null) return
        var adConfig = AdConfigUtils.getAdConfig(
            NetApi.get().getCacheUserInfo(), AdConfigUtils.BANNER, AdConfigUtils.SHORT_BTN,
            SpManager.getConfig(mSetting)
        )
        // A banner is shown only when the ad config for this user and the short-video banner slot
        // equals "1"; any other value hides rlBanner.
        if ("1" != adConfig) {
            mViewBinding!!.rlBanner.visibility = View.GONE
            return
        }
        var mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext)
        // The slot asks for an image as wide as the screen in pixels and 60 dp high, using the
        // banner ad id from the stored config ids.
        var adSlot = AdSlot.Builder()
            .setCodeId(
                AdUtils.getAdId(
                    AdUtils.BANNER,
                    AdUtils.SHORT_BTN_AD_ID,
                    SpManager.getConfigIds(mSetting)
                )
            )
            .setSupportDeepLink(true)
            .setImageAcceptedSize(
                UIUtils.getScreenWidthInPx(mContext),
                UIUtils.dp2px(mContext, 60f)
            )
            .build()
        mTTAdNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            // A load failure is only logged; rlBanner keeps whatever visibility it had.
            override fun onError(code: Int, msg: String) {
                // 广告加载失败的详细信息
                Log.d(Tag, "banner load fail: errCode: " + code + ", errMsg: " + msg)
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // Only the first returned ad is used. One loaded earlier is destroyed.
                if (ads.size > 0) {
                    // 广告加载成功后的渲染流程
                    Log.d(Tag, "banner load success")
                    mBannerAd?.destroy()
                    mBannerAd = ads[0]
                    showBanner()
                } else {
                    Log.d(Tag, "banner load success, but list is null")
                }
            }
        })
    }

    /**
     * Holds at most one banner. A non-null value blocks new loads in setBanner, and the ad is
     * destroyed in onDestroy or when it is disliked.
     */
    private var mBannerAd: TTNativeExpressAd? = null

    /**
     * Attaches the interaction and dislike listeners, then puts the ad view into fmContent.
     * Without a loaded ad it only logs.
     */
    private fun showBanner() {
        if (mBannerAd != null) {
            mBannerAd!!.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                    // 模板渲染成功
                    Log.d(Tag, "banner render success")
                }

                override fun onRenderFail(view: View?, msg: String, code: Int) {
                    Log.d(Tag, "banner renderFail, errCode" + code + ", errMsg: " + msg)
                }

                override fun onAdClicked(view: View?, type: Int) {
                    Log.d(Tag, "banner clicked")
                }

                override fun onAdShow(view: View?, type: Int) {
                    Log.d(Tag, "banner showed")
                }
            })
            // On dislike, the view is removed, the area hidden and the ad destroyed. The next
            // setBanner call then loads a fresh banner.
            mBannerAd!!.setDislikeCallback(this, object : TTAdDislike.DislikeInteractionCallback {
                override fun onSelected(position: Int, value: String, enforce: Boolean) {
                    Log.d(Tag, "banner closed")
                    mViewBinding!!.fmContent.removeAllViews()
                    mViewBinding!!.rlBanner.visibility = View.GONE
                    mBannerAd!!.destroy()
                    mBannerAd = null
                }

                override fun onCancel() {}
                override fun onShow() {}
            })
            // The ad view replaces anything already in fmContent, and rlBanner becomes visible
            // only when the ad returns a view.
            val bannerView = mBannerAd!!.expressAdView
            if (bannerView != null && mViewBinding!!.fmContent != null) {
                mViewBinding!!.rlBanner.visibility = View.VISIBLE
                mViewBinding!!.fmContent.removeAllViews()
                mViewBinding!!.fmContent.addView(bannerView)
            }
        } else {
            Log.d(Tag, "请先加载广告或等待广告加载完毕后再展示广告")
        }
    }



    /**
     * Created lazily by the favourite click handler and reused afterwards.
     */
    var cancelCollectDialog: CancelCollectDialog? = null
    var collectDialog: CollectDialog? = null

    private var shareDialog: BasePopupView? = null

    /**
     * The popup is built once and reused on later calls. Every share and operation item, as well
     * as cancel, only dismisses it.
     */
    private fun showShareDialog() {
        if (shareDialog == null) {
            shareDialog = XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .navigationBarColor(getColor(R.color.main_color_night))
                .maxWidth(UIUtils.getScreenWidthInPx(this))
                .asCustom(object : BottomPopupView(this) {
                    override fun getImplLayoutId() = R.layout.dialog_share
                    override fun initPopupContent() {
                        super.initPopupContent()

                        // platform list
                        findViewById<View>(R.id.share_qzone).setOnClickListener { dismiss() }
                        findViewById<View>(R.id.share_qq).setOnClickListener { dismiss() }

                        findViewById<View>(R.id.share_wb).setOnClickListener { dismiss() }
                        findViewById<View>(R.id.share_wechat).setOnClickListener { dismiss() }
                        findViewById<View>(R.id.share_wc).setOnClickListener { dismiss() }
                        findViewById<View>(R.id.share_email).setOnClickListener { dismiss() }
                        findViewById<View>(R.id.share_sms).setOnClickListener { dismiss() }
                        findViewById<View>(R.id.share_more).setOnClickListener { dismiss() }

                        // operation list
                        findViewById<View>(R.id.op_link).setOnClickListener { dismiss() }
                        findViewById<View>(R.id.op_fakeqr).setOnClickListener { dismiss() }
                        findViewById<View>(R.id.op_report).setOnClickListener { dismiss() }
                        findViewById<View>(R.id.op_screenshot).setOnClickListener {

                            dismiss()
                        }

                        findViewById<View>(R.id.dialog_cancel).setOnClickListener { dismiss() }
                    }
                })
        }
        shareDialog?.show()
    }


    /**
     * Wraps another IDJXDramaListener, which may be null. Each override calls super and then
     * forwards to the wrapped listener. Page change, video play and duration change also update
     * this activity's state.
     */
    inner class DefaultDramaListener(val listener: IDJXDramaListener?) : IDJXDramaListener() {

        /**
         * Most overrides here follow the same steps: super, a log line, then a null-safe forward
         * to the wrapped listener.
         */
        override fun onDJXSeekTo(position: Int, duration: Long) {
            super.onDJXSeekTo(position, duration)
            DemoLog.d("onDJXSeekTo: $position, $duration")
            listener?.onDJXSeekTo(position, duration)
        }

        /**
         * Saves duration under group_id in the same way as onDestroy: it updates matching rows, or
         * inserts a row when none match. Both values are still the ones set for the video that was
         * playing before.
         */
        override fun onDJXPageChange(position: Int, extra: Map<String, Any>?) {
            super.onDJXPageChange(position, extra)
            DemoLog.d("onDJXPageChange: $position, $extra")
            listener?.onDJXPageChange(position, extra)
            var isSave = false
            var records = LitePal.findAll(VideoRecord::class.java)
            for (item in records) {
                if (item.videoId == group_id) {
                    isSave = true
                    var videoRecord = VideoRecord()
                    videoRecord.videoId = group_id
                    videoRecord.duration = duration.toLong()
                    videoRecord.updateAll("videoId = ?", "" + group_id)
                }
            }
            if (!isSave) {
                var videoRecord = VideoRecord()
                videoRecord.videoId = group_id
                videoRecord.duration = duration.toLong()
                videoRecord.save()
            }
            // Tries to load a banner on every page change; setBanner returns early while a banner
            // is still held.
            setBanner()

        }

        /**
         * Makes tvMore visible and parses the play extras. It rebuilds the episode list and the
         * titles, sets episodeId and group_id, seeks to the saved position for that group id, and
         * then fetches like and detail data.
         */
        override fun onDJXVideoPlay(extra: Map<String, Any>?) {
            super.onDJXVideoPlay(extra)
            DemoLog.d("onDJXVideoPlay: $extra")
            listener?.onDJXVideoPlay(extra)
            mViewBinding!!.tvMore.visibility = View.VISIBLE
            // The extras map must not be null, and drama_id, group_id, total and index must all
            // parse as integers.
            var dramaId = extra!!["drama_id"].toString()
            var groupId = extra["group_id"].toString()
            var count = extra["total"].toString()
            var countNum = Integer.parseInt(count)
            val index: Int = extra["index"].toString().toInt()
            this@DramaDetailActivity.current = index - 1
            list.clear()
            // For total 5 and index 2, current is 1, so five entries titled episodes 1 to 5 are
            // built and the one with index 1 is selected.
            for (i in 0 until countNum) {
                var countBean = CountBean()
                countBean.index = i
                countBean.title = "第${i + 1}集"
                if (this@DramaDetailActivity.current == i) {
                    countBean.isSelect = true
                } else {
                    countBean.isSelect = false
                }
                list.add(countBean)
            }
            mViewBinding!!.title.leftTitle.text = "第${extra["index"]}集"
            mViewBinding!!.tvTitle.text = extra["title"].toString()
            mViewBinding!!.tvCurrent.text = "第" + extra["index"].toString() + "集" + "· " + "共" + count + "集"
            episodeId = dramaId.toInt()
            group_id = groupId.toInt()
            // When several records match, the last one read wins. With no record the seek goes to
            // 0.
            var durations = 0
            var records = LitePal.findAll(VideoRecord::class.java)
            for (item in records) {
                if (item.videoId == group_id) {
                    durations = item.duration.toInt()
                    Log.e(DramaDetailActivity.TAG, "play---" + durations)
                }
            }
            // The seek uses the group_id that was just set, so it uses the position saved for this
            // video, not the previous one.
            dpWidget?.seekTo(durations)
            getPraise()
            getDetail()
        }

        override fun onDJXVideoPause(extra: Map<String, Any>?) {
            super.onDJXVideoPause(extra)
            DemoLog.d("onDJXVideoPause: $extra")
            listener?.onDJXVideoPause(extra)
        }

        override fun onDJXVideoContinue(extra: Map<String, Any>?) {
            super.onDJXVideoContinue(extra)
            DemoLog.d("onDJXVideoContinue: $extra")
            listener?.onDJXVideoContinue(extra)
        }

        override fun onDJXVideoCompletion(extra: Map<String, Any>?) {
            super.onDJXVideoCompletion(extra)
            DemoLog.d("onDJXVideoCompletion: $extra")
            listener?.onDJXVideoCompletion(extra)
        }

        override fun onDJXVideoOver(extra: Map<String, Any>?) {
            super.onDJXVideoOver(extra)
            DemoLog.d("onDJXVideoOver: $extra")
            listener?.onDJXVideoOver(extra)
        }

        override fun onDJXClose() {
            super.onDJXClose()
            DemoLog.d("onDJXClose: ")
            listener?.onDJXClose()
        }

        override fun onDJXRequestStart(extra: Map<String, Any>?) {
            super.onDJXRequestStart(extra)
            DemoLog.d("onDJXRequestStart: $extra")
            listener?.onDJXRequestStart(extra)
        }

        override fun onDJXRequestFail(code: Int, msg: String?, extra: Map<String, Any>?) {
            super.onDJXRequestFail(code, msg, extra)
            DemoLog.d("onDJXRequestFail: $code, $msg, $extra")
            listener?.onDJXRequestFail(code, msg, extra)
        }

        override fun onDJXRequestSuccess(extra: List<Map<String, Any>>?) {
            super.onDJXRequestSuccess(extra)
            DemoLog.d("onDJXRequestSuccess: $extra")
            listener?.onDJXRequestSuccess(extra)
        }

        override fun onDramaSwitch(extra: Map<String, Any>?) {
            super.onDramaSwitch(extra)
            DemoLog.d("onDramaSwitch: $extra")
            listener?.onDramaSwitch(extra)
        }

        override fun onDramaGalleryShow(extra: Map<String, Any>?) {
            super.onDramaGalleryShow(extra)
            DemoLog.d("onDramaGalleryShow: $extra")
            listener?.onDramaGalleryShow(extra)
        }

        override fun onDramaGalleryClick(extra: Map<String, Any>?) {
            super.onDramaGalleryClick(extra)
            DemoLog.d("onDramaGalleryClick: $extra")
            listener?.onDramaGalleryClick(extra)
        }

        override fun onRewardDialogShow(extra: Map<String, Any>?) {
            super.onRewardDialogShow(extra)
            DemoLog.d("onRewardDialogShow: $extra")
            listener?.onRewardDialogShow(extra)
        }

        override fun onUnlockDialogAction(action: String?, extra: Map<String, Any>?) {
            super.onUnlockDialogAction(action, extra)
            DemoLog.d("onUnlockDialogAction: $action, $extra")
            listener?.onUnlockDialogAction(action, extra)
        }

        /**
         * Stores the value as an Int before forwarding, truncating any Long value beyond the Int
         * range.
         */
        override fun onDurationChange(duration: Long) {
            super.onDurationChange(duration)
            this@DramaDetailActivity.duration = duration.toInt()
            listener?.onDurationChange(duration)
        }

        /**
         * The wrapped listener's view takes precedence. super is asked only when the listener is
         * null or returns null.
         */
        override fun createCustomView(container: ViewGroup?, extra: Map<String, Any>?): View? {
            DemoLog.d("createCustomView: $extra")
            var view = listener?.createCustomView(container, extra)
            if (view != null) {
                return view
            }
            view = super.createCustomView(container, extra)
            return view
        }

    }



}
