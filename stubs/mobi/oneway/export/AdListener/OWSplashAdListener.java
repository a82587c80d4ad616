/* Stand-in for the Oneway SDK interface OWSplashAdListener: plain in-process replacement, only the members this project calls. */
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public interface OWSplashAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdFinish(OnewayAdCloseType type);

    void onSdkError(OnewaySdkError error, String message);
}
