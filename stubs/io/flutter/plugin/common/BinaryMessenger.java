// Stand-in for Flutter's BinaryMessenger. There is no Dart side and no byte encoding: a
// messenger keeps one method handler per channel name and receives the plugin's outgoing
// invokeMethod calls. LocalBinaryMessenger is the in-process implementation.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Registers (or, with null, removes) the handler for calls arriving on a channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Receives a call the plugin sends toward Dart on a channel. */
    void invokeMethod(String channel, String method, Object arguments);
}
