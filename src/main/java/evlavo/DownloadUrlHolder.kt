/*
 * Holds the effect archive URL process-wide; downloadEffect replaces it whenever given a non-null
 * URL.
 */
package evlavo

object DownloadUrlHolder {
    @JvmStatic
    var url = "https://assets.example/platform_oss/1652348582627/broken.zip"
}
