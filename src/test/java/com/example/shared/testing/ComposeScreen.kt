package com.example.shared.testing

import android.content.ContentProvider
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * What the shown windows hold (Compose semantics and plain views: texts and content descriptions, in tree order),
 * and the host's part of a device: frames at a device's pace, each window drawn after each tick of the main looper
 * (Compose places what changes inside its view during the draw pass), the user's taps, typing and back.
 */
class ComposeScreen(private val activity: ComponentActivity? = null) {
    private fun nodes(top: Boolean = false): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        views(top).filterIsInstance<ViewRootForTest>().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /**
     * The shown views of each window (dialogs and sheets are windows of their own), or of the [top] one alone: the
     * window that takes the user's input (a dialog over a page takes the taps).
     */
    private fun views(top: Boolean = false): List<View> {
        fun all(view: View): List<View> = if (view.visibility != View.VISIBLE) emptyList() else
            listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val windows = (listOfNotNull(activity?.window?.decorView) + windows()).distinct()
        return (if (top) windows.takeLast(1) else windows).flatMap(::all)
    }

    private fun SemanticsNode.says(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    val texts: List<String> get() = nodes().flatMap { n ->
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
    } +
        views().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }
    val descriptions: List<String> get() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList() }

    /** Taps the nearest clickable node (or view, or list row) of the top window holding [text] as its text or content description; a frame follows. */
    fun click(text: String) {
        var target: SemanticsNode? = nodes(top = true).lastOrNull { it.says(text) }
        if (target == null) {
            var view: View? = views(top = true).lastOrNull { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text }
                ?: error("$text is not shown on the top window")
            while (view != null && !view.isClickable && view.parent !is AdapterView<*>) view = view.parent as? View
            val list = view?.takeUnless { it.isClickable }?.parent as? AdapterView<*>
            // a row of a list (ListView, GridView) takes the tap as the list's item click, as a touch on the row does
            if (list != null) list.getPositionForView(view).let { list.performItemClick(view, it, list.getItemIdAtPosition(it)) }
            else checkNotNull(view) { "$text takes no tap" }.performClick()
        } else {
            while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
            checkNotNull(target) { "$text takes no tap" }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        frame()
    }

    /** Taps the control with no text of its own just before [text] (a tick box before its label); a frame follows. */
    fun clickBefore(text: String) {
        val all = nodes(top = true)
        val label = all.indexOfFirst { it.says(text) }
        val ancestors = generateSequence(all[label]) { it.parent }.toSet()
        all.subList(0, label).last { it.config.getOrNull(SemanticsActions.OnClick) != null && it !in ancestors }
            .config[SemanticsActions.OnClick].action!!.invoke()
        frame()
    }

    /** Types [text] into the focused text field, else the first one shown; a frame follows. */
    fun type(text: String) {
        val fields = nodes(top = true).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val field = fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.firstOrNull()
        if (field != null) {
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        } else {
            val edits = views(top = true).filterIsInstance<EditText>()
            (edits.firstOrNull { it.isFocused } ?: edits.first()).setText(text)
        }
        frame()
    }

    /** The back key, to the top window; a frame follows. */
    fun back() {
        val top = windows().last()
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        frame()
    }

    /**
     * Runs the main looper (and the real clock that work off the main thread uses) until [condition] holds; a loaded
     * machine may take long to load the classes of a first request, so the real clock allows 20 s.
     */
    fun until(condition: ComposeScreen.() -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("not shown in time: $texts", System.currentTimeMillis() < end)
            frame()
            Thread.sleep(20)
        }
    }

    companion object {
        /** Compose resources read through their provider, which Robolectric doesn't start. */
        fun startResources() {
            startHost()
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(
                Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<ContentProvider>
            )
        }

        /** The root view of each shown window, top window last. */
        fun windows(): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val views = global.getDeclaredField("mViews").apply { isAccessible = true }
                .get(global.getMethod("getInstance").invoke(null)) as List<*>
            return views.filterIsInstance<View>().filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
        }

        /**
         * The host of a new app process: frames at a device's pace (a frame every 16 ms of the looper's clock; Robolectric's
         * default hands the next frame out at once, moving the clock on, so a page with an endless animation never lets an
         * idle end), and Compose's main-thread dispatcher, a static, without the work and the frame that an earlier test
         * in this JVM left pending (Robolectric drops the main looper's messages and frames between tests: the dispatcher
         * would wait for that frame and post none again).
         */
        fun startHost() {
            deviceFrames()
            val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
            synchronized(field("lock").get(main)) {
                listOf("toRunTrampolined", "toRunOnFrame").forEach { (field(it).get(main) as MutableCollection<*>).clear() }
                listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { field(it).setBoolean(main, false) }
            }
        }

        private fun deviceFrames() {
            ShadowChoreographer.setPaused(true)
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        }

        /**
         * One tick of the main looper ([millis] of its clock, frames every 16 ms as a device gives them), then each
         * shown window drawn once, as a device's renderer does.
         */
        fun frame(millis: Long = 100) {
            deviceFrames()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
            windows().filter { it.width > 0 && it.height > 0 }.forEach { root ->
                root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            }
        }
    }
}
