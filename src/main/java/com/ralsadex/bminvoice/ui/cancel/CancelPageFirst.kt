/*
 * Shows the first cancellation page: one button closes the hosting activity, and the other starts
 * a new CancelAccountActivity on the second page and closes the current one.
 */
package com.ralsadex.bminvoice.ui.cancel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsadex.bmcomm.utils.DoubleClickUtil
import com.ralsadex.bminvoice.databinding.ViewAccountCancel1Binding

open class CancelPageFirst @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mInflate: LayoutInflater by lazy { LayoutInflater.from(context) }
    private var binding = ViewAccountCancel1Binding.inflate(mInflate, this, true)

    init {
        initViews()
    }

    fun initViews() {
        binding.btnLeftCancel.setOnClickListener {
            (context as? Activity)?.finish()
        }

        binding.btnRightEnsure.setOnClickListener {
            // The click goes on only if DoubleClickUtil does not treat it as a double click within
            // 1000 ms.
            if (!DoubleClickUtil.isDoubleClick(it, 1000)) {
                val intent = Intent(context, CancelAccountActivity::class.java)
                // The new activity receives PAGE_SECOND, so its loadData shows the second page
                // directly, with no cancel-info request.
                intent.putExtra(
                    CancelAccountActivity.EXTRA_CANCELLATION_TYPE,
                    CancelAccountActivity.PAGE_SECOND
                )
                context.startActivity(intent)

                (context as? Activity)?.finish()
            }
        }
    }


}
