/*
 * Draws the screen-mirroring page and an optional step-by-step guide overlay, driven by a
 * Koin-provided MirrorScreenViewModel. MirrorScreen collects one-off UiEvents from the view model
 * and turns them into a toast, a no-connection dialog or a jump to the system mirroring settings.
 * On iOS it shows a fixed scrollable three-step guide; on other platforms it shows a description,
 * an image and a start button that calls the view model. After that content, it passes the view
 * model's showGuide flag and three callbacks to GuideOverlay, which cycles a pager through three
 * GuideStep pages.
 */
package com.example.shared.feature.tool.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.shared.common.config.color333333
import com.example.shared.common.config.ThemeRed
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.platformIsIOS
import com.example.shared.platform.navigateToScreenMirrorSettings
import com.example.shared.base.viewModel.UiEvent
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcast_miracast_guide_tips_1
import cn.evvitra.ad.inland.resources.tcast_miracast_guide_tips_2
import cn.evvitra.ad.inland.resources.tcast_miracast_guide_tips_3
import cn.evvitra.ad.inland.resources.miracast_guide_1
import cn.evvitra.ad.inland.resources.miracast_guide_2
import cn.evvitra.ad.inland.resources.miracast_guide_3
import cn.evvitra.ad.inland.resources.mirror_one
import cn.evvitra.ad.inland.resources.mirror_three
import cn.evvitra.ad.inland.resources.mirror_two
import cn.evvitra.ad.inland.resources.tcast_bg_mirror
import cn.evvitra.ad.inland.resources.tcast_miracast_i_known_tip
import cn.evvitra.ad.inland.resources.tcast_miracast_not_show_tips
import cn.evvitra.ad.inland.resources.tcast_mirror_cast
import cn.evvitra.ad.inland.resources.tcast_mirror_description
import cn.evvitra.ad.inland.resources.tcast_mirror_start
import cn.evvitra.ad.inland.resources.tcast_start_mirror

/**
 * Full-screen white guide with a self-advancing pager and two pill buttons. Tapping the backdrop
 * calls onDismiss; the left and right pills call onForwardCastSettings and onNotShowAgain. The
 * caller decides what each callback changes.
 */
@Composable
fun GuideOverlay(
    showGuide: Boolean,
    onDismiss: () -> Unit,
    onForwardCastSettings: () -> Unit,
    onNotShowAgain: () -> Unit
) {
    // The early return removes the pager state and the auto-advance effect from composition. Each
    // time the guide is shown again, it starts on the first page.
    if (!showGuide) return

    // The list is remembered, so recompositions keep the same three entries. The pager's page
    // count and the wrap-around modulo both depend on its size.
    val steps = remember {
        listOf(
            GuideStep(Res.string.tcast_miracast_guide_tips_1, Res.drawable.miracast_guide_1),
            GuideStep(Res.string.tcast_miracast_guide_tips_2, Res.drawable.miracast_guide_2),
            GuideStep(Res.string.tcast_miracast_guide_tips_3, Res.drawable.miracast_guide_3)
        )
    }
    // The pageCount lambda reads steps.size, so the pager has three pages, indexed 0 to 2.
    val guideInfinitePagerState = rememberPagerState(pageCount = { steps.size })
    // Auto-advance the guide pages every two seconds, wrapping around to the first page
    LaunchedEffect(guideInfinitePagerState) {
        // The first delay gives the opening page a full two seconds before the first move.
        delay(2000L)
        while (true) {
            // The next page is based on the current page, so it also follows manual swipes. With
            // three steps, page 2 gives (2 + 1) % 3 = 0, so the guide wraps back to the start.
            val nextPage = (guideInfinitePagerState.currentPage + 1) % steps.size
            // animateScrollToPage suspends until the animation ends. The following delay is
            // therefore counted from when the page settles.
            guideInfinitePagerState.animateScrollToPage(nextPage)
            delay(2000L)
        }
    }
    // The clickable backdrop covers the whole screen, so a tap anywhere outside the pills is
    // routed to onDismiss.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .noEffectClickable(onDismiss)
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 80.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The pager is 85% of the screen width and a fixed 400dp tall. Each page is filled by
            // GuideStepView for the step at that index.
            HorizontalPager(
                state = guideInfinitePagerState,
                modifier = Modifier.fillMaxWidth(0.85F)
                    .height(400.dp)
            ) { page ->
                GuideStepView(steps[page])
            }
            // SpaceEvenly splits the spare width of the 85%-wide row equally around the two fixed
            // 80x30dp pills.
            Row(
                modifier = Modifier.fillMaxWidth(0.85F).padding(top = 24.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .size(width = 80.dp, height = 30.dp)
                        .background(ThemeRed, RoundedCornerShape(30.dp))
                        .noEffectClickable(onForwardCastSettings),
                    contentAlignment = Alignment.Center
                ) {
                    Text(stringResource(Res.string.tcast_miracast_i_known_tip), color = Color.White)
                }
                // The second pill uses the shared grey declared at the end of the file instead of
                // the theme red.
                Box(
                    modifier = Modifier
                        .size(width = 80.dp, height = 30.dp)
                        .background(MirrorSecondaryTextGray, RoundedCornerShape(30.dp))
                        .noEffectClickable(onNotShowAgain),
                    contentAlignment = Alignment.Center
                ) {
                    Text(stringResource(Res.string.tcast_miracast_not_show_tips), color = Color.White)
                }
            }
        }
    }
}

/**
 * Shows one guide page: the step's image across the full width, with its tip text 12dp below.
 */
@Composable
private fun GuideStepView(step: GuideStep) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Crop fills the width and may trim the image's edges to keep its proportions.
        Image(
            painter = painterResource(step.imageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        Text(
            text = stringResource(step.tipsRes),
            modifier = Modifier.padding(top = 12.dp)
        )
    }
}

@Composable
fun MirrorScreen(onClick: (Event) -> Unit) {
    // Koin supplies the view model. Its canSupport, showGuide and uiEvent members drive everything
    // below.
    val viewModel = koinViewModel<MirrorScreenViewModel>()
    val context = LocalContext.current
    val overlayManager = LocalOverlayManager.current
    // Keyed on Unit, the collector starts once when MirrorScreen enters composition and stops when
    // it leaves. Events emitted while the screen is not composed are not handled here.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.ShowToast -> KMPToastUtils.showToast(event.message)
                // The dialog is shown through the overlay manager taken from the composition local
                // above.
                UiEvent.ShowNotConnectDialog -> overlayManager.showNoConnectDialog()
                // The platform helper gets the composition's Context to open the system mirroring
                // settings.
                UiEvent.NavigateToScreenMirrorSettings -> navigateToScreenMirrorSettings(context)
                else -> {}
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back arrow does not talk to the view model. It reports Event.OnBack to the caller's
        // onClick.
        TCastTitleBar(title = stringResource(Res.string.tcast_mirror_cast), onBackClick = {
            onClick(Event.OnBack)
        })

        // The outer Box lets the non-iOS start button be aligned to the bottom on top of the
        // centred content.
        Box(modifier = Modifier.fillMaxSize()) {
            // The layout is chosen by platform. iOS gets a static guide with no start button;
            // other platforms get the button, which goes through the view model.
            if (platformIsIOS()) {
                // Scrolling is needed because three full-width square images are taller than most
                // screens. navigationBarsPadding keeps the last image clear of the bottom bar.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .navigationBarsPadding()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The step headings and instructions are hard-coded literals, unlike the other
                    // pages, which load text from Res.string.
                    Text(
                        text = "第一步：",
                        modifier = Modifier.padding(start = 18.dp, top = 20.dp),
                        color = color333333,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Text(
                        text = "打开控制中心",
                        modifier = Modifier.padding(start = 18.dp, top = 10.dp, bottom = 8.dp),
                        color = color333333,
                        fontSize = 14.sp
                    )
                    // aspectRatio(1f) makes each image box square at the full width; Fit then
                    // scales the drawable inside that box without cropping.
                    Image(
                        painter = painterResource(Res.drawable.mirror_one),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = "第二步：",
                        modifier = Modifier.padding(start = 18.dp, top = 8.dp),
                        color = color333333,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Text(
                        text = "点击「屏幕镜像」",
                        modifier = Modifier.padding(start = 18.dp, top = 10.dp, bottom = 8.dp),
                        color = color333333,
                        fontSize = 14.sp
                    )
                    Image(
                        painter = painterResource(Res.drawable.mirror_two),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = "第三步：",
                        modifier = Modifier.padding(start = 18.dp, top = 8.dp),
                        color = color333333,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Text(
                        text = "选择电视，镜像成功",
                        modifier = Modifier.padding(start = 18.dp, top = 10.dp, bottom = 8.dp),
                        color = color333333,
                        fontSize = 14.sp
                    )
                    Image(
                        painter = painterResource(Res.drawable.mirror_three),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                        contentScale = ContentScale.Fit
                    )
                }
            } else {
                // The 180dp bottom padding moves the centred block up, above the start button. The
                // button sits 130dp above the bottom.
                Column(
                    modifier = Modifier.fillMaxSize()
                        .padding(bottom = 180.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // maxLines = 1 truncates a long description instead of wrapping it.
                    Text(
                        text = stringResource(Res.string.tcast_mirror_description),
                        color = Color(0xFF333333),
                        fontSize = 20.sp,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    // The hint only appears when the view model reports canSupport. The 15dp
                    // spacer above it stays either way.
                    if (viewModel.canSupport) Text(
                        text = stringResource(Res.string.tcast_mirror_start),
                        modifier = Modifier.padding(top = 6.dp).widthIn(max = 188.dp),
                        color = Color(0xFF999999),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                    Image(
                        painter = painterResource(Res.drawable.tcast_bg_mirror),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 8.dp).wrapContentSize(),
                        contentScale = ContentScale.Fit
                    )
                }
                // The Box is pinned to the bottom of the outer Box with 130dp padding.
                // Align.Center on the button overrides the TopStart content alignment.
                Box(
                    modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(bottom = 130.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A tap only notifies the view model. Any toast, dialog or settings navigation
                    // that follows arrives later through the uiEvent collector above.
                    Button(
                        onClick = { viewModel.onStartMirrorClick() },
                        modifier = Modifier.align(Alignment.Center),
                        shape = RoundedCornerShape(24.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Red
                        ),
                        contentPadding = PaddingValues(horizontal = 88.dp, vertical = 8.dp)
                    ) {
                        Text(text = stringResource(Res.string.tcast_start_mirror), fontSize = 18.sp)
                    }
                }
            }
        }
    }
    // showGuide is read during composition, so the overlay follows whatever value the view model
    // exposes at each recomposition.
    val showGuide = viewModel.showGuide
    // The overlay is emitted after the main column, inside whatever layout calls MirrorScreen. Its
    // three callbacks map in order to dismiss, forward-to-settings and not-show-again on the view
    // model.
    GuideOverlay(
        showGuide,
        { viewModel.onGuideOverlayClick() },
        { viewModel.onGuideForwardSettings() },
        { viewModel.onGuideNotShowAgain() }
    )
}

/** The grey of the guide's secondary text. */
private val MirrorSecondaryTextGray = Color(0xFF999999)
