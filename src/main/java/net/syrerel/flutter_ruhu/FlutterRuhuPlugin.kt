/*
 * Bridges the Flutter channel "flutter_ruhu" to the ad SDK. onAttachedToEngine stores the
 * messenger, also in GlobalData for the delegates, and installs the handler. onAttachedToActivity
 * keeps the activity and registers the feed ad view factory. onMethodCall routes each method name
 * to a private handler. Splash ads park their Result in GlobalData, while interstitial and reward
 * ads hand it to a delegate.
 */
package net.syrerel.flutter_ruhu

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.rh.sdk.api.RHInterstitialAd
import com.rh.sdk.api.RHRewardAd
import com.rh.sdk.api.RHSDKManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import net.syrerel.flutter_ruhu.delegate.RuhuInterstitialDelegate
import net.syrerel.flutter_ruhu.delegate.RuhuRewardDelegate
import net.syrerel.flutter_ruhu.util.GlobalData
import net.syrerel.flutter_ruhu.view.FeedAdViewFactory
import net.syrerel.flutter_ruhu.view.SplashAdActivity

class FlutterRuhuPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  // The MethodChannel that will the communication between Flutter and native Android
  //
  // This local reference serves to register the plugin with the Flutter Engine and unregister it
  // when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  /**
   * Set only in onAttachedToActivity; the permission and ad handlers read it, so a call before
   * attachment throws UninitializedPropertyAccessException.
   */
  private lateinit var activity : Activity
  private lateinit var context: Context
  private lateinit var messenger: BinaryMessenger
  /**
   * Kept so onAttachedToActivity, which Flutter calls after onAttachedToEngine, can reach the
   * platform view registry.
   */
  private lateinit var flutterBinding: FlutterPlugin.FlutterPluginBinding

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    flutterBinding = flutterPluginBinding
    context = flutterPluginBinding.applicationContext
    messenger = flutterPluginBinding.binaryMessenger
    // Shared so each delegate can open its own event channel on the same messenger.
    GlobalData.messenger = flutterPluginBinding.binaryMessenger

    channel = MethodChannel(messenger, "flutter_ruhu")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    // Missing arguments become an empty map, so handlers fail on the cast of a missing key rather
    // than on a null map.
    val args = call.arguments<Map<String,Any>>() ?: mapOf()
    when (call.method) {
      "initSDK" -> initSDK(args, result)
      "requestNecessaryPermissions" -> requestNecessaryPermissions(result)
      "showSplashAd" -> showSplashAd(args, result)
      "showInterstitialAd" -> showInterstitialAd(args, result)
      "showRewardAd" -> showRewardAd(args, result)
      else -> result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
    // Registered here rather than in onAttachedToEngine because the factory needs the activity.
    flutterBinding.platformViewRegistry.registerViewFactory("flutter_ruhu_feed_ad", FeedAdViewFactory(activity))
  }

  override fun onDetachedFromActivity() {

  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  override fun onDetachedFromActivityForConfigChanges() {

  }

  private fun initSDK(args: Map<String, Any>, result: Result) {
    // A missing or non-string appId or appKey makes the cast throw before the SDK is touched.
    val appId = args["appId"] as String
    val appKey = args["appKey"] as String
    val sdkManager = RHSDKManager.initialize()
    sdkManager.setDebug(true)
    sdkManager.setPersonalRecommend(true)
    sdkManager.startWithOptions(context, appId, appKey)
    // Reports true as soon as startWithOptions returns; nothing here checks the SDK's own start
    // outcome.
    result.success(true)
  }

  private fun requestNecessaryPermissions(result: Result) {
    // Runtime permissions don't exist before Android M; they are granted at install time
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      result.success(true)
      return
    }
    // Collects only permissions not yet granted; if both are granted the array stays empty and no
    // dialog is shown.
    var permissions = arrayOf<String>()
    if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
      permissions += Manifest.permission.READ_PHONE_STATE
    }
    if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      permissions += Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
    if (permissions.isEmpty()) {
      result.success(true)
      return
    }

    // Request code 1; the user's answer arrives in the activity's onRequestPermissionsResult, so
    // the true below only means the request was made.
    activity.requestPermissions(permissions, 1)
    result.success(true)
  }

  private fun showSplashAd(args: Map<String, Any>, result: Result) {
    val intent = Intent(context, SplashAdActivity::class.java).apply {
      putExtra("slotId", args["slotId"] as String)
    }
    // This method does not reply itself; the result is parked for later, and a second call
    // overwrites one still waiting.
    GlobalData.splashAdResult = result
    activity.startActivity(intent)
  }

  private fun showInterstitialAd(args: Map<String, Any>, result: Result) {
    val interstitialAd = RHInterstitialAd()
    interstitialAd.loadAd(activity, args["slotId"] as String, RuhuInterstitialDelegate(result))
  }

  private fun showRewardAd(args: Map<String, Any>, result: Result) {
    val rewardAD = RHRewardAd.getInstance()
    rewardAD.setUserId("userId")
    rewardAD.setExtraInfo("extraInfo")
    val rewardAd = RHRewardAd()
    rewardAd.loadShowRewardAd(activity, args["slotId"] as String, RuhuRewardDelegate(result))
  }
}
