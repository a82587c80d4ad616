// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group.manager;

import com.alratec.group.constant.AdState;
import com.alratec.group.model.AdSlotsBean;

/** The host's view of a worker: it reads the worker's state and buyer and tells the winner so. */
public interface AdWorkerListener {
    void onCompeteSuccess();

    AdState getAdState();

    AdSlotsBean.BuyerBean getBuyer();
}
