/*
 * Draws a zoom control: an elevated card whose row holds a minus button, an 80 dp gap and a plus
 * button. ZoomControl resolves defaults and change flags, then gives ZoomButtonRow the current
 * ratio f, the per-click change (fifth parameter, default 0.5), the callback, zoomStep as the
 * upper bound and the icon color. A click computes the next ratio and passes it to
 * zoomRatioOnChange. No ratio is stored here, so the caller must pass the new value back as f
 * before the next click can step from it.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material.icons.filled.RemoveKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class ZoomAdjusterKt {
    /**
     * i carries per-parameter change flags and i2 marks omitted parameters: bit n of i2 stands for
     * parameter n. Only the modifier (bit 0), the per-click change (bit 4) and the two colors
     * (bits 5 and 6) have defaults, so f, the callback and zoomStep must always be supplied.
     */
    public static final void ZoomControl(Modifier modifier, float f, final Function1 zoomRatioOnChange, float zoomStep, float f2, long j, long j2, Composer composer, final int i, final int i2) {
        int i3;
        Modifier modifier2;
        int i4;
        int i5;
        long containerColor;
        long contentColor;
        // Kept in a local so the default can replace it before the restart lambda captures it.
        float zoomLimit = f2;
        Intrinsics.checkNotNullParameter(zoomRatioOnChange, "zoomRatioOnChange");
        // Opens the restart group that endRestartGroup closes below; everything in between can be
        // recomposed as one unit.
        Composer composerStartRestartGroup = composer.startRestartGroup(88676440);
        // Each parameter owns a flag slot in i3 whose values are the previous parameter's times 8.
        // changed() picks 4 or 2 for the modifier, 32 or 16 for f, 256 or 128 for the callback and
        // 2048 or 1024 for zoomStep. A slot the caller already filled is kept, and a defaulted
        // parameter gets the full value 6 times 8 to the n.
        int i6 = i2 & 1;
        if (i6 != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            i3 = (i & 6) == 0 ? (composerStartRestartGroup.changed(modifier2) ? 4 : 2) | i : i;
        }
        if ((i & 48) == 0) {
            i3 |= composerStartRestartGroup.changed(f) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(zoomRatioOnChange) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= composerStartRestartGroup.changed(zoomStep) ? 2048 : 1024;
        }
        // A defaulted per-click change gets the full slot value 24576 (6 times 4096), so changed()
        // is not called for it; the two color checks below follow the same pattern.
        int i7 = i2 & 16;
        if (i7 != 0) {
            i3 |= 24576;
        } else if ((24576 & i) == 0) {
            i3 |= composerStartRestartGroup.changed(zoomLimit) ? 16384 : 8192;
        }
        int i8 = i2 & 32;
        if (i8 != 0) {
            i3 |= 196608;
        } else if ((196608 & i) == 0) {
            i3 |= composerStartRestartGroup.changed(j) ? 131072 : 65536;
        }
        int i9 = i2 & 64;
        if (i9 != 0) {
            i3 |= 1572864;
        } else if ((1572864 & i) == 0) {
            i3 |= composerStartRestartGroup.changed(j2) ? 1048576 : 524288;
        }
        // 599186 is the sum of every slot's unchanged value (2+16+128+1024+8192+65536+524288). The
        // first argument is therefore false only when all seven parameters report unchanged and
        // bit 0 is clear.
        if (composerStartRestartGroup.shouldExecute((599187 & i3) != 599186, i3 & 1)) {
            Modifier modifier3 = i6 != 0 ? Modifier.Companion : modifier2;
            // The default per-click change used by both buttons.
            float f3 = i7 != 0 ? 0.5f : zoomLimit;
            // Default container color; the content color falls back to white just below.
            long j3 = i8 != 0 ? ColorKt.Color(4280882500L) : j;
            if (i9 != 0) {
                i5 = i3;
                containerColor = j3;
                contentColor = Color.Companion.getWhite_0d7_KjU();
            } else {
                i5 = i3;
                containerColor = j3;
                contentColor = j2;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(88676440, i5, -1, "org.ncgroup.kscan.ScannerZoomAdjuster (ScannerZoomAdjuster.kt:41)");
            }
            long j4 = contentColor;
            // Shifting right by 15 divides by 32768. That moves the container color's 131072/65536
            // slot to 4/2 and the content color's slot to 32/16, the first two parameter slots of
            // the card-colors call; masking with 126 keeps only those two.
            CardColors cardColors = CardDefaults.INSTANCE.elevatedCardColors_ro_MJ88(containerColor, contentColor, 0L, 0L, composerStartRestartGroup, ((i5 >> 15) & 126) | (CardDefaults.$stable << 12), 12);
            // Final copies so the card's content lambda can capture the resolved values.
            final float f4 = f3;
            final long j5 = j4;
            final float f5 = f;
            final float f6 = zoomStep;
            i4 = i5;
            // (i4 & 14) passes the modifier's slot on as the card's first parameter, and the
            // content lambda is remembered under a fixed key.
            CardKt.ElevatedCard(modifier3, null, cardColors, null, (Function3) ComposableLambdaKt.rememberComposableLambda(608254547, true, (Function3<ColumnScope, Composer, Integer, Unit>) (columnScope, composer2, num) -> ZoomButtonRow(f5, f4, zoomRatioOnChange, f6, j5, columnScope, composer2, num), composerStartRestartGroup, 54), composerStartRestartGroup, (i4 & 14) | 24576, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier2 = modifier3;
            // the restart lambda gets the values with their defaults applied
            zoomLimit = f3;
            j = containerColor;
            j2 = contentColor;
        } else {
            // Nothing changed, so the previous output is reused. The parameters keep their caller
            // values, and the restart call will resolve defaults again from the same i2.
            composerStartRestartGroup.skipToGroupEnd();
            i4 = i3;
        }
        final Modifier modifier4 = modifier2;
        final float f7 = zoomLimit;
        final long j6 = j;
        final long j7 = j2;
        // When the composer returns a scope, the lambda registered on it is how this control is
        // recomposed later.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((composer2, num) -> ZoomControlRestart(modifier4, f, zoomRatioOnChange, zoomStep, f7, j6, j7, i, i2, composer2, num));
        }
    }

    /**
     * The card's content. It emits a Row node by hand (measure policy, composition locals, key
     * hash, modifier), then the two buttons with the spacer between them. f is the current ratio,
     * f2 the per-click change and zoomStep the ceiling.
     */
    public static final Unit ZoomButtonRow(final float f, final float f2, final Function1 zoomRatioOnChange, final float zoomStep, final long contentColor, ColumnScope ElevatedCard, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(ElevatedCard, "$this$ElevatedCard");
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(608254547, changed, -1, "org.ncgroup.kscan.ScannerZoomAdjuster.<anonymous> (ScannerZoomAdjuster.kt:50)");
            }
            Arrangement.HorizontalOrVertical center = Arrangement.INSTANCE.getCenter();
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(center, centerVertically, composer, 54);
            // Narrowed to int so it can be stored and compared as a remembered Integer below.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion.getConstructor();
            // Fails when there is no applier to attach the Row node to.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A node is created while first inserting; later compositions reuse the existing one.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Each setter below applies its value to the node only while inserting or when the
            // value differs from the one remembered last time.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicyRowMeasurePolicy, companion.getSetMeasurePolicy());
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            // The key hash follows the same rule by hand: it is applied on insert or when it
            // differs from the remembered value.
            if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                nodeComposer.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                nodeComposer.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            Updater.set_impl_2(nodeComposer, modifierMaterializeModifier, companion.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // Zoom-out reads only the ratio, the per-click change and the callback, so only those
            // are compared before its handler is rebuilt.
            boolean z = (composer.changed(f) | composer.changed(f2)) | composer.changed(zoomRatioOnChange);
            Object objRememberedValue = composer.rememberedValue();
            // The Empty sentinel means nothing has been remembered at this slot yet, as on first
            // composition.
            if (z || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = (Function0) () -> {
                    return onZoomOutClicked(f, f2, zoomRatioOnChange);
                };
                composer.updateRememberedValue(objRememberedValue);
            }
            // 62 (2+4+8+16+32) marks parameters 1 to 5 as defaulted, so only onClick and the
            // content are supplied. 1572864 is 6 times 8 to the 6, the full slot for content,
            // parameter 6.
            IconButtonKt.IconButton((Function0) objRememberedValue, null, false, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(947312213, true, (Function2<Composer, Integer, Unit>) (composer2, num) -> {
                return ZoomOutIcon(contentColor, composer2, num.intValue());
            }, composer, 54), composer, 1572864, 62);
            // The 80 dp spacer sets the gap between the buttons; 6 marks its modifier slot as
            // fully known.
            SpacerKt.Spacer(SizeKt.width_3ABfNKs(modifierCompanion, Dp.constructor_impl((float) 80)), composer, 6);
            // Zoom-in also depends on zoomStep because zoomStep is its ceiling, so it is compared
            // too.
            boolean z2 = ((composer.changed(f) | composer.changed(f2)) | composer.changed(zoomStep)) | composer.changed(zoomRatioOnChange);
            Object objRememberedValue2 = composer.rememberedValue();
            if (z2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = (Function0) () -> {
                    return onZoomInClicked(f, f2, zoomStep, zoomRatioOnChange);
                };
                composer.updateRememberedValue(objRememberedValue2);
            }
            IconButtonKt.IconButton((Function0) objRememberedValue2, null, false, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(920091468, true, (Function2<Composer, Integer, Unit>) (composer2, num2) -> {
                return ZoomInIcon(contentColor, composer2, num2.intValue());
            }, composer, 54), composer, 1572864, 62);
            // Closes the Row node opened by startReusableNode.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Wraps the zoom-out dispatch so it returns Unit and fits the remembered no-argument lambda.
     */
    public static final Unit onZoomOutClicked(float f, float f2, Function1 function1) {
        dispatchZoomOut(f, f2, function1);
        return Unit.INSTANCE;
    }

    /**
     * Content of the minus button, tinted with the resolved content color; 48 (6 times 8) marks
     * the description string slot as fully known.
     */
    public static final Unit ZoomOutIcon(long j, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(947312213, i, -1, "org.ncgroup.kscan.ScannerZoomAdjuster.<anonymous>.<anonymous>.<anonymous> (ScannerZoomAdjuster.kt:59)");
            }
            IconKt.Icon_ww6aTOc(RemoveKt.getRemove(Icons.INSTANCE.getDefault()), "Zoom Out", (Modifier) null, j, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Wraps the zoom-in dispatch so it returns Unit and fits the remembered lambda.
     */
    public static final Unit onZoomInClicked(float f, float f2, float f3, Function1 function1) {
        dispatchZoomIn(f, f2, f3, function1);
        return Unit.INSTANCE;
    }

    /**
     * Content of the plus button, built the same way as the minus icon.
     */
    public static final Unit ZoomInIcon(long j, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(920091468, i, -1, "org.ncgroup.kscan.ScannerZoomAdjuster.<anonymous>.<anonymous>.<anonymous> (ScannerZoomAdjuster.kt:73)");
            }
            IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.INSTANCE.getDefault()), "Zoom In", (Modifier) null, j, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Called by the restart scope. Setting bit 0 means ZoomControl's masked flags can never equal
     * the all-unchanged 599186, so the body runs again.
     */
    public static final Unit ZoomControlRestart(Modifier modifier, float f, Function1 function1, float f2, float f3, long j, long j2, int i, int i2, Composer composer, int i3) {
        ZoomControl(modifier, f, function1, f2, f3, j, j2, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    public static final void dispatchZoomOut(float f, float f2, Function1 function1) {
        // Subtracts the per-click change and clamps at 1.0. With f2 at 0.5, a ratio of 2.0 sends
        // 1.5, and 1.2 sends 1.0.
        function1.invoke(Float.valueOf(RangeUtils.coerceAtLeast(f - f2, 1.0f)));
    }

    public static final void dispatchZoomIn(float f, float f2, float f3, Function1 function1) {
        // Adds the per-click change and clamps at f3, which ZoomButtonRow fills from zoomStep.
        // With a change of 0.5 and f3 of 5.0, a ratio of 4.8 sends 5.0, and 3.0 sends 3.5.
        function1.invoke(Float.valueOf(RangeUtils.coerceAtMost(f + f2, f3)));
    }
}
