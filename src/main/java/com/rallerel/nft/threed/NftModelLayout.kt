/*
 * Hosts a 3D model viewer surface, a loading overlay and a step-by-step guide overlay, and routes
 * work between a background worker and the main thread. setupData creates a WorkHandler on first
 * use. Once the worker is prepared, it builds an MgModelViewer bound to the surface view.
 * ModelFileLoader turns the model URL into local files, and loadModel then posts the actual load
 * to that worker. Events passed to handleEvent are queued on a main-looper handler that either
 * drives the viewer or switches guide steps, all of which share one AnimatorSet. releaseData
 * clears the worker and viewer so that the next setupData builds them again, and currentModelUrl
 * lets late loads for older URLs be dropped.
 */
package com.rallerel.nft.threed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.filament.utils.R
import com.google.android.filament.utils.databinding.NftModelLayoutBinding
import com.rallerel.imgo.util.DensityUtils
import com.rallerel.imgo.util.LogUtils
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.imgo.util.UrlUtils
import com.rallerel.nft.IModelViewTapCallback
import com.rallerel.nft.INftViewer
import com.rallerel.nft.anim.AntiqueLoadingAnimHelper
import com.rallerel.nft.common.NftEvent
import com.rallerel.nft.common.NftEventType
import com.rallerel.nft.common.NftPathManager
import com.rallerel.nft.data.ModelViewerConfig
import com.rallerel.nft.data.NftData
import com.rallerel.nft.effect.frameanimation.WorkHandler
import com.rallerel.nft.file.FileListUtils
import com.rallerel.nft.file.ModelFileUtils
import com.rallerel.nft.model.ModelFileLoader
import com.rallerel.nft.utils.NftFileUtils
import com.cyvenor.basecore.fameanimation.LoadingAnimationView
import com.cyvenor.downloader.FileDownloader
import com.cyvenor.downloader.data.DownloadInfo
import java.io.File
import java.lang.ref.WeakReference

class NftModelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), INftViewer {
    /**
     * Tag used for every log call in this class except the guide and download debug lines.
     */
    private val TAG = "NftModelLayout"
    /**
     * The only message code the handler acts on; a message with any other what value is ignored.
     */
    private val MSG_PROCESS_EVENT = 1

    /**
     * Created on first use by handleEvent. Events sent from any thread therefore run on the main
     * thread, in the order they were sent. A message whose obj is not an NftEvent is dropped.
     */
    private val mHandler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_PROCESS_EVENT -> {
                        val nftEvent = msg.obj as? NftEvent
                        if (nftEvent != null) {
                            // Every viewer call uses a safe call. An event that arrives before
                            // initViewer has run, or after releaseData, changes no model state.
                            when (nftEvent.type) {
                                NftEventType.ZoomIn -> {
                                    modelViewer?.zoomIn()
                                }

                                NftEventType.ZoomOut -> {
                                    modelViewer?.zoomOut()
                                }

                                NftEventType.ResetModel -> {
                                    modelViewer?.resetModel()
                                }

                                NftEventType.EnterCleanMode -> {
                                    modelViewer?.changeCleanMode(true)
                                }

                                NftEventType.ExitCleanMode -> {
                                    modelViewer?.changeCleanMode(false)
                                }

                                NftEventType.StopAnim -> {
                                    modelViewer?.stopAnim()
                                }

                                NftEventType.StartAnim -> {
                                    modelViewer?.startAnim()
                                }

                                NftEventType.HideLoading -> {
                                    //关闭loading
                                    showLoading(false)
                                }

                                // Steps 1, 2 and 3 each replace the overlay content. Any other
                                // step value closes the guide through hideGuide. Only step 3 uses
                                // the event's location.
                                NftEventType.ShowGuide -> {
                                    if (nftEvent.guideStep == 1) {
                                        showGuideOne()
                                    } else if (nftEvent.guideStep == 2) {
                                        showGuideTwo()
                                    } else if (nftEvent.guideStep == 3) {
                                        showGuideThree(nftEvent.location)
                                    } else {
                                        hideGuide()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Holds a flag that none of the methods below read or write.
     */
    private var testFlag = false

    /**
     * Background worker that runs viewer setup and model loading. setupData uses its null state,
     * both before the first call and after releaseData, to decide whether to rebuild.
     */
    private var workHandler: WorkHandler? = null

    /**
     * Assigned on the worker thread in initViewer and read on the main thread by the event handler
     * and guide steps; stays null until the worker's prepared callback runs.
     */
    private var modelViewer: MgModelViewer? = null

    //设置动画
    private var animationSet: AnimatorSet? = null

    /**
     * Drives the frames of the loading view; created in initialize, started and stopped only
     * through updateLoadingView and releaseData.
     */
    private var mLoadingAnimHelper: AntiqueLoadingAnimHelper? = null
    private lateinit var mViewBinding: NftModelLayoutBinding
    /**
     * Last URL passed to setupData. loadModel compares each finished load against it, so a request
     * superseded by a newer one never reaches the viewer.
     */
    private var currentModelUrl: String? = null
    /**
     * Held through a WeakReference, so this view does not keep the lifecycle owner reachable.
     */
    private var mReference: WeakReference<LifecycleOwner>? = null
    /**
     * Handed to the viewer only inside initViewer, so a callback set after the viewer is built
     * does not reach it.
     */
    private var mCallback: IModelViewTapCallback? = null

    init {
        // Inflation must happen here because mViewBinding is lateinit and is used by every guide
        // and loading method.
        initialize(context, attrs, defStyleAttr)
    }

    /**
     * Shows the loading view, then asks ModelFileLoader for the local files behind data.url. On
     * success, the paths or bytes go to loadModel; on failure, only the loading view is hidden.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun setupData(data: NftData, lifecycleOwner: LifecycleOwner) {
        // The work handler and viewer are built on the first call and again after releaseData. Other
        // calls reuse them and only change currentModelUrl before loading.
        if (workHandler == null) {
            workHandler = WorkHandler()
            // The viewer is built with the data of the call that created the worker. A later call
            // that reuses the worker does not apply its viewerConfig.
            workHandler?.runOnPrepared {
                initViewer(lifecycleOwner, data)
            }
        }
        mReference = WeakReference(lifecycleOwner)
        // Set before the load starts, so when the loader answers, loadModel's URL check matches
        // only this latest request.
        currentModelUrl = data.url
        showLoading(true)
        LogUtils.info(TAG, "currentModelUrl = data.url:$currentModelUrl")
        try {
            //根据url获取本地下载好的glb文件
            ModelFileLoader.load(context, data.url) { success, localPath, localLightPath, nftModeUrl, nftModeByteArray ->
                if (success) {
                    LogUtils.debug(TAG, "downloadAndZipFile url:$nftModeUrl,path:$localPath")
                    try {
                        // loadModel only posts work. This try catches errors raised while posting,
                        // not errors from the posted block, which runs later on the worker.
                        loadModel(localPath, localLightPath, nftModeUrl, nftModeByteArray)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                } else {
                    handleLoadModelError()
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * 传入glb文件
     */
    private fun loadModel(
        localPath: String,
        lightPath: String?,
        modelUrl: String,
        nftModeByteArray: ByteArray? = null
    ) {
        // Runs on the worker thread. If the viewer has not been built when the block runs, the
        // model is dropped without a retry.
        workHandler?.post {
            val viewer = modelViewer ?: return@post
            LogUtils.debug(TAG, "modelUrl:$modelUrl,currentModelUrl:$currentModelUrl")
            // For example, setupData(A) followed by setupData(B): when A's files arrive, modelUrl
            // is A and currentModelUrl is B, so A is skipped.
            if (!TextUtils.equals(modelUrl, currentModelUrl)) {
                LogUtils.warn(TAG, "loadModel return by !equals url:$modelUrl")
                return@post
            }
            // Bytes take precedence over localPath. The first four bytes are compared with a fixed
            // signature, and the result tells the viewer whether to parse the data as binary.
            if (nftModeByteArray != null) {
                // 以 "glTF" 魔数开头的二进制模型
                val isGlb = nftModeByteArray[0] == 0x67.toByte() &&
                        nftModeByteArray[1] == 0x6C.toByte() &&
                        nftModeByteArray[2] == 0x54.toByte() &&
                        nftModeByteArray[3] == 0x46.toByte()
                viewer.loadModelByByteArray(nftModeByteArray, isGlb)
            } else {
                viewer.loadModel(context, localPath)
            }
            // A null or empty light path falls back to the viewer's embedded light; otherwise,
            // indirect light is read from the given file.
            if (lightPath == null || TextUtils.isEmpty(lightPath)) {
                viewer.loadEmbeddedLight(context)
            } else {
                viewer.loadIndirectLight(context, lightPath)
            }
        }
    }

    /**
     * Runs on the worker once it is prepared. The viewer is built only once, but the surface,
     * config and callback are bound on every call.
     */
    private fun initViewer(lifecycleOwner: LifecycleOwner, data: NftData) {

        if (modelViewer == null) {
            modelViewer = MgModelViewer.Builder().build()
            // Observer registration is handed to ThreadManager instead of being done on this
            // worker thread.
            ThreadManager.post {
                addLifecycleObserver(lifecycleOwner)
            }
        }
        // Any viewerConfig that is not a ModelViewerConfig is replaced by ModelViewerConfig(true,
        // false, false).
        modelViewer?.setSurfaceView(
            mViewBinding.surfaceView,
            if (data.viewerConfig is ModelViewerConfig) data.viewerConfig as ModelViewerConfig else ModelViewerConfig(true, false, false),
            workHandler,
            mCallback
        )
    }

    private fun addLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        // modelViewer is read when the posted block runs. If it has been released by then, nothing
        // is registered.
        modelViewer?.let { lifecycleOwner.lifecycle.addObserver(it) }
    }

    /**
     * Pauses the model animation, which hideGuide later restarts, then overlays the first guide
     * layout and loops its hint image.
     */
    private fun showGuideOne() {
        modelViewer?.stopAnim()
        mViewBinding.surfaceView.visibility = View.VISIBLE
        val guideOneView = LayoutInflater.from(context)
            .inflate(R.layout.model_guide_one, null, false)
        showGuideView(guideOneView)
        val guideOneAnim = guideOneView.findViewById<View>(R.id.iv_guide_one_anim)
        transAnim(guideOneAnim)
    }

    /**
     * Shows the third guide layout over a visible surface and loops a diagonal hint animation,
     * optionally placed below a given screen position.
     */
    private fun showGuideThree(location: IntArray?) {
        LogUtils.debug("testdev", "location:$location")
        mViewBinding.surfaceView.visibility = View.VISIBLE
        val guideThreeView = LayoutInflater.from(context)
            .inflate(R.layout.model_guide_three, null, false)
        val guideThreeAnim = guideThreeView.findViewById<View>(R.id.iv_guide_three_anim)
        showGuideView(guideThreeView)

        // location[1] is taken as a vertical offset. The hint's top margin becomes that value plus
        // the hint's own layout height plus 35dp; for example, 400 + 60 + 105 = 565 px if dip2px
        // returns 105.
        if (location != null) {
            LogUtils.debug("testdev", "location:${location[1]}")
            val params = guideThreeAnim.layoutParams
            if(params is ConstraintLayout.LayoutParams) {
                val x = location[1] + params.height + DensityUtils.dip2px(context, 35f)
                params.topMargin = x
                LogUtils.debug("testdev", "topMargin:$x")
                guideThreeAnim.layoutParams = params
            }
        }

        // The same 20dp distance is used for both axes, with Y negated, so the hint moves
        // diagonally by equal amounts while fading; each cycle takes 1500 ms.
        val translationX = DensityUtils.dip2px(context, 20f).toFloat()
        // A new AnimatorSet is built for this step.
        animationSet = AnimatorSet()
        animationSet?.playTogether(
            createAnimator(
                guideThreeAnim,
                "translationX",
                1500,
                0f,
                translationX
            ),
            createAnimator(guideThreeAnim, "alpha", 1500, 1f, 0f),
            createAnimator(
                guideThreeAnim,
                "translationY",
                1500,
                0f,
                -translationX
            )
        )
        animationSet?.start()
    }

    private fun showGuideTwo() {
        // Unlike the other steps, this one hides the surface entirely; hideGuide makes it visible
        // again.
        mViewBinding.surfaceView.visibility = View.GONE
        val guideTwoView = LayoutInflater.from(context)
            .inflate(R.layout.model_guide_two, null, false)
        showGuideView(guideTwoView)
        val guideTwoTopAnim = guideTwoView.findViewById<View>(R.id.iv_guide_two_anim_top)
        val guideTwoBottomAnim = guideTwoView.findViewById<View>(R.id.iv_guide_two_anim_bottom)
        // The distance is negative: the top hint moves up 100dp and the bottom hint moves down
        // 100dp, and both fade over 2500 ms in a loop.
        val translationY = (-(DensityUtils.dip2px(context, 100f).toFloat()))
        animationSet = AnimatorSet()
        animationSet?.playTogether(
            createAnimator(guideTwoTopAnim, "translationY", 2500, 0f, translationY),
            createAnimator(guideTwoTopAnim, "alpha", 2500, 1f, 0f),
            createAnimator(guideTwoBottomAnim, "translationY", 2500, 0f, -translationY),
            createAnimator(guideTwoBottomAnim, "alpha", 2500, 1f, 0f)
        )
        animationSet?.start()
    }

    /**
     * Cancels the previous step's looping animation and clears the overlay, so only one guide
     * layout and one animation set are active at a time.
     */
    private fun showGuideView(childView: View) {
        animationSet?.cancel()
        mViewBinding.flGuideLayout.removeAllViews()
        addFullView(mViewBinding.flGuideLayout, childView)
        mViewBinding.flGuideLayout.visibility = View.VISIBLE
    }

    /**
     * 展示动画
     */
    private fun showLoading(show: Boolean) {
        // Posted to this view's queue, so worker and loader callbacks update views on the main
        // thread, and repeated calls apply in the order they were posted.
        post {
            updateLoadingView(show)
        }
    }

    private fun updateLoadingView(show: Boolean) {
        if (!show) {
            mLoadingAnimHelper?.stop()
        } else {
            mLoadingAnimHelper?.start()
        }
        mViewBinding.loading.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Guide step one slides the hint 150dp to the left while it fades out, repeating every 2500
     * ms.
     */
    private fun transAnim(guideOneAnim: View) {
        val translationX = -(DensityUtils.dip2px(context, 150f).toFloat())
        animationSet = AnimatorSet().apply {
            playTogether(
                createAnimator(guideOneAnim, "translationX", 2500, 0f, translationX),
                createAnimator(guideOneAnim, "alpha", 2500, 1f, 0f)
            )
        }
        animationSet?.start()
    }

    /**
     * Every animator repeats indefinitely, so guide animations run until showGuideView or
     * hideGuide cancels animationSet. The values are the start and end of the property.
     */
    private fun createAnimator(
        view: View,
        propertyName: String,
        duration: Long,
        vararg values: Float
    ): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, propertyName, *values)
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.duration = duration
        return animator
    }

    /**
     * Turns a URL into local files. A zip URL maps to an extraction folder; any other model URL
     * maps to a single file named after the URL. It downloads only when nothing usable is on disk.
     * The callback gets success, the model path, an optional .ktx path and the URL.
     */
    private fun downloadAndZipFile(
        url: String,
        callback: (Boolean, String, String?, String) -> Unit
    ) {
        LogUtils.debug("testdev", "downloadAndZipFile url$url")
        // This name, derived from the URL, is used both as the extraction folder and as the base
        // name of the downloaded file.
        val folderPath = UrlUtils.toFileName(url)
        val extName = NftFileUtils.parseSuffix(url)
        // Any URL that ModelFileUtils does not recognise as a model file is treated as an archive.
        val isZipUrl = !ModelFileUtils.isModelFile(url)
        val path = NftPathManager.getModelDir(context)
        val folder = File(path)
        if (folder.exists().not()) {
            folder.mkdirs()
        }
        //如果排号后zip也下载完了 可以直接加载
        val unzipFolderPath = "$path${File.separator}$folderPath"
        // For example, folderPath "abc" with extension "zip" gives "abc.zip"; an empty extension
        // leaves "abc".
        val suffixName = if (TextUtils.isEmpty(extName)) folderPath else "$folderPath.$extName"
        var glbLocalPath: String? = null
        var ktxLocalPath: String? = null

        if (isZipUrl) {
            //如果是zip渲染地址 默认解压的文件路径为folderPath
            //在解压缩路径下
            if (File(unzipFolderPath).exists()) {
                // Every file in the folder tree is visited. When several files match, the last one
                // visited wins.
                FileListUtils.getAllFiles(File(unzipFolderPath)).forEach { file ->
                    if (file.isFile) {
                        if (ModelFileUtils.isModelFile(file.absolutePath)) {
                            glbLocalPath = file.absolutePath
                        }
                        if (file.absolutePath.endsWith(".ktx")) {
                            ktxLocalPath = file.absolutePath
                        }
                    }
                }
            }
        } else {
            //视为用户自行上传的非压缩文件
            val fileName = path + File.separator + suffixName
            // A single model file already at the expected path counts as fully downloaded.
            val userUploadFile = File(fileName)
            //如果是文件已存在，那么说明文件已完整下载，直接加载
            glbLocalPath =
                if (userUploadFile.isFile && userUploadFile.exists()) {
                    userUploadFile.absolutePath
                } else {
                    null
                }
        }
        // Reached with no local model. For a direct model URL, this means its file is absent. For
        // a zip URL, an existing archive is extracted first; otherwise it is downloaded.
        if (glbLocalPath == null) {
            val suffixName = if (TextUtils.isEmpty(extName)) folderPath else "$folderPath.$extName"
            val zipLocalFile = File(path + File.separator + suffixName)
            if (zipLocalFile.exists() && zipLocalFile.isFile) {

                val success = NftFileUtils.unzip(zipLocalFile, File(unzipFolderPath))
                if (success) {
                    handleUnzipCompleted(unzipFolderPath, url, callback = callback)
                } else {
                    handleLoadModelError()
                }
            } else {
                // Downloads into the model directory under suffixName; the listener handles
                // completion and errors.
                FileDownloader.getInstance(context).download(true, folderPath, suffixName, url, path, object : FileDownloader.OnDownloadListener {
                    override fun onDownloadStoped(downloadUrl: String?, downloadTask: DownloadInfo?) {
                        LogUtils.debug(TAG, "onDownloadStoped")
                    }

                    override fun onDownloadProgress(downloadUrl: String?, downloadTask: DownloadInfo?, progress: Int) {
                        LogUtils.debug(TAG, "onDownloadProgress")
                    }

                    //下载完了 通知zip解压后加载glb
                    override fun onDownloadCompleted(downloadUrl: String?, downloadTask: DownloadInfo?) {
                        // A completion without a task or without a file path does nothing.
                        if (downloadTask != null && !TextUtils.isEmpty(downloadTask.filePath)) {
                            if (isZipUrl) {
                                val success =
                                    NftFileUtils.unzip(File(downloadTask.filePath), File(unzipFolderPath))
                                if (success) {
                                    handleUnzipCompleted(
                                        unzipFolderPath,
                                        url,
                                        callback = callback
                                    )
                                } else {
                                    handleLoadModelError()
                                }
                            } else {
                                // A direct model file is passed on as it is, with no light file.
                                callback(true, downloadTask.filePath, null, url)
                            }
                        }
                    }

                    override fun onDownloadError(
                        downloadUrl: String?,
                        downloadTask: DownloadInfo?,
                        error: String?
                    ) {
                        LogUtils.debug(TAG, "onDownloadError")
                        handleLoadModelError()
                    }
                })
            }
        } else {
            // Non-null here because of the check above. A model found on disk is loaded directly,
            // without going through the callback.
            loadModel(glbLocalPath!!, ktxLocalPath, url)
        }

    }

    /**
     * A failure only hides the loading view; no callback or listener is told.
     */
    private fun handleLoadModelError() {
        showLoading(false)

    }

    /**
     * Unlike the scan in downloadAndZipFile, only ".glb" files count as models here. If the folder
     * has none, the callback is never called.
     */
    private fun handleUnzipCompleted(
        unzipFolderPath: String,
        url: String,
        callback: (Boolean, String, String?, String) -> Unit
    ) {
        var glbLocalPath: String? = null
        var ktxLocalPath: String? = null
        FileListUtils.getAllFiles(File(unzipFolderPath)).forEach { file ->
            if (file.isFile && file.absolutePath.endsWith(".glb")) {
                glbLocalPath = file.absolutePath
            }
            if (file.isFile && file.absolutePath.endsWith(".ktx")) {
                ktxLocalPath = file.absolutePath
            }
        }
        glbLocalPath?.let {
            callback(true, it, ktxLocalPath, url)
        }
    }

    /**
     * Ends the guide: stops the looping hints, restarts the model animation paused in step one,
     * restores the surface hidden in step two and clears the overlay.
     */
    private fun hideGuide() {
        animationSet?.cancel()
        modelViewer?.startAnim()
        mViewBinding.surfaceView.visibility = View.VISIBLE
        mViewBinding.flGuideLayout.removeAllViews()
        mViewBinding.flGuideLayout.visibility = View.GONE
    }

    private fun initialize(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Passing this as the parent attaches the inflated layout directly to this FrameLayout.
        mViewBinding = NftModelLayoutBinding.inflate(LayoutInflater.from(context), this)
        mLoadingAnimHelper =
            AntiqueLoadingAnimHelper(findViewById<LoadingAnimationView>(R.id.loading))
    }

    companion object {
        /**
         * 获取文件夹名称
         */
        fun getFolderPath(baseFileName: String): String {
            return run {
                // Returns the text after the last slash: "a/b/model.glb" gives "model.glb", and a
                // string with no slash is returned whole.
                baseFileName.substringAfterLast("/")
            }
        }
    }

    override fun destroyModel() {
        // Only forwards to the viewer; the viewer and worker stay referenced until releaseData.
        modelViewer?.destroyModel()

    }

    override fun handleEvent(event: NftEvent) {
        // Safe to call from any thread; the event is handled later on the main looper, as
        // described in the handler above.
        val message = mHandler.obtainMessage()
        message.what = MSG_PROCESS_EVENT
        message.obj = event
        mHandler.sendMessage(message)
    }

    /**
     * Skips a view that already has a parent, because ViewGroup.addView throws for such a view.
     * The child fills the group.
     */
    fun addFullView(group: ViewGroup?, view: View?) {
        //检查参数的合法性
        if (group == null || view == null || view.parent != null) return
        //增加view
        group.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun releaseData() {
        mLoadingAnimHelper?.stop()
        // The viewer is released before the worker is told to quit, so viewer teardown is not left
        // waiting behind a stopped worker.
        modelViewer?.releaseData()
        showLoading(false)
        workHandler?.quitSafely()
        // Clearing the worker and viewer makes the next setupData rebuild both, and turns later
        // events into no-ops for the viewer.
        workHandler = null
        modelViewer = null
        // The callback is cleared too, so it must be set again with setUpCallback before the next
        // setupData.
        mCallback = null
    }

    override fun setUpCallback(callback: IModelViewTapCallback?) {
        // Stored for the next initViewer call; a viewer that is already built keeps the callback
        // it was given.
        mCallback = callback
    }
}
