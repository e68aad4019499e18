/*
 * Supplies the activity's view-model store, reading it from the activity on every call.
 */
package app.bridge

import androidx.lifecycle.ViewModelStore
import com.prisazo.hyp.HypAndroidActivity

private class ViewModelStoreProvider(
    private val activity: HypAndroidActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
