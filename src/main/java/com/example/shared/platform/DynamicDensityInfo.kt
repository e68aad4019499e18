package com.example.shared.platform

import androidx.compose.runtime.Stable
import kotlinx.serialization.Serializable

//动态密度信息
@Serializable
@Stable
data class DynamicDensityInfo(
  // 布局参考宽度
  val designWidth: Float,
  // 布局参考高度
  val designHeight: Float,
  // 当前设备的真实物理宽度 (像素 px)
  val widthPixels: Int,

  val heightPixels: Int,

  val isPortrait: Boolean,
  // 系统底层独立的（原始）画布密度比例因子。
  val systemDensity: Float,
  
  // 适配变换后的逻辑密度。
  val adaptedDensity: Float
)
