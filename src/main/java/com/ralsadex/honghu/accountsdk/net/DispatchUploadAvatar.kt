/*
 * Passes the image file and the two-Long listener straight to the repository's avatar upload and
 * returns its Result unchanged.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository as ServiceRepository
import java.io.File

internal suspend fun dispatchUploadAvatar(repository: ServiceRepository, imageFile: File, listener: (Long, Long) -> Unit): Result<Any?> =
    repository.uploadAvatar(imageFile, listener)
