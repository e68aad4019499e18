/*
 * File name used each time the local log file is created or recreated.
 */
package com.example.shared.foundation.utils

internal const val LOCAL_LOG_FILE_NAME = "tcast_log.txt"
