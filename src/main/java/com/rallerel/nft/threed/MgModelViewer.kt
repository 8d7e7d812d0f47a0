/*
 * Displays a 3D model on a TextureView through a Filament-based ModelViewer, and drives its
 * animation and rendering from a Choreographer frame loop. setSurfaceView creates the viewer. The
 * loaders read files, assets or byte arrays into ByteBuffers and hand them to it. onResume starts
 * the frame callback, which then re-posts itself every frame until it is paused or destroyed, or
 * the viewer is cleared. Until setSurfaceView runs, every viewer call is skipped through the
 * nullable reference, and most public methods swallow exceptions with runCatching.
 */
package com.rallerel.nft.threed

import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.view.Choreographer
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.filament.IModelController
import com.google.android.filament.View
import com.google.android.filament.utils.KtxLoader
import com.google.android.filament.utils.ModelViewer
import com.google.android.filament.utils.Utils
import com.rallerel.base.util.LogUtils
import com.rallerel.nft.IModelViewTapCallback
import com.rallerel.nft.data.NftModelConfig
import com.rallerel.nft.effect.frameanimation.WorkHandler
import com.rallerel.nft.util.UriLoader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * Can be registered as a lifecycle observer, so resume, pause and destroy events start and stop
 * the frame loop automatically.
 */
class MgModelViewer(builder: Builder) : LifecycleObserver, IModelController {
    /**
     * Reads a bundled KTX skybox from the app assets and installs it on the scene. If the asset is
     * missing, the IOException from readAsset reaches the caller because nothing here catches it.
     */
    fun loadEnvironment(context: Context, ibl: String = "") {
        // Create the skybox and add it to the scene.
        val buffer = readAsset(context, "enviroments/park/neutral_skybox.ktx")
        modelViewer?.engine?.let { engine ->
            KtxLoader.createSkybox(engine, buffer).also {
                modelViewer?.scene?.skybox = it
            }
        }

    }

    /**
     * Uses a bundled indirect-light asset at intensity 45,000, which is brighter than the 30,000
     * used for a file-based IBL.
     */
    fun loadEmbeddedLight(context: Context) {
        // Create the indirect light source and add it to the scene.
        val buffer = readAsset(context, "enviroments/park/park_ibl.ktx")
        modelViewer?.engine?.let { engine ->
            KtxLoader.createIndirectLight(engine, buffer).apply { intensity = 45_000f }.also {
                modelViewer?.scene?.indirectLight = it
            }
        }

    }

    /**
     * @param ibl path of the ibl file
     */
    fun loadIndirectLight(context: Context, ibl: String) {
        // Any failure, such as a missing file or an unreadable KTX, is swallowed, and the scene
        // keeps its previous indirect light.
        runCatching {
            val buffer = readInputToBuffer(context, FileInputStream(File(ibl)))
            modelViewer?.engine?.let { engine ->
                KtxLoader.createIndirectLight(engine, buffer).apply { intensity = 30_000f }
                    .also {
                        modelViewer?.scene?.indirectLight = it
                    }

            }
        }

    }

    /**
     * filePath could be the local path
     */
    fun loadModel(context: Context, filePath: String) {
        LogUtils.log("testabc", "loadModel:$filePath")
        // Starts the frame loop before loading, so the model renders as soon as it is ready.
        // Calling this again is harmless because onResume removes the callback before posting it.
        onResume()
        // Chooses the loader by file extension. Paths ending in anything other than .glb, .shm or
        // .gltf load nothing, but the frame loop is still started.
        if (filePath.endsWith(".glb") || filePath.endsWith(".shm")) {
            loadGlb(context, filePath)
        } else if (filePath.endsWith(".gltf")) {
            runCatching {
                val file = File(filePath)
                if (file.exists() && file.isFile) {
                    runCatching {
                        val stream = FileInputStream(File(filePath))
                        // The folder is everything before the last slash, e.g.
                        // "/data/m/scene.gltf" gives "/data/m". A path with no slash makes
                        // substring throw, and runCatching swallows that.
                        val folderPath = filePath.substring(0, filePath.lastIndexOf("/"))
                        loadGltf(context, stream, folderPath)
                    }
                } else {
                    // A path that exists but is not a regular file, or does not exist, leads to a
                    // delete attempt instead of a load.
                    runCatching {
                        file.delete()
                    }
                }
            }

        }
    }

    private fun loadGlb(context: Context, filePath: String) {
        val file = File(filePath)
        if (file.exists() && file.isFile) {
            runCatching {
                val buffer = readInputToBuffer(context, FileInputStream(file))
                // If the load reports failure, the file is deleted so it is not retried. The model
                // is reset and fitted to a unit cube either way.
                modelViewer?.loadModelGlb(buffer) { success ->
                    if (!success) {
                        runCatching {
                            file.delete()
                        }
                    }
                    resetModel()
                    modelViewer?.transformToUnitCube()
                }
            }
        } else {
            runCatching {
                file.delete()
            }
        }
    }

    @Throws(IOException::class)
    fun loadGltf(context: Context, input: InputStream, folderPath: String) {
        val buffer = readInputToBuffer(context, input)
        // The lambda resolves each resource the glTF references. Data URIs get an empty buffer.
        // Every other URI must stay inside the model folder and is read relative to folderPath.
        // The IOException thrown for an escaping path leaves this method.
        modelViewer?.loadModelGltf(buffer) { uri ->
            LogUtils.log("testabc", "uri" + uri + ",folderPath:" + folderPath)
            if (uri.startsWith("data")) {
                ByteBuffer.allocate(0)
            } else {
                if (!isWithinFolder(uri)) {
                    throw IOException("Resource outside model folder: $uri")
                }
                val stream: InputStream = UriLoader.fromUri(context, Uri.parse("$folderPath/$uri"))
                    .call()
                readInputToBuffer(context, stream)
            }
        }
        modelViewer?.transformToUnitCube()
    }

    @Throws(IOException::class)
    fun loadGltfByAssets(context: Context, input: InputStream, folderPath: String, assetsManager: AssetManager) {
        val buffer = readInputToBuffer(context, input)
        modelViewer?.loadModelGltf(buffer) { uri ->
            LogUtils.log("testabc", "uri" + uri + ",folderPath:" + folderPath)
            if (uri.startsWith("data")) {
                ByteBuffer.allocate(0)
            } else {
                if (!isWithinFolder(uri)) {
                    throw IOException("Resource outside model folder: $uri")
                }
                // folderPath is the caller's folder string, not an asset path. The AssetManager
                // parameter is not consulted when resolving resources.
                val stream: InputStream = UriLoader.fromUri(context, Uri.parse("$folderPath/$uri"))
                    .call()
                readInputToBuffer(context, stream)
            }
        }
        modelViewer?.transformToUnitCube()
    }

    fun loadModelByByteArray(byteArray: ByteArray, isGlb: Boolean) {
        onResume()
        runCatching {
            if (isGlb) {
                LogUtils.log("testabc", "loadModelByByteArray size" + byteArray.size)
                val buffer = ByteBuffer.wrap(byteArray)
                // The success flag is ignored here, so the model is reset and fitted even after a
                // failed load.
                modelViewer?.loadModelGlb(buffer) {
                    resetModel()
                    modelViewer?.transformToUnitCube()
                }
            } else {
                val buffer = ByteBuffer.wrap(byteArray)
                // Every resource request, data URI or not, is answered with an empty buffer, and
                // no file lookup happens for byte-array glTF content.
                modelViewer?.loadModelGltf(buffer) { uri ->
                    if (uri.startsWith("data")) {
                        ByteBuffer.allocate(0)
                    } else {
                        ByteBuffer.allocate(0)

                    }
                }

                modelViewer?.transformToUnitCube()
            }
        }

    }

    /**
     * Walks the decoded path and tracks directory depth, rejecting it as soon as ".." climbs above
     * the start. For example, "tex/../a.png" goes 1, 0, 1 and is accepted, while "a/../../b" goes
     * 1, 0, -1 and is rejected. Decoding first makes "%2E%2E" count as "..", and both slash kinds
     * act as separators.
     */
    private fun isWithinFolder(uri: String): Boolean {
        var depth = 0
        for (segment in Uri.decode(uri).split('/', '\\')) {
            when (segment) {
                "", "." -> {}
                ".." -> if (--depth < 0) return false
                else -> depth++
            }
        }
        return true
    }

    private fun readAsset(context: Context, assetName: String): ByteBuffer {
        val input = context.assets.open(assetName)
        return input.use {
            // Sizes the array from available() and makes a single read call. The stream is closed
            // by use() even if reading throws.
            val bytes = ByteArray(it.available())
            it.read(bytes)
            ByteBuffer.wrap(bytes)
        }
    }

    @Throws(IOException::class)
    private fun readInputToBuffer(context: Context, input: InputStream): ByteBuffer {
        return input.use {
            val bytes = ByteArray(it.available())
            it.read(bytes)
            ByteBuffer.wrap(bytes)
        }
    }

    /**
     * Stays null until setSurfaceView runs. releaseData sets it back to null, which also ends the
     * frame loop at the next frame.
     */
    private var modelViewer: ModelViewer? = null
    private var choreographer: Choreographer = Choreographer.getInstance()
    private var workHandler: WorkHandler? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        choreographer.removeFrameCallback(frameCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Removing first guarantees a single pending registration. Otherwise each extra call would
        // add a callback that re-posts itself, multiplying the renders per frame.
        choreographer.removeFrameCallback(frameCallback)
        choreographer.postFrameCallback(frameCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        LogUtils.log("testabc", "@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)")
        choreographer.removeFrameCallback(frameCallback)
    }


    // Re-posts itself every frame, advances the first animation and renders while a viewer exists.
    private val frameCallback = object : Choreographer.FrameCallback {
        // Taken when this object is created, so animation time counts from construction, not from
        // when a model is loaded.
        private val startTime = System.nanoTime()
        private var lastTime = System.nanoTime()
        override fun doFrame(frameTimeNanos: Long) {
            // Returning without re-posting ends the loop. Only onResume can restart it once a
            // viewer exists again.
            if (this@MgModelViewer.modelViewer ==null){
                return
            }
            // Seconds since the previous frame finished. For example, lastTime at 1.000 s and a
            // frame at 1.016 s gives dt 0.016.
            val dt = (frameTimeNanos - lastTime).toDouble() / 1_000_000_000

            val secs = (frameTimeNanos - startTime).toDouble() / 1_000_000_000
            // Posts again before rendering, so an exception thrown while rendering does not stop
            // the next frame from being scheduled.
            choreographer.postFrameCallback(this)
            modelViewer?.animator?.apply {
                if (animationCount > 0) {
                    // Only the first animation clip plays, sampled at the absolute elapsed time.
                    applyAnimation(0, secs.toFloat())
                }
                updateBoneMatrices()
            }

            modelViewer?.render(frameTimeNanos, dt)
            lastTime = System.nanoTime()
        }
    }

    /**
     * A fluent builder in which each setter returns the same builder. Auto rotation is on by
     * default, while touch control and fling are off.
     */
    class Builder {
        var enableAutoRotation = true
        var enableTouchControl = false
        var enableFling = false

        fun enableAutoRotation(enableAutoRotation: Boolean) =
            apply { this.enableAutoRotation = enableAutoRotation }

        fun enableTouchControl(enableTouchControl: Boolean) =
            apply { this.enableTouchControl = enableTouchControl }

        fun enableFling(enableFling: Boolean) = apply { this.enableFling = enableFling }

        fun build() = MgModelViewer(this)
    }

    companion object {
        /**
         * Runs when the class is initialised, before any instance exists, so the Filament utils
         * native library is loaded before a ModelViewer is created.
         */
        init {
            Utils.init()
        }
    }

    fun setSurfaceView(
        mSurfaceView: TextureView,
        modelConfig: NftModelConfig,
        workHandler: WorkHandler?,
        viewTapCallback: IModelViewTapCallback?
    ) {
        this.workHandler = workHandler
        // workHandler must be non-null despite its nullable type, because the !! throws otherwise.
        // The viewer also receives the view's touch events through the listener set below.
        modelViewer = ModelViewer(workHandler!!, viewTapCallback, mSurfaceView, modelConfig)
        mSurfaceView.setOnTouchListener(this.modelViewer)
        // Translucent blending lets content behind the TextureView show through wherever the scene
        // draws nothing.
        modelViewer?.view?.blendMode = View.BlendMode.TRANSLUCENT
    }

    override fun zoomIn(delta: Float?) {
        runCatching {
            modelViewer?.zoomIn(delta)
        }
    }

    override fun zoomOut(delta: Float?) {
        runCatching {
            modelViewer?.zoomOut(delta)
        }
    }

    fun startAnim() {
        runCatching {
            modelViewer?.startAutoRotation()
        }
    }

    fun stopAnim() {
        runCatching {
            modelViewer?.stopAutoRotation()
        }
    }

    override fun resetModel() {
        runCatching {
            modelViewer?.resetModel()
        }

    }

    override fun releaseData() {
        runCatching {
            // If releaseData throws, the reference is not cleared and the frame loop keeps
            // running.
            modelViewer?.releaseData()
            modelViewer = null
        }

    }

    fun destroyModel() {
        runCatching {
            // Stops the frame loop first, so no frame renders while the viewer tears down its
            // model.
            onPause()
            modelViewer?.destroyModelByHandler()
        }

    }

    fun changeCleanMode(enter: Boolean) {
        runCatching {
            modelViewer?.changeCleanMode(enter)
        }
    }

    override fun enterCleanMode() {
        runCatching {

        }

    }

    override fun quitCleanMode() {
        runCatching {

        }

    }
}
