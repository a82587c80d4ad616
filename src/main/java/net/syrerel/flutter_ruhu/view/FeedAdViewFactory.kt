/*
 * Creates a FeedAdView for each platform-view request, passing the host Activity and the decoded
 * creation arguments. Null arguments become an empty map, but FeedAdView still needs a String
 * slotId.
 */
package net.syrerel.flutter_ruhu.view

import android.app.Activity
import android.content.Context

import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/** Factory */
class FeedAdViewFactory(private val activity: Activity) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        val creationParams = args as Map<String, Any>? ?:
        emptyMap()
        return FeedAdView(context!!, activity, viewId, creationParams)
    }
}
