// Stand-in for androidx.appcompat's AppCompatActivity: a plain Activity with no compat behaviour.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
