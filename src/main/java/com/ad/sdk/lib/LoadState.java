/*
 * Lists the states of one ad load: loading, loaded, empty, failed, timed out.
 */
package com.ad.sdk.lib;

public enum LoadState {
   /**
    * 广告正在加载
    */
   LOADING,

   /**
    * 广告已加载完毕
    */
   LOADED,

   /**
    * 没有广告加载
    */
   NO_ADS,

   /**
    * 广告加载错误
    */
   LOAD_ERROR,

   /**
    * 广告加载超时
    */
   LOAD_TIME_OUT;
}
