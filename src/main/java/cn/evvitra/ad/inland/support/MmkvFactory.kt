package cn.evvitra.ad.inland.support

import com.ralsadex.honghu.accountsdk.mmkv.Mmkv

object MmkvFactory {
    fun create(mmapId: String): Mmkv = Mmkv(mmapId, true)
}
