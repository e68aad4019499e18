/*
 * Shows a list of company and electronic invoices and lets the user add, edit or delete them, or
 * pick one to return to the caller when an invoice uuid is passed in. The view model loads the
 * list and publishes it through invoiceLiveData, and the observer here reorders it and hands it to
 * the adapter. The adapter's status decides what a row tap does: nothing in 0, toggle selection in
 * 1 (manage), return the invoice in 2 (choose). changeBottomStatus swaps the bottom buttons and
 * the title between 0 and 1. Any activity result, and each successful delete, reloads the list
 * after 200 ms.
 */
package com.ralsadex.bminvoice.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralsadex.annotation.SensorsPagerName
import com.ralsadex.bmbase.frame.BaseJsonData
import com.ralsadex.bmbase.frame.LoadCallback
import com.ralsadex.bmcomm.base.BaseActivity2
import com.ralsadex.bmcomm.bean.CompanyInvoice
import com.ralsadex.bmcomm.bean.ElectronInvoice
import com.ralsadex.bmcomm.bean.InvoiceBean
import com.ralsadex.bmcomm.bean.TitleBean
import com.ralsadex.bmcomm.constants.CommConst
import com.ralsadex.bmcomm.router.TclRouter
import com.ralsadex.bmcomm.ui.toast.ToastPlus
import com.ralsadex.bmcomm.utils.DoubleClickUtil
import com.ralsadex.bmcomm.utils.SimpleDividerDecoration
import com.ralsadex.bminvoice.databinding.InvoiceListActivityBinding
import com.ralsadex.bminvoice.ui.adapter.InvoiceListAdapter
import com.ralsadex.bminvoice.viewmodel.InvoiceListViewModel
import com.ralsadex.libaarwrapper.R

import java.util.Objects

import me.jessyan.autosize.utils.AutoSizeUtils

@SensorsPagerName("我的发票")
class InvoiceListActivity : BaseActivity2<InvoiceListActivityBinding>() {

    /**
     * Single adapter for the screen; its data list is the source for selection, deletion and
     * picking.
     */
    private var mAdapter: InvoiceListAdapter<InvoiceBean>? = null
    var mViewModel: InvoiceListViewModel? = null
    /**
     * Code sent back with a picked invoice; show() defaults it to -1, which equals
     * Activity.RESULT_OK.
     */
    var resultCode = 0
    /**
     * One builder is kept and changed in place by changeBottomStatus, so fields set earlier, such
     * as the right-hand listener, carry into later builds.
     */
    private var titleBeanBuild: TitleBean.Build? = null
    /**
     * Uuid of the caller's current invoice; when non-null the list runs in choose mode, and the
     * matching row is moved to the top and pre-checked.
     */
    private var uuid: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_list
    }

    override fun initBinding() {
        binding?.handler = HandlerEvent()
        initRecycleView()
    }

    override fun initTitle() {
        super.initTitle()
        uuid = intent.getStringExtra("uuid")
        // A caller that passes no code gets the pick back as RESULT_OK.
        resultCode = intent.getIntExtra("result_code", Activity.RESULT_OK)
        titleBeanBuild = TitleBean.Build.newBuild()
        titleBeanBuild?.let { builder ->
            if (TextUtils.isEmpty(uuid)) {
                builder.setRightTitle("管理").setRightListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        changeBottomStatus(1)
                    }
                }).setMainTitle("我的发票")
            } else {
                builder.setMainTitle("选择发票")
            }
            toolbarViewModel.titleLiveData.value = builder.setLeftDrawableId(R.drawable.comm_title_icon_back_black).setLeftListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onBackPressed()
                }
            }).build()
        }
    }

    private fun initRecycleView() {
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Transparent 10dp divider, so rows are separated by gaps and not by lines.
        findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(SimpleDividerDecoration(this, resources.getColor(R.color.color_transparent00), AutoSizeUtils.dp2px(this, 10f)))
        mAdapter = InvoiceListAdapter()
        mAdapter?.let { adapter ->
            findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
            // 0: normal list, 2: choosing an invoice for the caller
            adapter.status = if (uuid == null) 0 else 2
            adapter.addChildClickViewIds(R.id.iv_edit_invoice)
            adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    quickAdapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Drops a quick second tap so the edit screen is not opened twice.
                    if (DoubleClickUtil.isDoubleClick()) {
                        return
                    }
                    if (view.id == R.id.iv_edit_invoice) {
                        val postcard = TclRouter.getInstance().from(binding?.root)
                                .build("/my/addTaxNote").withInt("invoiceMode", CommConst.INVOICE_EDIT_TYPE)
                        // The row's concrete type decides which extra key carries it. Request code
                        // 1 routes the return through onActivityResult, which reloads the list.
                        if (adapter.data[position] is ElectronInvoice) {
                            postcard.withParcelable("electronInvoice", adapter.data[position] as ElectronInvoice?)
                        }
                        if (adapter.data[position] is CompanyInvoice) {
                            postcard.withParcelable("companyInvoice", adapter.data[position] as CompanyInvoice)
                        }
                        postcard.navigation(this@InvoiceListActivity, 1)
                    }
                }
            })
            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Status 2 returns the row to the caller, status 1 toggles its selection, and
                    // status 0 ignores the tap.
                    if (adapter.status == 2) {
                        val intent = Intent()
                        if (adapter.data[position] is CompanyInvoice) {
                            intent.putExtra("companyInvoice", adapter.data[position] as CompanyInvoice?)
                        }
                        if (adapter.data[position] is ElectronInvoice) {
                            intent.putExtra("electronInvoice", adapter.data[position] as ElectronInvoice?)
                        }
                        // The invoice travels under a key named for its type, together with the
                        // result code the caller asked for.
                        setResult(resultCode, intent)
                        finish()
                    } else if (adapter.status == 1) {
                        adapter.data[position].isCheck = !adapter.data[position].isCheck
                        adapter.notifyItemChanged(position)
                        // Delete stays enabled only while at least one row is checked.
                        findViewById<TextView>(R.id.tv_delete_invoice).isEnabled = existCheckData()
                    }
                }
            })
        }
    }

    override fun initViewModel() {
        mViewModel = activityViewModelProvider.get(InvoiceListViewModel::class.java)
        mViewModel?.init(this)
        mViewModel?.invoiceLiveData?.observe(this, object : Observer<MutableList<InvoiceBean>> {
            override fun onChanged(list: MutableList<InvoiceBean>) {
                mAdapter?.let { adapter ->
                    // move the currently selected invoice to the top and mark it checked
                    for (i in list!!.indices) {
                        if (list[i].uuid == uuid) {
                            list[i].isCheck = true
                            val bean = list[i]
                            list.removeAt(i)
                            list.add(0, bean)
                            break
                        }
                    }
                    // Shown by the adapter whenever it holds no rows.
                    adapter.setEmptyView(R.layout.no_content_layout)
                    (adapter.emptyLayout?.findViewById<View>(R.id.tv_content) as TextView).text = "当前无发票，请添加发票"
                    // The incoming list is adopted only when the adapter is empty; a non-empty
                    // adapter keeps its current list.
                    if (adapter.data == null || adapter.data.size == 0) {
                        adapter.setNewInstance(list)
                    }
                    // -0x1 is opaque white as an ARGB int and is used for the empty state; a
                    // non-empty list gets the grey resource colour.
                    findViewById<RelativeLayout>(R.id.root_view).setBackgroundColor(if (adapter.data.size == 0) -0x1 else resources.getColor(R.color.color_F4F4F5))
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun loadData() {
        // Both callbacks hide the dialog, so it closes whether the load succeeds or fails.
        showSubmitDialog()
        mViewModel?.getInvoice(binding?.root, object : LoadCallback<Objects> {
            override fun onLoadSuccess(t: Objects?) {
                hiddenSubmitDialog()
            }

            override fun onLoadFailed(e: Throwable) {
                hiddenSubmitDialog()
                showError()
            }
        })
        // Runs as soon as the request is sent, not when it ends. A later failure calls showError
        // from the callback.
        showSuccess()
    }

    /**
     * @param status 改变按钮状态
     */
    fun changeBottomStatus(status: Int) {
        mAdapter?.let { adapter ->
            adapter.status = status
        }
        // Only 1 and 0 change the bottom bar and title; any other value only sets the adapter
        // status.
        if (status == 1) {
            //显示删除按钮
            findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_delete_invoice).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_add_invoice).visibility = View.GONE
            titleBeanBuild?.let {
                toolbarViewModel.titleLiveData.value = it.setRightTitle("")
                        .setMainTitle("发票抬头").build()
            }
        } else if (status == 0) {
            // Disabled here, so the next entry into manage mode keeps delete off until a row is
            // checked.
            findViewById<TextView>(R.id.tv_delete_invoice).isEnabled = false
            findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
            findViewById<TextView>(R.id.tv_delete_invoice).visibility = View.GONE
            findViewById<TextView>(R.id.tv_add_invoice).visibility = View.VISIBLE
            titleBeanBuild?.let { builder ->
                if (TextUtils.isEmpty(uuid)) {
                    builder.setRightTitle("管理")
                }
                builder.setMainTitle("我的发票")
                toolbarViewModel.titleLiveData.value = builder.build()
            }
        }
    }

    /**
     * True as soon as any row is checked; false for an empty or missing list.
     */
    fun existCheckData(): Boolean {
        var result = false
        mAdapter?.let { adapter ->
            adapter.data?.let { list ->
                for (bean in list) {
                    if (bean.isCheck) {
                        result = true
                        break
                    }
                }
            }
        }
        return result
    }

    /**
     * Bound to the layout through binding.handler. Each method takes the clicked View, as
     * data-binding click handlers do.
     */
    inner class HandlerEvent {
        /**
         * 点击取消
         */
        fun clickCancel(view: View) {
            if (DoubleClickUtil.isDoubleClick()) {
                return
            }
            // Clears every check before leaving manage mode, so the next manage session starts
            // with nothing selected.
            resetData()
            changeBottomStatus(0)
        }

        /**
         * 点击添加发票
         */
        fun clickAddInvoice(view: View) {
            if (DoubleClickUtil.isDoubleClick()) {
                return
            }
            // Same request code 1 as edit, so returning from the add screen also reloads the list.
            TclRouter.getInstance()
                    .from(view)
                    .build("/my/addTaxNote")
                    .withInt("invoiceMode", CommConst.INVOICE_ADD_TYPE)
                    .navigation(this@InvoiceListActivity, 1)
        }

        /**
         * 点击删除
         */
        fun clickDeleteInvocie(view: View) {
            if (DoubleClickUtil.isDoubleClick()) {
                return
            }
            showSubmitDialog()
            // Electronic uuids go first and company uuids second, each as a comma-joined string
            // that may be empty.
            mViewModel?.deleteByUuid(getAllCheckElectronInvoice(), getAllCheckAddInvoice(), binding?.root, object : LoadCallback<BaseJsonData> {
                override fun onLoadSuccess(t: BaseJsonData) {
                    // After a 200 ms delay the dialog closes, the screen returns to normal mode
                    // and the list reloads. The reload gets a null callback, so no dialog is shown
                    // for it.
                    binding?.root?.postDelayed(Runnable {
                        hiddenSubmitDialog()
                        ToastPlus.showShort("删除成功")
                        changeBottomStatus(0)
                        mViewModel?.getInvoice(binding?.root, null)
                    }, 200)
                }

                // On failure the screen stays in manage mode and the rows stay checked, so the
                // user can retry.
                override fun onLoadFailed(e: Throwable) {
                    hiddenSubmitDialog()
                    ToastPlus.showShort("删除失败")
                }
            })
        }
    }

    /**
     * Joins the uuids of checked CompanyInvoice rows. Example: "a" and "b" build "a,b," and the
     * last comma is cut to give "a,b"; no match gives "".
     */
    private fun getAllCheckAddInvoice(): String {
        val sb = StringBuilder()
        mAdapter?.let { adapter ->
            adapter.data?.let { list ->
                for (bean in list) {
                    if (bean.isCheck) {
                        if (bean is CompanyInvoice) {
                            sb.append(bean.uuid).append(",")
                        }
                    }
                }
            }
        }
        return if (sb.length == 0) "" else sb.substring(0, sb.length - 1)
    }

    /**
     * Same join as getAllCheckAddInvoice, but for checked ElectronInvoice rows.
     */
    private fun getAllCheckElectronInvoice(): String {
        val sb = StringBuilder()
        mAdapter?.let { adapter ->
            adapter.data?.let { list ->
                for (bean in list) {
                    if (bean.isCheck) {
                        if (bean is ElectronInvoice) {
                            sb.append(bean.uuid).append(",")
                        }
                    }
                }
            }
        }
        return if (sb.length == 0) "" else sb.substring(0, sb.length - 1)
    }

    fun resetData() {
        mAdapter?.let { adapter ->
            adapter.data?.let { list ->
                for (bean in list) {
                    bean.isCheck = false
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads whatever the request or result code is, so any return from a started screen
        // refreshes the list.
        binding?.root?.postDelayed(Runnable { mViewModel?.getInvoice(binding?.root, null) }, 200)
    }

    companion object {
        /**
         * Generates overloads so Java callers can leave out the trailing defaults.
         */
        @JvmOverloads
        fun show(context: Activity, uuid: String? = null, requestCode: Int = -1, resultCode: Int = -1) {
            val intent = Intent(context, InvoiceListActivity::class.java)
            intent.putExtra("result_code", resultCode)
            intent.putExtra("uuid", uuid)
            // With the default requestCode of -1, a negative value, startActivityForResult
            // delivers no result to the caller.
            context.startActivityForResult(intent, requestCode)
        }
    }
}
