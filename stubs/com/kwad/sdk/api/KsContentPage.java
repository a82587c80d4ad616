// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.kwad.sdk.api;

public class KsContentPage {
    private final long posId;
    private PageListener pageListener;
    private VideoListener videoListener;

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item);
    }

    /** One entry of the content feed; its public fields are read by name. */
    public static class ContentItem {
        public String id;
        public int position;
        public int materialType;
        public long videoDuration;
    }

    KsContentPage(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }
}
