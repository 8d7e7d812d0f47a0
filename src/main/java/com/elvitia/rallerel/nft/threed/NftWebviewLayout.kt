/*
 * Shows an NFT page in a WebView inside a FrameLayout and fills the VideoController role by
 * loading that page. The three-argument constructor, which the other two constructors delegate to,
 * runs initView. initView inflates the layout, applies the web settings, makes the background
 * transparent and keeps link clicks inside the same WebView. bindData adds the view's measured
 * height to the NFT URL. The other controller methods do nothing.
 */
package com.elvitia.rallerel.nft.threed

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.filament.utils.databinding.NftWebviewLayoutBinding
import java.net.URLEncoder
import app.nft.NftData
import evlavo.NftEvent
import videocontrol.ModelStateListener
import videocontrol.VideoController

class NftWebviewLayout : FrameLayout, VideoController {

    /**
     * Assigned in initView during construction, so it is set before any other method can read it.
     */
    private lateinit var mViewBinding: NftWebviewLayoutBinding

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr)
    }

    override fun bindData(data: NftData, owner: LifecycleOwner) {
        // post runs the block after work already queued on the UI thread, so a view that has been
        // laid out by then reports its real measuredHeight; one never measured reports 0.
        this.post {
            // 在链接后追加当前测量高度
            val height = measuredHeight
            // Only the value is encoded, so '=' stays as is: height 800 gives "height=800".
            val result = "height=" + URLEncoder.encode("$height", "UTF-8")
            mViewBinding.webview.loadUrl("${data.url}&$result")
        }
    }

    override fun init() {
    }

    override fun attachView(event: NftEvent) {
    }

    override fun releaseData() {
    }

    override fun setUpCallback(callback: ModelStateListener?) {
    }

    fun setupWebSettings() {
        mViewBinding.webview.settings.run {
            // 设置默认文本编码
            defaultTextEncodingName = "UTF-8"
            // 设置是否允许WebView使用缩放的功能
            setSupportZoom(true)
            // 使用内置缩放机制
            builtInZoomControls = true
            // 不显示屏幕缩放控件
            displayZoomControls = false
            // 页面缩放至适应视图大小
            loadWithOverviewMode = true
            // 支持viewport标签
            useWideViewPort = true
            // 不支持多窗口：新窗口在本视图打开
            setSupportMultipleWindows(false)
            // 支持JS
            try {
                javaScriptEnabled = true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 设置使用DOM的存储
            domStorageEnabled = true
            // 开启WebView中的插件
            pluginState = WebSettings.PluginState.ON
            // 禁止WebView访问本地文件
            allowFileAccess = false
            // 不保存表单中输入的密码
            setSavePassword(false)
            mediaPlaybackRequiresUserGesture = false

            // 缓存模式
            cacheMode = WebSettings.LOAD_DEFAULT
            loadsImagesAutomatically = true
            // 允许被动混合内容（如图片、媒体），禁止主动混合内容（如脚本）
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Passing this as the parent attaches the inflated views directly to this FrameLayout.
        mViewBinding = NftWebviewLayoutBinding.inflate(LayoutInflater.from(context), this)
        // Must follow inflation, because setupWebSettings reads mViewBinding.webview.
        setupWebSettings()
        mViewBinding.webview.setBackgroundColor(Color.TRANSPARENT)

        // 设置Webview背景色透明
        val background = mViewBinding.webview.background
        background.setAlpha(0)
        // 设置webviewclient
        mViewBinding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // runCatching discards any exception thrown while reloading, so a failed link load
                // does not escape the callback.
                runCatching {
                    mViewBinding.webview.loadUrl(request?.url.toString())
                }
                // Returning true marks the navigation as handled, so only the explicit loadUrl
                // above opens the link, inside this same WebView.
                return true
            }
        }
    }
}
