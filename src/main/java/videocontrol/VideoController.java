/*
 * Contract for a video controller with methods to initialise, bind NftData together with a
 * LifecycleOwner, attach an NftEvent listener, register an optional ModelStateListener callback
 * and release its data.
 */
package videocontrol;

import androidx.lifecycle.LifecycleOwner;

import evlavo.NftEvent;
import app.nft.NftData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VideoController {

    /**
     * 初始化
     */
    public void init();

    /**
     * 绑定数据与生命周期
     * @param nftData
     * @param lifecycleOwner
     */
    public void bindData(@NotNull NftData nftData, @NotNull LifecycleOwner lifecycleOwner);


    /**
     * 绑定nftEvent事件监听
     * @param nftEvent
     */
    public void attachView(@NotNull NftEvent nftEvent);

    /**
     * 释放数据
     */
    public void releaseData();

    /**
     * 设置事件回调
     * @param callback
     */
    public void setUpCallback(@Nullable ModelStateListener callback);
}
