package com.rallerel.nft;

import androidx.lifecycle.LifecycleOwner;

import com.rallerel.nft.data.NftData;
import com.rallerel.nft.event.NftEvent;

/** A view that shows one collectible: a 3D model or its web page. */
public interface INftViewer {
    void reset();

    void setDataSource(NftEvent event);

    void setupData(NftData data, LifecycleOwner owner);

    void setUpCallback(IModelViewTapCallback callback);

    void releaseData();

    /**
     * What a viewer does when it has nothing of its own for a call: a page viewer keeps no model
     * state, takes no events and has no tap to report.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void reset(INftViewer viewer) {
        }

        public static void setDataSource(INftViewer viewer, NftEvent event) {
        }

        public static void setUpCallback(INftViewer viewer, IModelViewTapCallback callback) {
        }

        public static void releaseData(INftViewer viewer) {
        }
    }
}
