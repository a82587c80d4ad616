// Stand-in for the Flutter Android embedding's FlutterActivity: a plain Activity with no engine.
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {
}
