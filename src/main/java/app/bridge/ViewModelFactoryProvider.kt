/*
 * Supplies the activity's default view-model factory, reading it from the activity on each call
 * instead of caching it.
 */
package app.bridge

import androidx.lifecycle.ViewModelProvider
import com.prisazo.hyp.HypAndroidActivity

private class ViewModelFactoryProvider(
    private val activity: HypAndroidActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
