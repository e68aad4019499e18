/*
 * Renders the feedback form screen. An injected FeedbackViewModel holds all form state:
 * FeedbackScreen collects its uiState and passes each field down to stateless private composables,
 * whose callbacks are method references back into the model. The problem type, description,
 * contact, picked images and upload-log flag all render from state and report edits to the model,
 * so no child keeps its own copy. The caller's onSubmit is stored on the model, and the button
 * calls only model.submit. The success dialog and the picker dialog are shown only while their
 * state flags are set.
 */
package com.example.shared.feature.mine.pages.helpfeedback

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import org.koin.compose.koinInject

import com.example.shared.common.config.ThemeRed
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.mine.pages.helpfeedback.model.FeedbackViewModel
import com.example.shared.feature.toolMedia.bean.MediaAsset

/**
 * Entry point of the form. onSubmit takes the type, description, contact and image strings, but it
 * is never called here; it is assigned to model.onSubmit, so the model decides when it runs.
 */
@Composable
fun FeedbackScreen(
    onBack: () -> Unit = {},
    onSubmit: (
        selectedType: String,
        description: String,
        contact: String,
        images: List<String>
    ) -> Unit = { _, _, _, _ -> }
) {
    val model: FeedbackViewModel = koinInject()
    // Each uiState emission recomposes the screen, and collection pauses while the lifecycle is
    // below STARTED, so state read below may lag while the screen is in the background.
    val state by model.uiState.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current

    // 仅在 model 变化时设置提交回调
    LaunchedEffect(model) { model.onSubmit = onSubmit }

    // collect events separately
    LaunchedEffect(model) {
        // This runs for as long as the screen stays composed with the same model, and it restarts
        // only if a different model instance is injected; the collector body is empty, so no event
        // changes the UI here.
        model.uiEvent.collect { }
    }

    // pointerInput is keyed on Unit, so the tap detector is installed once. Taps that no child
    // consumes clear focus, which drops the keyboard when the user taps empty background.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F6FA))
            .systemBarsPadding()
            .pointerInput(Unit) {
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
    ) {
        Column(Modifier.fillMaxSize()) {
            // top bar
            TCastTitleBar(
                title = "意见反馈",
                onBackClick = onBack
            )

            // imePadding adds bottom space equal to the keyboard height, so the lower fields and
            // the submit button can still be scrolled into view while typing.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .imePadding()
                    .padding(16.dp)
            ) {
                // Selection is matched by string equality against the labels in ProblemTypeGroup,
                // so selectedType must hold one of those exact labels for any item to be
                // highlighted.
                ProblemTypeGroup(
                    selected = state.selectedType,
                    onTypeSelected = model::onTypeSelected
                )
                Spacer(Modifier.height(16.dp))

                DescriptionInput(
                    value = state.description,
                    onValueChange = model::onDescriptionChange
                )
                Spacer(Modifier.height(16.dp))

                ContactInput(
                    value = state.contact,
                    onValueChange = model::onContactChange
                )
                Spacer(Modifier.height(16.dp))

                // images grid + add
                ImagePickerGrid(
                    list = state.images,
                    onAddClick = model::requestImagePicker,
                    onRemove = model::removeImage
                )

                Spacer(Modifier.height(8.dp))
                UploadLogCheckbox(state.uploadLog, model::onUploadLogChange)
                Spacer(Modifier.height(8.dp))

                // The button is disabled while state.submitting is true, so repeated taps cannot
                // call model.submit again until the model clears that flag.
                SubmitButton(
                    color = ThemeRed,
                    submitting = state.submitting,
                    onClick = model::submit
                )
            }
        }
    }

    // The dialog stays composed until the model clears showSuccess through dismissSuccess;
    // dismissing does nothing on its own.
    if (state.showSuccess) {
        SuccessDialog(
            onDismiss = model::dismissSuccess
        )
    }

    // image picker dialog
    if (state.showPicker) {
        // The limit of 8 is also hard-coded in ImagePickerGrid's label and in its add-tile check,
        // so these values must change together.
        FeedbackImagePickerDialog(
            maxSelect = 8,
            onDismiss = model::dismissPicker,
            onSelect = model::onImagesPicked
        )
    }
}


/* --------------------------- ContactInput --------------------------- */
@Composable
private fun ContactInput(
    value: String,
    onValueChange: (String) -> Unit,
) {
    Column {
        OptionalTitle("联系方式")
        Spacer(Modifier.height(4.dp))
        // Single-line field for contact text. Every keystroke goes straight to onValueChange, with
        // no format check for phone number or email at this point.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(12.dp),
            singleLine = true,
            decorationBox = {inner ->
                if (value.isEmpty() ) {
                    // The hint is emitted only while the value is empty and before inner(), so
                    // typed text replaces it and never overlaps it.
                    Text("请填写手机号或邮箱（选填）", color = Color.Gray)
                }

                inner()
            },
            textStyle = TextStyle(fontSize = 14.sp)
        )
    }
}

/* --------------------------- DescriptionInput --------------------------- */
@Composable
private fun DescriptionInput(
    value: String,
    onValueChange: (String) -> Unit
) {
    Column {
        RequiredTitle("问题/建议描述")
        Spacer(Modifier.height(4.dp))
        // Height is fixed at 120dp and maxLines is 6, so text longer than that scrolls inside the
        // field instead of growing the form.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth()
                .height(120.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(12.dp),
            textStyle = TextStyle(fontSize = 14.sp),
            maxLines = 6
        )

        // The counter only displays the length, so 45 characters shows "45/200". Any cap at 200
        // depends on onDescriptionChange, because this field passes every edit through.
        Text(
            text = "${value.length}/200",
            color = Color.Gray,
            fontSize = 12.sp,
            modifier = Modifier.align(Alignment.End)
        )
    }
}

/* --------------------------- ProblemTypeGroup --------------------------- */
@Composable
private fun ProblemTypeGroup(
    selected: String,
    onTypeSelected: (String) -> Unit
) {
    // The display label itself is the value sent to onTypeSelected and compared to selected, so
    // renaming a label also changes the stored type value.
    val types = listOf(
        "功能异常",
        "体验问题",
        "内容建议",
        "其他"
    )

    // When selected matches none of the four labels, for example an empty initial value, every
    // item renders unselected.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        RequiredTitle("问题类型")
        types.forEach { type ->
            ProblemTypeItem(
                text = type,
                selected = type == selected,
                onClick = { onTypeSelected(type) }
            )
        }
    }
}

/* --------------------------- ProblemTypeItem --------------------------- */
@Composable
private fun ProblemTypeItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clip comes before clickable, so the ripple is clipped to the rounded corners; the whole row
    // is the click target.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = if (selected) ThemeRed else Color.LightGray,
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                if (selected) Color(0xFFFDF1F2) else Color.White
            )
            .clickable {
                onClick()
            }
            .padding(horizontal = 12.dp, vertical = 4.dp)

    ) {
        RadioButton(
            selected = selected,
            // 这里将 onClick 设置为空，由外层 clickable 统一处理（避免重复事件）
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = ThemeRed
            )
        )
        Spacer(Modifier.width(8.dp))
        Text(text = text)
    }
}

@Composable
private fun RequiredTitle(text: String) {
    // Shows the label followed by a red asterisk to mark a required field. The title is purely
    // visual; required fields are not enforced here.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(text, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Text( " *", color = Color.Red)
    }
}

@Composable
private fun OptionalTitle(text: String) {
    // Same style as RequiredTitle without the asterisk, so the two kinds of label line up
    // visually.
    Text(
        text,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
}


@Composable
private fun ImagePickerGrid(
    list: List<MediaAsset>,
    onAddClick: () -> Unit,
    onRemove: (MediaAsset) -> Unit
) {
    Column {
        Text("添加图片（最多8张）", fontSize = 14.sp)
        Spacer(Modifier.height(8.dp))

        // The height of 152dp is 2 × 72dp tiles plus 8dp spacing, which fits two rows of four
        // tiles. A lazy grid inside the parent's verticalScroll needs a bounded height, or it
        // cannot measure.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.height(152.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keys come from asset.id and must be unique within the list, because the lazy grid
            // rejects duplicate keys. Stable keys keep each tile's state tied to its asset when
            // another one is removed.
            items(list, key = { it.id }) { asset ->
                ImagePickerItem(asset, onRemove)
            }

            // The add tile follows the images only while fewer than 8 are shown. For example, 7
            // images plus the tile fill 8 cells, while 8 images leave no tile.
            if (list.size < 8) {
                item {
                    Box(
                        modifier = Modifier
                            .size(72.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.White)
                            .clickable { onAddClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(Icons.Default.Add, contentDescription = "添加图片")
                    }
                }
            }
        }
    }
}

@Composable
private fun UploadLogCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // Tapping the row sends !checked, and tapping the box sends its own toggled value. Both routes
    // deliver the same new value to onCheckedChange.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
            .clickable { onCheckedChange(!checked) }
            .padding(vertical = 8.dp)
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = ThemeRed
            )
        )
        Spacer(Modifier.width(8.dp))
        Text("上传日志文件以帮助问题诊断", fontSize = 14.sp, color = Color.Gray)
    }
}

@Composable
private fun SubmitButton(color: Color, submitting: Boolean = false, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = color),
        enabled = !submitting
    ) {
        // The label switches to the in-progress text while submitting, matching the disabled state
        // set by enabled.
        Text(
            if (submitting) "提交中..."
            else "提交",
            color = Color.White
        )
    }
}

@Composable
private fun SuccessDialog(
    onDismiss: () -> Unit
) {
    // An outside tap or back press calls onDismiss, the same as the button, so every way of
    // closing the dialog goes through the model.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.background(color = Color.White, shape = RoundedCornerShape(12.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Icon(Icons.Default.CheckCircle, contentDescription = null, modifier = Modifier.size(48.dp), tint = ThemeRed)
            Spacer(Modifier.height(12.dp))
            Text("提示", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            Text("收到了，感谢您的支持！", color = Color(0xFF666666), fontSize = 14.sp)
            Spacer(Modifier.height(16.dp))
            Button(onClick = onDismiss) { Text("我知道了") }
        }
    }
}
