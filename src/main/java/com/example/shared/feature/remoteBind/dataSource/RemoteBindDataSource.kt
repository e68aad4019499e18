package com.example.shared.feature.remoteBind.dataSource

import com.example.shared.feature.remoteBind.domain.FamilyInfoResponse
import com.example.shared.feature.remoteBind.domain.InviteCodeResponse
import com.example.shared.feature.remoteBind.domain.RemoteResponse
import com.example.shared.feature.remoteBind.domain.SnapshotResponse

/**
 * Every call suspends and returns a Result, so callers read failure from the returned value.
 * Parameters are loose key-value maps.
 */
interface RemoteBindDataSource {

    // 获取家庭信息
    // getFamilyInfo
    suspend fun getFamilyInfo(params: Map<String, Any?>): Result<FamilyInfoResponse>


    // 获取设备快照信息
    suspend fun getSnapshot(params: Map<String, Any?>): Result<SnapshotResponse>

    /**
     * 设备远程
     */
    suspend fun remote(params: Map<String, Any?>): Result<RemoteResponse>

    // 制冷关机
    suspend fun powerOff(params: Map<String, Any?>): Result<RemoteResponse>

    // 退出家庭
    suspend fun logoutFamily(params: Map<String, Any?>): Result<RemoteResponse>

    // 解绑设备
    suspend fun removedevice(params: Map<String, Any?>): Result<RemoteResponse>

    // 家庭添加设备
    suspend fun addDevice(params: Map<String, Any?>): Result<FamilyInfoResponse>


    // 移除家庭成员
    suspend fun removeMember(params: Map<String, Any?>):Result<RemoteResponse>


    // 邀请家庭成员
    // inviteMember
    suspend fun inviteMember(params: Map<String, Any?>):Result<InviteCodeResponse>

    // 接收家庭邀请
    // acceptInvite
    suspend fun acceptInvite(params: Map<String, Any?>):Result<RemoteResponse>

    // 更新家庭名称
    // updateFamilyName
    suspend fun updateFamilyName(params: Map<String, Any?>):Result<FamilyInfoResponse>

}
