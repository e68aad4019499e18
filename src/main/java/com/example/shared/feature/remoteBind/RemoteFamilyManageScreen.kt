/*
 * Renders the family-management page: family name, device count, member list, adding members and
 * removing members, all driven by `uiState` from `RemoteBindViewModel`. Purely local UI flags
 * (edit mode, remove confirmation, name dialog, last invite code and URL) live in `remember`
 * state, while share-sheet visibility lives in the view model's state. Ownership is computed on
 * each recomposition by matching the current session user against the members. The name-dialog
 * tap, the edit icon and the add-member row are offered only when that check passes. Every action
 * goes to a view-model method whose callback shows a toast and resets the local flags.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.example.shared.feature.remoteBind

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import cn.evvitra.ad.inland.resources.*

import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.mine.pages.ShareBottomSheet
import com.example.shared.feature.remoteBind.domain.FamilyMember
import com.example.shared.feature.remoteBind.model.RemoteBindViewModel
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.ShareContent
import com.example.shared.platform.shareToChannel

/** 家庭成员管理界面 */
@Composable
fun RemoteFamilyManageScreen(
    remoteBindViewModel: RemoteBindViewModel,
    onClick: (Event) -> Unit
) {
    // `collectAsState` recomposes this screen on each new `uiState` emission, so every value
    // derived below is recomputed from the latest family data.
    val uiState by remoteBindViewModel.uiState.collectAsState()

    // When `familyData` is null, the screen falls back to an empty name, 0 devices and an empty
    // member list, which makes the list show `EmptyMembersView`.
    val familyData = uiState.familyData
    val familyName = familyData?.name ?: ""
    val deviceCount = familyData?.devices?.size ?: 0
    val members = familyData?.members ?: emptyList()
    // These flags use plain `remember`, so they survive recomposition but reset once the screen
    // leaves composition.
    var isEditing by remember { mutableStateOf(false) }
    var showRemoveConfirm by remember { mutableStateOf(false) }
    // The remove dialog at the bottom appears only while `memberToRemove` is non-null and
    // `showRemoveConfirm` is true. Both are set together by a row's `onRemove` and cleared
    // together on dismiss or confirm.
    var memberToRemove by remember { mutableStateOf<FamilyMember?>(null) }
    // Filled by the `inviteMember` success callback. These two values are also the keys of the
    // remembered `ShareContent`.
    var inviteCode by remember { mutableStateOf("") }
    var shareUrl by remember { mutableStateOf("") }
    var showFamilyNameDialog by remember { mutableStateOf(false) }

    // 判断当前用户是否为Owner
    val currentUserId = UserSessionManager.currentUser.value?.userId
    // A member counts as the current user if either its `huanId` or its `accountId` equals the
    // session `userId`. Its role must also be exactly "owner". With no family data, the result is
    // false.
    val isOwner = familyData?.members?.any {
        (it.huanId == currentUserId || it.accountId == currentUserId) && it.role == "owner"
    } ?: false

    // The outer `Box` holds the scrolling column and, after it, the share sheet and dialogs, so
    // those are layered on top of the page.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The whole page scrolls as one plain `Column`, so every member row is composed at once
        // rather than lazily.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF5F5F5))
                .verticalScroll(rememberScrollState())
        ) {
            // The back arrow only forwards `Event.OnBack`; navigation itself is handled by the
            // caller of `onClick`.
            TCastTitleBar(
                title = stringResource(Res.string.tcast_remote_cast_family_management),
                onBackClick = { onClick(Event.OnBack) }
            )

            // Hairline divider under the title bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(Color(0xFFE0E0E0))
            )

            // 家庭信息
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(53.dp)
                    .background(Color.White)
                    .noEffectClickable {
                        // A tap does nothing unless `isOwner` is true. Edit mode is switched off
                        // first, so member delete buttons are gone while the name sheet is open.
                        if (isOwner) {
                            isEditing = false
                            // Analytics event; the same event id is sent again when the edit icon
                            // is tapped, told apart only by `buttonName`.
                            DataReport.event("3J8Y2H8X85", mapOf("buttonName" to "家庭名称"))
                            showFamilyNameDialog = true
                        }
                    }
                    .padding(start = 16.dp, end = 17.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(Res.string.family_name_label),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    modifier = Modifier
                )
                // `weight(1f)` gives the name all remaining width, right-aligned next to the
                // arrow. `maxLines = 1` cuts long names to one line.
                Text(
                    text = familyName,
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp)
                )
                // The arrow is drawn for every user, even though only owners can open the dialog.
                Image(
                    painter = painterResource(Res.drawable.tcast_arrow_right_grey),
                    contentDescription = null,
                    modifier = Modifier
                )
            }

            // Inset divider: the white outer box carries the 16dp padding, so the line starts
            // indented while the gap stays white instead of showing the grey page background.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(Color(0xFFE0E0E0))
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(53.dp)
                    .background(Color.White)
                    .padding(start = 16.dp, end = 17.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(Res.string.tcast_remote_cast_family_devices),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    modifier = Modifier
                )
                // The device count is glued to a localized suffix, e.g. 3 devices gives "3"
                // followed by that suffix with no space in between.
                Text(
                    text = "$deviceCount${stringResource(Res.string.tcast_remote_cast_family_device_end)}",
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp)
                )
            }

            // This gap shows the grey column background between the family block and the member
            // block.
            Spacer(modifier = Modifier.height(20.dp))

            // 成员管理
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(53.dp)
                    .background(Color.White),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(Res.string.family_members_label),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(start = 16.dp)
                )
                // Current member count, e.g. "5", shown right after the label.
                Text(
                    text = "${members.size}",
                    color = Color(0xFF333333),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(start = 5.5.dp)
                )
                // The limit 8 is passed as a format argument. The add-member row checks
                // `members.size < 8` separately, so both must change together.
                Text(
                    text = stringResource(Res.string.tcast_family_max_tip, (8).toString()),
                    color = Color(0xFFB2B2B2),
                    fontSize = 12.sp,
                )
                // The weighted spacer pushes the edit control to the right end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // Anyone in edit mode sees the finish text; otherwise owners see the edit icon and
                // other users see nothing here.
                if (isEditing) {
                    Text(
                        text = stringResource(Res.string.finish_editing),
                        color = Color(0xFF666666),
                        fontSize = 13.sp,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp)
                            .noEffectClickable { isEditing = false }
                    )
                } else if (isOwner) {
                    Image(
                        painter = painterResource(Res.drawable.tcast_remote_cast_family_member_edit),
                        contentDescription = "编辑成员",
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .noEffectClickable {
                                // Turning on edit mode makes `MemberItem` show a delete action on
                                // every non-owner row.
                                isEditing = true
                                DataReport.event("3J8Y2H8X85", mapOf("buttonName" to "成员编辑"))
                            }
                    )
                }
            }

            // 成员列表
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
            ) {
                // With no members, a single placeholder row is shown and no dividers are drawn.
                if (members.isEmpty()) {
                    EmptyMembersView()
                } else {
                    // Each row's `onRemove` captures its own `member`. The divider goes only
                    // between rows: with 3 members, `index < 2` holds for indices 0 and 1, giving
                    // 2 dividers.
                    members.forEachIndexed { index, member ->
                        MemberItem(
                            member = member,
                            isEditing = isEditing,
                            onRemove = {
                                memberToRemove = member
                                showRemoveConfirm = true
                            }
                        )
                        if (index < members.size - 1) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(0.5.dp)
                                        .background(Color(0xFFF0F0F0))
                                )
                            }
                        }
                    }
                }
            }

              //添加成员
            if (!isEditing && isOwner) {
                // The add row needs fewer than 8 members, edit mode off and `isOwner` true. For
                // example, with 7 members it shows, and with 8 it is hidden.
                if (members.size < 8) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Inset divider separating the last member row from the add row.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .background(Color(0xFFF0F0F0))
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(53.dp)
                            .background(Color.White)
                            .noEffectClickable {
                                // `inviteMember` reports back through a callback. On success, the
                                // code and URL are stored (empty strings if `invite` is null)
                                // before `showShareSheet`, so the recomposition that opens the
                                // sheet already sees the new `ShareContent`. On failure, only a
                                // toast is shown and nothing changes.
                                remoteBindViewModel.inviteMember { success, invite ->
                                    if (success) {
                                        inviteCode = invite?.code ?: ""
                                        shareUrl = invite?.webViewUrl ?: ""
                                        remoteBindViewModel.showShareSheet()
                                    } else {
                                        KMPToastUtils.showToast("邀请失败")
                                    }
                                }
                            }
                            .padding(start = 16.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(Res.drawable.tcast_remote_cast_member_add),
                            contentDescription = "添加",
                            modifier = Modifier.size(24.dp)
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(
                            text = "添加成员",
                            color = Color(0xFF333333),
                            fontSize = 14.sp,
                        )
                    }
                }
            }
        }

        // 分享面板
        val shareContent = remember(inviteCode, shareUrl) {
            // Rebuilt only when `inviteCode` or `shareUrl` changes. The target URL appends fixed
            // query parameters to `shareUrl`, e.g. URL U with code C becomes
            // "U?tvtype=1&code=C&type=300&channel=remoteShare".
            ShareContent(
                title = "和我一起控制电视设备",
                description = "邀请码:$inviteCode",
                targetUrl = "$shareUrl?tvtype=1&code=$inviteCode&type=300&channel=remoteShare"
            )
        }
        // Visibility comes from view-model state, so closing the sheet must go through
        // `dismissShareSheet`. Tapping a channel shares first, then closes the sheet.
        ShareBottomSheet(
            visible = uiState.showShareSheet,
            content = shareContent,
            onDismiss = { remoteBindViewModel.dismissShareSheet() },
            onShareClick = { channel ->
                shareToChannel(channel, shareContent, null)
                remoteBindViewModel.dismissShareSheet()
            }
        )

        // 编辑家庭名称弹窗
        if (showFamilyNameDialog) {
            // The sheet closes on dismiss, or on confirm only after the view model reports
            // success. On failure, the returned message is shown as a toast and the sheet stays
            // open for another try.
            FamilyNameEditDialog(
                currentName = familyName,
                onDismiss = { showFamilyNameDialog = false },
                onConfirm = { newName ->
                    remoteBindViewModel.updateFamilyName(newName) { success, msg ->
                        KMPToastUtils.showToast(msg)
                        // Only a successful update clears the flag; the toast is shown in both
                        // cases.
                        if (success) showFamilyNameDialog = false
                    }
                }
            )
        }

        // Both conditions are checked, so a stale `true` flag with no target member shows nothing.
        if (showRemoveConfirm && memberToRemove != null) {
            // Dismissing by tapping outside or pressing back clears both pieces of state, the same
            // as the cancel button.
            AlertDialog(
                onDismissRequest = { showRemoveConfirm = false; memberToRemove = null },
                title = { },
                text = { Text(text = "确定要移除成员「${memberToRemove?.name ?: ""}」吗？") },
                confirmButton = {
                    TextButton(onClick = {
                        val member = memberToRemove
                        showRemoveConfirm = false
                        memberToRemove = null
                        if (member != null) {
                            // `memberToRemove` was copied into `member` before being cleared,
                            // because reading the state after setting it to null would give null.
                            // Removal is keyed by `huanId`, with an empty string when it is null.
                            // Success also leaves edit mode.
                            remoteBindViewModel.removeMember(member.huanId ?: "") { success, msg ->
                                KMPToastUtils.showToast(msg)
                                if (success) isEditing = false
                            }
                        }
                    }) { Text(text = "确认") }
                },
                dismissButton = {
                    TextButton(onClick = { showRemoveConfirm = false; memberToRemove = null }) { Text(text = "取消") }
                }
            )
        }
    }
}

/** 成员列表项 */
@Composable
private fun MemberItem(
    member: FamilyMember,
    isEditing: Boolean,
    onRemove: () -> Unit
) {
    // One member row: a fixed 64dp high avatar, name and role, plus an optional delete action.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 头像
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(Color(0xFFE0E0E0)),
            contentAlignment = Alignment.Center
        ) {
            // The avatar shows the first character of the name, "?" when the name is null, and
            // empty text when the name is an empty string.
            Text(
                text = (member.name ?: "?").take(1),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        // 成员信息
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // A null name shows a fixed fallback label instead.
            Text(
                text = member.name ?: "未知",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                maxLines = 1
            )

            // The role is mapped to a display label; unknown roles are shown as-is and a null role
            // as empty text.
            Text(
                text = roleDisplayName(member.role),
                color = Color(0xFF999999),
                fontSize = 12.sp,
                maxLines = 1
            )
        }

        // 移除按钮
        if (isEditing && member.role != "owner") {
            // The delete action needs edit mode and a role other than "owner", so owner rows can
            // never trigger `onRemove`.
            Text(
                text = "删除",
                color = Color(0xFFFF4D4F),
                fontSize = 13.sp,
                modifier = Modifier.noEffectClickable { onRemove() }
            )
        }
    }
}

/** 空成员视图 */
@Composable
private fun EmptyMembersView() {
    // Placeholder shown in place of the list when the family has no members.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "暂无家庭成员",
            color = Color(0xFFB2B2B2),
            fontSize = 13.sp
        )
    }
}

/** 角色显示名称 */
private fun roleDisplayName(role: String?): String = when (role) {
    "owner" -> "所有者"
    "admin" -> "管理员"
    "member" -> "成员"
    else -> role ?: ""
}

/** 编辑家庭名称弹窗 */
@Composable
private fun FamilyNameEditDialog(
    currentName: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit
) {
    // `skipPartiallyExpanded` opens the sheet straight to full height so the text field and
    // buttons are visible together.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The field starts with the current name and a collapsed cursor at `min(length, 10)`. For
    // example, a 4-character name puts the cursor at 4 (the end), and a 15-character name puts it
    // at 10. `remember` has no key, but the sheet leaves composition when closed, so reopening
    // reads `currentName` again.
    var nameText by remember {
        mutableStateOf(
            TextFieldValue(
                text = currentName,
                selection = TextRange(minOf(currentName.length, 10))
            )
        )
    }

    // Swiping down or tapping outside calls `onDismiss`, which clears the caller's flag and
    // removes this sheet.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = bottomSheetState,
        containerColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题
            Text(
                text = "修改家庭名称",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(top = 12.dp)
            )

            // 输入框
            OutlinedTextField(
                value = nameText,
                onValueChange = { newValue ->
                    nameText = newValue
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                maxLines = 1
            )

            // 底部按钮
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel only calls `onDismiss`; the typed text is dropped when the sheet leaves
                // composition.
                Text(
                    text = "取消",
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    modifier = Modifier
                        .noEffectClickable { onDismiss() }
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                )
                Box(
                    modifier = Modifier
                        .noEffectClickable {
                            // Input is trimmed before validation, so whitespace-only text is
                            // rejected with a toast. Otherwise the trimmed name, e.g. "  Home "
                            // becomes "Home", is what gets submitted.
                            val newName = nameText.text.trim().toString()
                            if (newName.isEmpty()) {
                                KMPToastUtils.showToast("名称不能为空")
                            } else {
                                // Confirming does not close the sheet here; the caller closes it
                                // only when the update succeeds.
                                onConfirm(newName)
                            }
                        }
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color(0xFFFF4D4F))
                        .padding(horizontal = 20.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Label of the confirm button; the click handling lives on the surrounding
                    // `Box`.
                    Text(
                        text = "确定",
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}
