/*
 * Prepares the game launch. A null result loads the game url, and any other result is shown as a
 * toast before the activity finishes.
 */
package app.bridge

import android.widget.Toast
import com.prisazo.hyp.HypAndroidActivity

private suspend fun HypAndroidActivity.GameLaunchCoroutine() {
    when (val result = prepareGameLaunch()) {
        null -> loadGameUrl()
        else -> {
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
