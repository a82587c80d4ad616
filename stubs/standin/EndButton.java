/* Part of the ad SDK stand-ins in stubs/, not a class of any SDK: the plain button a user ends a stand-in ad with. */
package standin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public final class EndButton {
    private EndButton() {
    }

    /** The ad's view above a plain button reading word; a tap takes both off the screen, then runs end. */
    public static View wrap(View ad, String word, Runnable end) {
        LinearLayout box = new LinearLayout(ad.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(ad);
        Button button = new Button(ad.getContext());
        button.setText(word);
        button.setOnClickListener(v -> {
            if (box.getParent() instanceof ViewGroup) ((ViewGroup) box.getParent()).removeView(box);
            end.run();
        });
        box.addView(button);
        return box;
    }
}
