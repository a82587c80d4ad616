/*
 * Full-screen activity that loads a splash ad into its layout container using the slotId intent
 * extra and reports SDK events to Dart on a fixed MethodChannel. Closing or failing finishes the
 * activity with a fade and answers the pending GlobalData.splashAdResult: true on close, false on
 * error or when the activity is destroyed (back pressed) before either. The isReturned flag limits
 * that answer to one reply.
 */
package net.syrerel.flutter_ruhu.view

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.symetia.sdk.adlistener.SplashAdListener
import com.rh.sdk.api.RHSplashAd

import io.flutter.plugin.common.MethodChannel

import net.syrerel.flutter_ruhu.R
import net.syrerel.flutter_ruhu.util.GlobalData

class SplashAdActivity : AppCompatActivity(), SplashAdListener {
    private lateinit var channel: MethodChannel
    private lateinit var container: FrameLayout
    /**
     * Set after the first reply to splashAdResult, because a MethodChannel.Result accepts only one
     * reply.
     */
    private var isReturned = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_ad)

        //visibility change animation
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        container = findViewById(R.id.splash_ad_container)
        channel = MethodChannel(GlobalData.messenger, "flutter_ruhu_splash_ad")

        //splash ad
        val splashAd = RHSplashAd()
        // Null when the extra is absent; passed to the SDK as is.
        val slotId = intent.getStringExtra("slotId")
        splashAd.loadAd(this, container, slotId, this)
    }

    private fun postMessage(method: String, arguments: Map<String, Any>? = null) {
        channel.invokeMethod(method, arguments)
    }

    private fun finishActivity() {
        //visibility change animation
        finish()
        // Called after finish() so the fade replaces the default exit transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onADClose() {
        finishActivity()
        // The activity is already finished at this check, so a later close or error still finishes
        // the activity but sends no second reply.
        if (isReturned) return
        postMessage("onADClose")
        GlobalData.splashAdResult.success(true)
        isReturned = true
    }

    override fun onADClick() {
        postMessage("onADClick")
    }

    override fun onADExposure() {
        postMessage("onADExposure")
    }

    override fun onADLoaded() {
        postMessage("onADLoaded")
    }

    override fun onADError(code: Int, message: String?, description: String?) {
        Log.d("###", "SplashAd onADError " + description);
        finishActivity()
        if (isReturned) return
        postMessage("onADError")
        GlobalData.splashAdResult.success(false)
        isReturned = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change recreates the activity, which then answers for itself.
        if (isReturned || isChangingConfigurations) return
        GlobalData.splashAdResult.success(false)
        isReturned = true
    }
}
