package com.example.shared.utils

import java.io.File

/**
 * 文件工具（缓存大小统计与清理、文件长度）。
 */
object FileUtils {

    /** 目录下所有文件的字节数之和；不存在时为 0。 */
    fun calculateDirectorySize(dir: File): Long =
        if (!dir.exists()) 0L else dir.walkBottomUp().filter { it.isFile }.sumOf { it.length() }

    /** 删除目录下的所有内容，目录本身保留。 */
    fun deleteDirectoryContents(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** 文件字节数；不存在时为 0。 */
    fun getLength(path: String): Long = File(path).let { if (it.isFile) it.length() else 0L }

    /** 文件大小的显示文字（如 "3.5M"）。 */
    fun getSize(path: String): String {
        val length = getLength(path)
        return if (length < 1024 * 1024) "%.1fK".format(length / 1024.0) else "%.1fM".format(length / (1024.0 * 1024.0))
    }
}
