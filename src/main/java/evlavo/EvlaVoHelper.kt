/*
 * Manages effect and model folders under the app's external files directory in an EvlaVo parent.
 * downloadEffect finds the effect folder and returns early if the unpacked target already holds
 * files. Otherwise it downloads the archive named by DownloadUrlHolder.url and unzips it into that
 * same target on completion. The next call's early check then sees the unpacked files.
 * getEffectDir and getModelDir create only the EvlaVo parent and return the child path, so callers
 * must create or test the child themselves. clearModels works on the models child.
 */
package evlavo

import android.content.Context
import app.util.Logger
import app.common.Md5Utils
import download.FileDownloader
import app.util2.ZipUtils
import dao.DownloadInfo
import androidx.annotation.Keep
import java.io.File

@Keep
object EvlaVoHelper {
    val TAG = "EvlaVoHelper"


    /**
     * Removes only subdirectories, so loose files in the models folder stay; does nothing when the
     * folder is missing.
     */
    fun clearModels(context: Context){
        val modelDir = getModelDir(context)
        if(File(modelDir).exists()){
            File(modelDir).listFiles()?.forEach {
                if(it.isDirectory){
                    it.deleteRecursively()
                }
            }
        }
    }

    @JvmOverloads
    fun downloadEffect(context: Context, url: String? = null) {
        // A given URL overwrites the shared holder, so later calls without a URL download it
        // again.
        url?.let { DownloadUrlHolder.url = it }
        val dir = getEffectDir(context)
        if (!File(dir).exists()) {
            // mkdir makes one level only; this works because getEffectDir has already created the
            // EvlaVo parent.
            File(dir).mkdir()
        }

        // An already unpacked effect is not downloaded again
        val targetDir = "$dir/broken"
        val targetPath = File("$targetDir")
        // A target folder that exists but is empty, or unreadable (listFiles null), falls through
        // to a new download.
        if (targetPath.exists()) {
            val listFiles = targetPath.listFiles()
            if (!listFiles.isNullOrEmpty()) {
                return
            }
        }


        val url = DownloadUrlHolder.url
        // The download name is the URL's MD5. The path is the text after the last slash:
        // ".../x/a.zip" gives "a.zip", and a URL with no slash is kept whole.
        var name = Md5Utils.md5(url)
        val temp = url
        var path = temp.substring(temp.lastIndexOf("/") + 1)


        val fileDownLoader = FileDownloader.getInstance(context)
        fileDownLoader.startDownloadWithName(true, name, path, url, "$dir", object : FileDownloader.DownloadListener2 {
            // Progress, stop and error callbacks only log; nothing retries or cleans up.
            override fun onProgress(url: String?, downloadInfo: DownloadInfo?, absoluteProgress: Int) {
                Logger.log(TAG,"onDownloadProgress")

            }

            override fun onStopped(url: String?, downloadInfo: DownloadInfo?) {
                Logger.log(TAG,"onDownloadStoped")

            }

            override fun onError(url: String?, downloadInfo: DownloadInfo?, e: String?) {
                Logger.log(TAG,"onDownloadError")
            }

            override fun onCompleted(url: String?, downloadInfo: DownloadInfo?) {
                // Unzips only when completion reports info with a non-empty file path.
                downloadInfo?.let {
                    val path = downloadInfo.filePath
                    if(!path.isNullOrEmpty()){
                        ZipUtils.unzip(File(path) , File("$targetDir"))
                    }
                }
            }
        })
    }

    fun getEffectDir(context: Context): String {
        // Throws if external storage is unavailable, because getExternalFilesDir returns null in
        // that case.
        var dirPath = context.getExternalFilesDir(null)!!.absolutePath + "/EvlaVo"
        if (!File(dirPath).exists()) {
            File(dirPath).mkdir()
        }
        dirPath += "/effect"
        return dirPath
    }

    fun getModelDir(context: Context): String {
        var dirPath = context.getExternalFilesDir(null)!!.absolutePath + "/EvlaVo"
        if (!File(dirPath).exists()) {
            File(dirPath).mkdir()
        }
        dirPath += "/models"
        return dirPath
    }
}
