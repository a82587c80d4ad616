// Stand-in for Flutter's PlatformView: a native view a host can show, and its disposal.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
