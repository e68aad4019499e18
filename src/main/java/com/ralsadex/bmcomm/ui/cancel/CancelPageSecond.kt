/*
 * A ConstraintLayout that inflates the second cancel page layout into itself and wires its two
 * buttons. The left button only finishes the hosting activity. The right button opens
 * CancelAccountActivity with the third-page extra and then finishes the current activity, so the
 * user moves forward instead of stacking pages.
 */
package com.ralsadex.bmcomm.ui.cancel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsadex.bmcomm.utils.DoubleClickUtil
import com.ralsadex.bminvoice.databinding.ViewAccountCancel2Binding
import com.ralsadex.bminvoice.ui.cancel.CancelAccountActivity

class CancelPageSecond @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mInflate: LayoutInflater by lazy { LayoutInflater.from(context) }
    private lateinit var binding: ViewAccountCancel2Binding

    init {
        // Passing true attaches the inflated views as children of this layout; this must run
        // before initViews because binding is lateinit.
        binding = ViewAccountCancel2Binding.inflate(mInflate, this, true)
        initViews()
    }

    fun initViews() {
        binding.btnLeftCancel.setOnClickListener { (context as? Activity)?.finish() }
        binding.btnRightEnsure.setOnClickListener {
            // A tap reported as a repeat within the 1000 ms window returns early, so a quick
            // second tap does not start a second activity.
            if (DoubleClickUtil.isDoubleClick(it, 1000L)) return@setOnClickListener
            val intent = Intent(context, CancelAccountActivity::class.java)
            intent.putExtra(
                CancelAccountActivity.EXTRA_CANCELLATION_TYPE,
                CancelAccountActivity.PAGE_THIRD
            )
            context.startActivity(intent)
            (context as? Activity)?.finish()
        }
    }
}
