package com.elvitia.rallerel.nft.threed

import android.content.Context
import android.text.TextUtils
import app.common.Md5Utils
import app.util.Logger
import app.util2.ZipUtils
import com.meltebex.sceneform.rendering.ShmDecoder
import dao.DownloadInfo
import download.FileDownloader
import evlavo.EvlaVoHelper
import java.io.File

/**
 * Gets the model file of a 3D collection for the model view. A model url (.glb, .gltf, .shm) is
 * saved as one file, any other url is taken as a zip that is unpacked into its own folder; both
 * live in the models folder under a name made from the url, so a model already on disk is not
 * downloaded again.
 *
 * The callback gets (success, path, light path, url, model bytes). The bytes are the decrypted
 * model. On failure the path holds the reason: "下载失败" when the download fails, "加载失败"
 * when the file can't be unpacked, read or decrypted.
 */
class NftThreeDModelLoader {

    private val tag = "NftThreeDModelLoader"

    fun download(
        context: Context,
        url: String,
        callback: (Boolean, String, String?, String, ByteArray?) -> Unit
    ) {
        val dir = EvlaVoHelper.getModelDir(context)
        File(dir).mkdirs()
        val name = Md5Utils.md5(url)
        val ext = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
        val isZip = !isModelFile(url.substringBefore('?'))
        val unzipDir = File(dir, name)
        val localFile = File(dir, if (TextUtils.isEmpty(ext)) name else "$name.$ext")

        if (isZip && unzipDir.isDirectory) {
            if (deliverFromFolder(unzipDir, url, callback)) {
                return
            }
        } else if (!isZip && localFile.isFile) {
            deliver(localFile, null, url, callback)
            return
        }
        // A zip still on disk is unpacked again instead of being downloaded.
        if (isZip && localFile.isFile) {
            unzipAndDeliver(localFile, unzipDir, url, callback)
            return
        }
        FileDownloader.getInstance(context).startDownloadWithName(true, name, localFile.name, url, dir,
            object : FileDownloader.DownloadListener2 {
                override fun onProgress(uuid: String?, info: DownloadInfo?, percent: Int) {
                }

                override fun onStopped(uuid: String?, info: DownloadInfo?) {
                    Logger.debug(tag, "download stopped: $url")
                }

                override fun onError(uuid: String?, info: DownloadInfo?, error: String?) {
                    Logger.error(tag, "download error: $url $error")
                    callback(false, "下载失败", null, url, null)
                }

                override fun onCompleted(uuid: String?, info: DownloadInfo?) {
                    val path = info?.filePath
                    if (path.isNullOrEmpty()) {
                        callback(false, "下载失败", null, url, null)
                    } else if (isZip) {
                        unzipAndDeliver(File(path), unzipDir, url, callback)
                    } else {
                        deliver(File(path), null, url, callback)
                    }
                }
            })
    }

    private fun unzipAndDeliver(
        zip: File,
        unzipDir: File,
        url: String,
        callback: (Boolean, String, String?, String, ByteArray?) -> Unit
    ) {
        if (!ZipUtils.unzip(zip, unzipDir) || !deliverFromFolder(unzipDir, url, callback)) {
            callback(false, "加载失败", null, url, null)
        }
    }

    /**
     * Hands on the model file found in the folder (and its .ktx light, if any); false when the
     * folder holds no model file.
     */
    private fun deliverFromFolder(
        folder: File,
        url: String,
        callback: (Boolean, String, String?, String, ByteArray?) -> Unit
    ): Boolean {
        val files = folder.walkTopDown().filter { it.isFile }.toList()
        val model = files.lastOrNull { isModelFile(it.name) } ?: return false
        val light = files.lastOrNull { it.name.endsWith(".ktx") }
        deliver(model, light?.absolutePath, url, callback)
        return true
    }

    private fun deliver(
        model: File,
        lightPath: String?,
        url: String,
        callback: (Boolean, String, String?, String, ByteArray?) -> Unit
    ) {
        val bytes = try {
            ShmDecoder.decode(model.readBytes())
        } catch (e: Exception) {
            Logger.error(tag, "model can't be read: ${model.absolutePath} ${e.message}")
            null
        }
        if (bytes == null) {
            callback(false, "加载失败", null, url, null)
        } else {
            callback(true, model.absolutePath, lightPath, url, bytes)
        }
    }

    private fun isModelFile(path: String): Boolean {
        return path.endsWith(".glb") || path.endsWith(".gltf") || path.endsWith(".shm")
    }

    companion object {
        @JvmStatic
        val loader: NftThreeDModelLoader by lazy { NftThreeDModelLoader() }
    }
}
