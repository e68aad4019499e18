/*
 * Supplies the activity's default view-model creation extras, reading them from the activity on
 * every call.
 */
package app.bridge

import androidx.lifecycle.viewmodel.CreationExtras
import com.prisazo.hyp.HypAndroidActivity

private class CreationExtrasProvider(
    private val activity: HypAndroidActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
