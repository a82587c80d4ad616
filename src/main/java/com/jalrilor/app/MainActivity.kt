/*
 * Hosts the Flutter app in a plain FlutterActivity with no native additions.
 */
package com.jalrilor.app

import io.flutter.embedding.android.FlutterActivity

class MainActivity: FlutterActivity() {
}
