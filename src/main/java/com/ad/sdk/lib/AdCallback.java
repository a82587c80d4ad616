package com.ad.sdk.lib;

import android.os.Bundle;

/***
 * 广告回调
 */
public interface AdCallback {

   /**
    * 加载完成
    * @param point 坐标
    */
   void onLoaded(Point point);

   /***
    * 通知事件回调
    * @param event 事件
    * @param eventCode 事件码
    * @param data 回掉数据
    */
   void onEvent(String event, int eventCode, Bundle data);

   /***
    * 暂停或继续
    * @param event 名称
    * @param isPause 是否暂停
    */
   void onStateChanged(String event, boolean isPause);

   /**
    * 错误回调
    * @param errorCode 错误码
    * @param message 报错信息
    */
   void onError(int errorCode, String message);
}
