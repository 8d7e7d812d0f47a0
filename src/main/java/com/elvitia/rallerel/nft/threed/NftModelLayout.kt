/*
 * Hosts a 3D model viewer for an NFT item and the overlays around it. bindData runs on the handler
 * that EngineInstance.k() returns. There it creates one MgModelViewer2, ties that viewer to the
 * owner's lifecycle, shows the loading header and starts a download whose bytes reach
 * loadModelFile only while their url still equals currentModelUrl. A load error deletes the local
 * file and downloads again, up to three times, and each outcome is reported through EventTracker
 * or QualityReporter. Events given to attachView run on a main-looper handler that changes viewer
 * modes or shows one of three guide overlays, and every overlay shares the single animationSet
 * field.
 */
package com.elvitia.rallerel.nft.threed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import app.loading.HeaderLoadingAnimHelper
import app.nft.NftData
import app.nft.NftModelConfig
import app.scene.LoadListener
import app.util.Logger
import app.util.ScreenUtil
import analytics.EventTracker
import analytics.QualityReporter
import evlavo.NftEvent
import evlavo.NftEventType
import app.util.AppUtils
import videocontrol.ModelStateListener
import videocontrol.VideoController

import com.google.android.filament.utils.R
import com.google.android.filament.utils.databinding.NftModelLayoutBinding
import com.meltebex.sceneform.rendering.EngineInstance
import com.rallerel.imgo.util.ThreadManager
import com.elvitia.basecore.report.ReportParams
import com.elvitia.rallerel.nft.data.ModelLoadFailShowData
import com.elvitia.rallerel.nft.threed.scene.Action
import com.elvitia.rallerel.nft.threed.scene.SceneObjectType

import java.io.File
import java.lang.ref.WeakReference

class NftModelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoController {

    /**
     * Log tag used by most of this class's Logger and Log calls.
     */
    private val tag = "NftModelLayout"
    /**
     * Assigned in initViews from the init block, so every member may read it after construction.
     */
    private lateinit var viewBinding: NftModelLayoutBinding
    /**
     * Stays null until the first bindData task runs on the engine handler; releaseData sets it
     * back to null, so later calls reach the viewer through safe calls.
     */
    private var modelViewer: MgModelViewer2? = null
    /**
     * Only message code this handler acts on; messages with any other what value are ignored.
     */
    private val msgProcessEvent = 1
    /**
     * Created on first use by attachView. Because it runs on the main looper, viewer calls and
     * view changes from events happen on the UI thread whatever thread sent the event.
     */
    private val handlerLazy by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == msgProcessEvent) {
                    // A message whose obj is not an NftEvent is dropped without action.
                    val nftEvent = msg.obj as? NftEvent ?: return
                    when (nftEvent.eventType) {
                        NftEventType.Load -> {

                        }

                        NftEventType.Start -> {
                            modelViewer?.enterCleanMode()
                        }

                        NftEventType.Stop -> {
                            modelViewer?.quitCleanMode()
                        }

                        NftEventType.Pause -> {
                            modelViewer?.resetModel()
                        }

                        NftEventType.Finish -> {
                            modelViewer?.openLight()
                        }

                        NftEventType.Init -> {
                            modelViewer?.closeLight()
                        }

                        NftEventType.Reset -> {

                        }

                        NftEventType.Resume -> {
                            modelViewer?.setPaused(true)
                        }

                        NftEventType.Seek -> {
                            modelViewer?.setPaused(false)
                        }

                        // The event's index picks the guide step: 1, 2 and 3 show the matching
                        // overlay, and any other value hides the overlays and restarts the model
                        // animation.
                        NftEventType.Retry -> {
                            when (nftEvent.index) {
                                1 -> showGuideOne()
                                2 -> showGuideTwo()
                                3 -> showGuideThree(nftEvent.sizes)
                                else -> startModelAnimation()
                            }
                        }
                        NftEventType.Cancel -> {
                            postLoadingState(false)
                        }
                    }
                }
            }
        }
    }
    /**
     * Main-looper handler passed to MgModelViewer2 when bindData creates it.
     */
    private var uiHandler: Handler? = null
    private var loadingAnimHelper: HeaderLoadingAnimHelper? = null
    /**
     * Holds the owner weakly so that releaseData can remove the viewer as a lifecycle observer
     * without keeping the owner alive.
     */
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null
    /**
     * Read only when bindData creates a viewer, so call setUpCallback before bindData; releaseData
     * clears it.
     */
    private var callback: ModelStateListener? = null
    private var testFlag = false
    /**
     * The one running guide animation. showGuideView and startModelAnimation cancel it, which
     * matters because every animator in it repeats forever.
     */
    private var animationSet: AnimatorSet? = null

    init {
        initViews(context, attrs, defStyleAttr)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun bindData(data: NftData, owner: LifecycleOwner) {
        // If k() returns null, bindData does nothing at all: no viewer, no loading state and no
        // download.
        val handler = EngineInstance.k() ?: return
        handler.post {
            //创建模型渲染
            if (modelViewer == null) {
                // The viewer is created only once per binding. A second bindData reuses it and
                // only changes the colour, url and model.
                val activity = AppUtils.getActivity(context)
                modelViewer = MgModelViewer2(
                    activity,
                    viewBinding.surfaceViewContainer,
                    viewBinding.lightPic,
                    uiHandler,
                    data.config as? NftModelConfig ?: NftModelConfig(true, false, false),
                    callback
                )
                //注册声明周期
                ThreadManager.post(Runnable {
                    // Registering the observer is posted through ThreadManager, so
                    // attachToContainer may run after the download below has begun; any throwable
                    // is printed and swallowed.
                    try {
                        owner.lifecycle.addObserver(modelViewer!!)
                        modelViewer?.let {
                            it.attachToContainer()
                            Log.d(tag, "setupData: IKKYU")
                        }
                        lifecycleOwnerRef = WeakReference(owner)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                })

            }
            modelViewer?.setBackgroundColor(data.colorCode)
            // Setting this before the download means that callbacks from an older bindData carry a
            // different url, and loadModelFile then drops them.
            currentModelUrl = data.url
            postLoadingState(true)
            Logger.info(tag, "currentModelUrl = data.url:$currentModelUrl")
            //下载模型zip包
            downloadAndLoad(data)
        }
    }

    /**
     * Can be called from any thread; the event is handled later on the main looper in
     * handleMessage.
     */
    override fun attachView(event: NftEvent) {
        val message = handlerLazy.obtainMessage()
        message.what = msgProcessEvent
        message.obj = event
        handlerLazy.sendMessage(message)
    }

    /**
     * Steps run in this order: stop the loading animation, release the viewer, detach it from the
     * lifecycle that is still in the weak reference, then null the viewer so the next bindData
     * builds a new one.
     */
    override fun releaseData() {
        loadingAnimHelper?.stopAnimation()
        modelViewer?.releaseData()
        modelViewer?.let { lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(it) }
        lifecycleOwnerRef = null
        postLoadingState(false)
        modelViewer = null
        callback = null
    }

    override fun setUpCallback(callback: ModelStateListener?) {
        this.callback = callback
    }

    /**
     * Only stops rendering on the current viewer and does nothing if bindData has not created one
     * yet.
     */
    override fun init() {
        modelViewer?.stopRendering()
    }

    /**
     * Count of re-downloads after load errors. downloadAndLoad resets it to 0, and onError gives
     * up once it exceeds 2.
     */
    var retryCount = 0
    private var currentModelUrl: String? = null

    /**
     * 查看引导 1
     */
    private fun showGuideOne() {
        // Stops the model's own animation while the first guide is on screen; startModelAnimation
        // starts it again.
        modelViewer?.sceneObjects?.handleAction(SceneObjectType.MODEL, Action.STOP_ANIMATION)
        viewBinding.surfaceViewContainer.visibility = VISIBLE
        val guideOneView =
            LayoutInflater.from(context).inflate(R.layout.model_guide_one, null, false)
        showGuideView(guideOneView)
        val guideOneAnim = guideOneView.findViewById<View>(R.id.iv_guide_one_anim)!!
        playSlideFade(guideOneAnim)
    }

    /**
     * 查看引导 3
     */
    private fun showGuideThree(location: IntArray?) {
        Logger.debug("testwxy", "location:$location")
        // Drift distance for the hand image; for example, at density 3 this is 60 px.
        val distance = ScreenUtil.dipToPx(context, 20f).toFloat()
        viewBinding.surfaceViewContainer.visibility = VISIBLE
        val guideOneView =
            LayoutInflater.from(context).inflate(R.layout.model_guide_three, null, false)
        val guideThreeAnim = guideOneView.findViewById<View>(R.id.iv_guide_three_anim)!!
        showGuideView(guideOneView)
        // location[1] is read as a vertical pixel position. A null array leaves the layout's own
        // margin in place.
        location?.let {it ->
            Logger.debug("testwxy", "location:${it[1]}")
            val param = guideThreeAnim.layoutParams
            if (param is ConstraintLayout.LayoutParams) {
                // Places the image below that position: layout height + location[1] + 35dp. For
                // example, 200 + 400 + 105 (density 3) gives 705.
                val topMargin =
                    (param.height + it[1]) + ScreenUtil.dipToPx(
                        context,
                        35f
                    )
                param.topMargin = topMargin
                Logger.debug("testwxy", "topMargin:$topMargin")
                guideThreeAnim.layoutParams = param

            }
        }
        // A new AnimatorSet is built for this step.
        animationSet = AnimatorSet()
        // Moves right and up by the same distance while fading out over 1500 ms, repeating until
        // it is cancelled.
        animationSet?.playTogether(
            createFloatAnimator(guideThreeAnim, "translationX", 1500, 0F, distance),
            createFloatAnimator(guideThreeAnim, "alpha", 1500, 1f, 0f),
            createFloatAnimator(guideThreeAnim, "translationY", 1500, 0F, -distance),
        )
        animationSet?.start()
    }


    /**
     * 查看引导 2
     */
    private fun showGuideTwo() {
        // Hides the model surface while this guide shows; startModelAnimation and the other guides
        // make it visible again.
        viewBinding.surfaceViewContainer.visibility = GONE
        val guideOneView =
            LayoutInflater.from(context).inflate(R.layout.model_guide_two, null, false)
        showGuideView(guideOneView)
        val guideOneAnimTop = guideOneView.findViewById<View>(R.id.iv_guide_two_anim_top)!!
        val guideOneAnimBottom = guideOneView.findViewById<View>(R.id.iv_guide_two_anim_bottom)!!
        // Negative, so the top image moves up while the bottom image, given -distance, moves down
        // by the same amount; both fade out over 2500 ms.
        val distance = -ScreenUtil.dipToPx(context, 100f).toFloat()

        animationSet = AnimatorSet()
        animationSet?.playTogether(
            createFloatAnimator(guideOneAnimTop, "translationY", 2500, 0F, distance),
            createFloatAnimator(guideOneAnimTop, "alpha", 2500, 1f, 0f),
            createFloatAnimator(guideOneAnimBottom, "translationY", 2500, 0F, -distance),
            createFloatAnimator(guideOneAnimBottom, "alpha", 2500, 1f, 0f)
        )
        animationSet?.start()
    }

    /**
     * 展示指引界面
     */
    private fun showGuideView(guideView: View) {
        // Cancels the previous step's endless animation before its views are removed and a new
        // guide is added.
        animationSet?.cancel()
        viewBinding.flGuideLayout?.removeAllViews()
        addViewIfNeeded(viewBinding.flGuideLayout, guideView)
        viewBinding.flGuideLayout?.visibility = VISIBLE
    }

    private fun playSlideFade(view: View) {
        // Slides left by 150dp, for example -300 px at density 2, while fading out.
        val distance = -ScreenUtil.dipToPx(context, 150f).toFloat()
        // 动画集合
        animationSet = AnimatorSet().apply {
            playTogether(
                createFloatAnimator(view, "translationX", 2500, 0F, distance),
                createFloatAnimator(view, "alpha", 2500, 1f, 0f),
            )
        }
        animationSet?.start()
    }

    /**
     * Adds the view only when the container exists and the view has no parent, so a view already
     * attached elsewhere is skipped silently. The view fills the container in both dimensions.
     */
    fun addViewIfNeeded(container: ViewGroup?, view: View?) {
        if (container != null && view != null && view.parent == null) {
            container.addView(
                view,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    private fun createFloatAnimator(
        target: View,
        propertyName: String,
        duration: Long,
        vararg values: Float
    ): ObjectAnimator {
        // INFINITE repeat means these animators never end by themselves; only a cancel of the
        // owning set stops them.
        return ObjectAnimator.ofFloat(target, propertyName, *values).apply {
            repeatCount = ObjectAnimator.INFINITE
            this.duration = duration
        }
    }

    // region Model Loading
    private fun downloadAndLoad(data: NftData) {
        // Each new bindData starts with a fresh retry budget.
        retryCount = 0
        NftThreeDModelLoader.loader.download(
            context,
            data.url
        ) { success, path, _, url, byteBuffer ->
            if (success) {
                Logger.debug(
                    tag,
                    "downloadAndZipFile url:$url,\npath:$path,\nIKKYU-COLOR:${data.colorCode}"
                )
                loadModelFile(
                    path,
                    url,
                    byteBuffer,
                    object : LoadListener {
                        override fun onError(message: String?) {
                            // Deletes the failed file before reporting and downloading again, so
                            // no broken file stays at that path.
                            val file = File(path)
                            if (file.exists()) {
                                file.delete()
                            }
                            reportLoadError(url, path, data, "load")
                            // Checked before the increment, so the count goes 0→1→2→3 over three
                            // re-downloads, and the fourth error stops here with the loading
                            // header still showing.
                            if (retryCount > 2) {
                                Log.e("Ikkyu", "ErrorMessage:$message")
                                return
                            }
                            retryCount++
                            Logger.debug("IKKYU", "Retry ...")
                            // The retried bytes pass the same url check and this listener.
                            NftThreeDModelLoader.loader.download(
                                context, data.url
                            ) { successValue2, path2, _, url2, byteArray2 ->
                                if (successValue2)
                                    loadModelFile(path2, url2, byteArray2, this)
                                else {
                                    Logger.debug("IKKYU", "File not Found.")
                                    hideLoading()
                                }
                            }
                        }

                        // A successful load is also sent through reportLoadError, with type
                        // "normal", which becomes a show event and not an error.
                        override fun onComplete() {
                            hideLoading()
                            reportLoadError(url, path, data, "normal")
                        }
                    })
            } else {
                // No load type is given, so reportLoadError sorts the failure by comparing path
                // against its fixed strings.
                reportLoadError(url, path, data)
                Logger.debug("IKKYU", "File not Found.")
                hideLoading()
            }
        }

    }

    @SuppressLint("NewApi")
    private fun loadModelFile(
        localPath: String,
        modelUrl: String,
        byteArray: ByteArray?,
        completeCallback: LoadListener?
    ) {
        Logger.debug(tag, "modelUrl:$modelUrl,currentModelUrl:$currentModelUrl")
        // Drops results for a url that is no longer current, for example a download that finishes
        // after bindData has switched to another model.
        if (!TextUtils.equals(modelUrl, currentModelUrl)) {
            Logger.error(tag, "loadModel return by !equals url:$modelUrl")
            return
        }
        modelViewer?.loadModel(localPath, byteArray, completeCallback)
    }

    /**
     * Ends the guide flow: stops the guide animation, restarts the model animation and shows the
     * surface, then clears and hides the guide container.
     */
    private fun startModelAnimation() {
        animationSet?.cancel()
        modelViewer?.sceneObjects?.handleAction(SceneObjectType.MODEL, Action.START_ANIMATION)
        viewBinding.surfaceViewContainer.visibility = VISIBLE
        viewBinding.flGuideLayout?.removeAllViews()
        viewBinding.flGuideLayout?.visibility = GONE
    }

    private fun reportLoadError(
        modelUrl: String,
        localPath: String,
        data: NftData,
        loadType: String? = null
    ) {
        try {
            val reportData = ModelLoadFailShowData()
            // Takes the last path segment and splits it on dots, so ".../abc.glb" gives fileId
            // "abc" and fileType "glb". A name with no dot makes get(1) throw, and the catch below
            // logs that and sends no report.
            val split = modelUrl.substringAfterLast("/").split(".")
            val fileId = split?.get(0).toString()
            val fileType = split?.get(1).toString()

            // With no explicit type, the error type is chosen by comparing localPath with two
            // fixed strings, decrypt or download; any other path counts as load.
            if (loadType == null) {
                when {
                    TextUtils.equals(localPath, "加载失败") ->
                        reportData.setError_type("decrypt")

                    TextUtils.equals(localPath, "下载失败") ->
                        reportData.setError_type("download")

                    else ->
                        reportData.setError_type("load")
                }
            } else {
                reportData.setError_type(loadType)
            }
            reportData.setArtifactid(data.artifactid)
            reportData.setElement_id("model3d_load_error")
            reportData.setFile_id(fileId)
            reportData.setFile_type(fileType)

            // "normal" is reported as a page show event with the record as filtered JSON. Every
            // other type goes to QualityReporter with a code and message for its kind.
            if (TextUtils.equals(reportData.getError_type(), "normal")) {
                EventTracker.reportShow(
                    ReportParams().add("page", "shubo_artifactDetail")
                        .add("contents", EventTracker.toJsonFiltered(reportData))
                )
            } else {
                if (TextUtils.equals(reportData.getError_type(), "decrypt")) {
                    QualityReporter.reportError(modelUrl, "03.002", "模型解密异常")
                } else {
                    if (TextUtils.equals(reportData.getError_type(), "download")) {
                        QualityReporter.reportError(modelUrl, "03.001", "模型下载异常")
                    } else {
                        QualityReporter.reportError(modelUrl, "03.003", "模型加载异常")
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("xxj", "reportLoad error:" + e.message + modelUrl)
        }
    }

    // endregion

    companion object FileNameHelper {
        /**
         * Returns the text after the last slash; for example "a/b/c.zip" gives "c.zip", and a
         * string with no slash comes back whole.
         */
        fun getFileName(baseFileName: String): String {
            return baseFileName.substringAfterLast("/")
        }
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // Inflates straight into this layout, so the binding's views are children of this
        // FrameLayout.
        viewBinding = NftModelLayoutBinding.inflate(LayoutInflater.from(context), this)
        uiHandler = Handler(Looper.getMainLooper())
        // The loading header is found by id among the views just inflated; postLoadingState starts
        // and stops it.
        loadingAnimHelper = HeaderLoadingAnimHelper(
            findViewById(
                R.id.loading
            )
        )
    }

    private fun postLoadingState(state: Boolean) {
        // Posted to the view's queue, so the engine-handler and download callbacks can call this,
        // and the animation and visibility always change on the UI thread.
        post {
            if (!state) {
                loadingAnimHelper?.stopAnimation()
            } else {
                loadingAnimHelper?.startAnimation()
            }
            viewBinding.loading.visibility = if (state) VISIBLE else GONE
        }
    }

    /**
     * Same as postLoadingState(false); the download and retry failure paths use it.
     */
    private fun hideLoading() {
        postLoadingState(false)
    }

}
