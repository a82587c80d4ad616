/*
 * Listens to one interstitial ad load, forwarding exposure, click, close and error events to
 * Flutter on the "flutter_ruhu_interstitial_ad" channel with no arguments, and answers the pending
 * call's Result.
 */
package net.syrerel.flutter_ruhu.delegate

import android.util.Log
import com.symetia.sdk.adlistener.InterstitialAdListener
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.Result
import net.syrerel.flutter_ruhu.util.GlobalData

class RuhuInterstitialDelegate(private val result: Result, private val channel: MethodChannel = MethodChannel(GlobalData.messenger, "flutter_ruhu_interstitial_ad"))
  : InterstitialAdListener {
  /**
   * A Flutter Result may be answered only once, so whichever of close or error comes first
   * replies, and later ones are ignored.
   */
  private var isReturned = false

  private fun postMessage(name: String, arguments: Map<String, Any>?) {
    channel.invokeMethod(name, arguments)
  }

  override fun onADOpen() {}

  override fun onADClose() {
    if (isReturned) {
      return
    }
    postMessage("onADClose", null)
    result.success(true)
    isReturned = true
  }

  override fun onADExposure() {
    postMessage("onADExposure", null)
  }

  override fun onADCached() {}

  override fun onADError(code: Int, message: String?, description: String?) {
    Log.d("###", "InterstitialAd onADError $description")
    if (isReturned) {
      return
    }
    postMessage("onADError", null)
    result.success(false)
    isReturned = true
  }

  override fun onADClick() {
    postMessage("onADClick", null)
  }
}
