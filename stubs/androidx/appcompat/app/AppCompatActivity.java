// Stand-in for androidx.appcompat's AppCompatActivity: a plain Activity with no compat behaviour.
package androidx.appcompat.app;

import android.annotation.NonNull;
import android.app.Activity;
import android.view.View;

public class AppCompatActivity extends Activity {
    // Like the library's, a lookup the Kotlin callers assign to a non-null view.
    @Override
    @NonNull
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
