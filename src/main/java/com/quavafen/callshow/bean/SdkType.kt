/*
 * Constants keep their declaration order, so values() yields Alive, Noya, Wake, Scene.
 */
package com.quavafen.callshow.bean

/**
 * 启动时依次初始化的 sdk
 */
enum class SdkType {
    Alive, Noya, Wake, Scene
}
