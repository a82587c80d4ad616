/*
 * Listens to one reward ad load-and-show, forwarding load, show, expose, click, reward, close and
 * error events to Flutter on the "flutter_ruhu_reward_ad" channel with no arguments. It also
 * answers the pending call's Result.
 */
package net.syrerel.flutter_ruhu.delegate

import android.util.Log
import com.symetia.sdk.adlistener.RewardAdListener
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.Result
import net.syrerel.flutter_ruhu.util.GlobalData

class RuhuRewardDelegate(private val result: Result, private val channel: MethodChannel = MethodChannel(GlobalData.messenger, "flutter_ruhu_reward_ad")): RewardAdListener {
  /**
   * Guards the single reply to result: close answers true, error answers false, and whichever
   * fires first wins.
   */
  private var isReturned = false

  private fun postMessage(name: String, arguments: Map<String, Any>?) {
    channel.invokeMethod(name, arguments)
  }

  override fun onADCached() {

  }

  override fun onADComplete() {

  }

  override fun onADError(code: Int, message: String?, description: String?) {
    Log.d("###", "RewardAd onADError $description")
    if (isReturned) {
      return
    }
    postMessage("onADError", null)
    result.success(false)
    isReturned = true
  }

  override fun onADLoaded() {
    postMessage("onADLoaded", null)
  }

  override fun onADClick() {
    postMessage("onADClick", null)
  }

  override fun onADShow() {
    postMessage("onADShow", null)
  }

  override fun onADExpose() {
    postMessage("onADExpose", null)
  }

  override fun onADClose() {
    if (isReturned) {
      return
    }
    postMessage("onADClose", null)
    result.success(true)
    isReturned = true
  }

  /**
   * Sent without arguments, so Flutter learns that a reward happened but not the value in transId.
   */
  override fun onADReward(transId: String?) {
    postMessage("onADReward", null)
  }
}
