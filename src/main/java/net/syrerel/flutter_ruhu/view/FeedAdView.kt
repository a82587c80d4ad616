/*
 * Shows one feed ad inside a Flutter platform view. Construction starts an SDK load sized to the
 * screen width in dp and opens a per-view MethodChannel. onADLoaded renders the first returned ad
 * into a white LinearLayout, and each SDK callback is forwarded to Dart by name. onRenderSuccess
 * sends the rendered height in dp so Dart can size the view. dispose and onADClose destroy the ad
 * and empty the container.
 */
package net.syrerel.flutter_ruhu.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import com.symetia.sdk.adlistener.FeedAdListener
import com.rh.sdk.api.RHFeedAd
import com.rh.sdk.model.FeedData

import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

import net.syrerel.flutter_ruhu.util.GlobalData

/** PlatformView */
class FeedAdView(
    context: Context,
    activity: Activity,
    viewId: Int,
    args: Map<String, Any>
) : PlatformView, FeedAdListener {
    private val container: LinearLayout
    /**
     * Stays null until onADLoaded; the feedAd inside init is a separate local RHFeedAd, so dispose
     * before loading only clears the container and marks the view disposed, and an ad that loads
     * afterwards is destroyed instead of rendered.
     */
    private var feedAd: FeedData<Any>? = null
    private var disposed = false
    private val displayMetrics = context.applicationContext.resources.displayMetrics
    private lateinit var channel: MethodChannel

    init {
        container = LinearLayout(context)
        container.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        container.clipChildren = false
        container.setBackgroundColor(Color.WHITE)
        //feed ad
        val feedAd = RHFeedAd()
        // Pixels to dp, truncated: 1080 px at density 2.75 gives 392.
        val dp_width = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        feedAd.dpWidth = dp_width
        feedAd.setVideoSound(false)
        feedAd.adCount = 1
        feedAd.loadAd(activity, args["slotId"] as String, this)
        // The channel name carries viewId, so each view instance talks on its own channel.
        channel = MethodChannel(GlobalData.messenger, "flutter_ruhu_feed_ad/$viewId")
    }

    override fun getView(): View {
        return container
    }

    override fun dispose() {
        disposed = true
        feedAd?.onDestroy()
        container.removeAllViews()
    }

    private fun postMessage(method: String, arguments: Map<String, Any>? = null) {
        Log.d("###", method);
        channel.invokeMethod(method, arguments)
    }

    override fun onRenderSuccess(data: FeedData<Any>?) {
        if (data == null) return
        // Height is reported in dp: 300 px at density 2.0 sends 150.0.
        val height = (data.views.height / displayMetrics.density).toDouble()
        val arguments: Map<String, Any> = mapOf("height" to height)
        postMessage("onAdRenderSuccess", arguments)
    }

    override fun onADLoaded(ads: MutableList<FeedData<Any>>?) {
        if (ads == null) return
        if (disposed) {
            ads.forEach { it.onDestroy() }
            return
        }
        // Only the first ad is used, matching adCount = 1; first() throws on an empty list.
        feedAd = ads.first()
        feedAd!!.render()
        container.addView(feedAd!!.views)
        postMessage("onADLoaded")
    }

    override fun onADError(code: Int, message: String?, description: String?) {
        Log.d("###", "FeedAd onAdLoadFail " + description)
        postMessage("onADError")
    }

    override fun onADExposure() {
        postMessage("onADExposure")
    }

    override fun onADClick() {
        postMessage("onADClick")
    }

    override fun onADClose(data: FeedData<Any>?) {
        postMessage("onADClose")
        // The ad passed by the SDK is destroyed here, not the stored field.
        data?.onDestroy()
        container.removeAllViews()
    }
}
