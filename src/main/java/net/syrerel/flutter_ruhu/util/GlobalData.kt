/*
 * Shared Flutter messenger and pending splash-ad result; set both before reading.
 */
package net.syrerel.flutter_ruhu.util

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

object GlobalData {
    lateinit var messenger: BinaryMessenger
    lateinit var splashAdResult: MethodChannel.Result
}
