/*
 * Holds splash asset paths and timing limits in milliseconds, with defaults for a video splash;
 * createDefault instead builds one from AppInfo, blanking the video path when video is off and the
 * logo path unless the provider is hyp.
 */
package cn.evvitra.ad.inland.support

data class SplashConfig(
    val videoFileName: String = "splash/splash.mp4",
    val fallbackImageFileName: String = "splash/splash.jpg",
    val fallbackImageFileNames: List<String> = listOf(fallbackImageFileName),
    val logoFileName: String = "splash/bestv_logo.png",
    val videoReadyTimeoutMillis: Long = 1500L,
    val fallbackDisplayMillis: Long = 1500L,
    val maxDisplayMillis: Long = 6000L
) {
    companion object {

        fun createDefault(): SplashConfig {

            val videoFile = if (AppInfo.isVideoEnabled) {
                AppInfo.videoFileName
            } else {
                ""
            }

            val fallbackImage = AppInfo.fallbackImageFileName
            // Blank names are dropped and duplicates removed, so if AppInfo's fallback image is
            // splash/splash.jpg the list holds just that one entry.
            val fallbackImages = listOf(AppInfo.fallbackImageFileName, "splash/splash.jpg")
                .filterNot { it.isBlank() }
                .distinct()

            val logoFile = if (AppInfo.provider == "hyp") {
                AppInfo.logoFileName
            } else {
                ""
            }

            val videoTimeout = if (AppInfo.isVideoEnabled) 1500L else 2000L

            // Without video the splash is capped at 2500 ms instead of 6000 ms.
            val maxDisplay = if (AppInfo.isVideoEnabled) 6000L else 2500L

            return SplashConfig(
                videoFileName = videoFile,
                fallbackImageFileName = fallbackImage,
                fallbackImageFileNames = fallbackImages,
                logoFileName = logoFile,
                fallbackDisplayMillis = videoTimeout,
                maxDisplayMillis = maxDisplay
            )
        }
    }

}
