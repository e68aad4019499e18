/*
 * Wraps the view-model request to open an app on the TV into a no-argument lambda.
 */
package com.example.shared.feature.toolMedia.appStore.pages

import com.example.shared.feature.toolMedia.appStore.AppMediaViewModel
import com.example.shared.feature.toolMedia.appStore.bean.TVAppInfo

/**
 * appInfo is captured, and its package and app name are read only when the lambda runs.
 */
internal fun OpenAppOnTvAction(viewModel: AppMediaViewModel, appInfo: TVAppInfo) = {
    viewModel.openAppOnTV(appInfo.packageName, appInfo.appName)
}
