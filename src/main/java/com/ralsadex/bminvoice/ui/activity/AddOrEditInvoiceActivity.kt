/*
 * Shows a form for creating or editing an invoice header and sends it to the server through
 * InvoiceViewModel. Intent extras give the mode and, when editing, an ElectronInvoice or
 * CompanyInvoice. initLayout copies those objects into the form, and the text listeners then write
 * each edit back into whichever object holds that field. The two radio groups decide invoiceType,
 * which picks the fields that isInputComplete and invoiceLimit require and the add or update call
 * that confirm makes. A successful save and the back arrow both end in onBackPressed, which sets
 * result 1 and finishes.
 */
package com.ralsadex.bminvoice.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Space
import android.widget.TextView

import com.blankj.utilcode.util.NetworkUtils
import com.ralsadex.annotation.SensorsPagerName
import com.ralsadex.bmbase.frame.JsonObjData
import com.ralsadex.bmbase.frame.LoadCallback
import com.ralsadex.bmcomm.BuildConfig
import com.ralsadex.bmcomm.base.BaseActivity2
import com.ralsadex.bmcomm.bean.CompanyInvoice
import com.ralsadex.bmcomm.bean.ElectronInvoice
import com.ralsadex.bmcomm.bean.InvoiceBean
import com.ralsadex.bmcomm.bean.TitleBean
import com.ralsadex.bmcomm.constants.CommConst
import com.ralsadex.bmcomm.ui.toast.ToastPlus
import com.ralsadex.bmcomm.utils.DoubleClickUtil
import com.ralsadex.bminvoice.databinding.AddOrEditInvoiceActivityBinding
import com.ralsadex.bminvoice.model.bean.MPInvoicePathBean
import com.ralsadex.bminvoice.utils.OnTextChanged
import com.ralsadex.bminvoice.viewmodel.InvoiceViewModel
import com.ralsadex.libaarwrapper.R
import com.ralsadex.libwechat.WxApiManager

/**
 * The activity also listens to both radio groups, so a change in either group works out
 * invoiceType again from the two groups together.
 */
@SensorsPagerName("添加发票抬头")
class AddOrEditInvoiceActivity : BaseActivity2<AddOrEditInvoiceActivityBinding>(), RadioGroup.OnCheckedChangeListener {

    /**
     * Read from the "invoiceMode" extra, defaulting to add. Any value other than the add constant
     * gets the edit title, but confirm only acts on the add and edit constants.
     */
    private var invoiceMode = CommConst.INVOICE_ADD_TYPE // Add 1, Edit2
    /**
     * Starts as personal and is never read from the intent. Only onCheckedChanged changes it, so
     * in edit mode the type comes from the radio buttons that initLayout checks.
     */
    private var invoiceType = CommConst.PERSONAL_INVOICE_TYPE // 电子发票-个人 = 1， 电子发票-单位 = 2， 增值税发票 = 3

    /**
     * Set in initViewModel. The submit methods dereference it with !!, so they depend on
     * initViewModel having run first.
     */
    private var mViewModel: InvoiceViewModel? = null
    /**
     * Null when the extra is absent, then replaced with an empty object in initBinding. The form's
     * listeners edit it in place, and it is the object submitted for either electronic type.
     */
    private var electronInvoice: ElectronInvoice? = null
    /**
     * Same life cycle as electronInvoice, but it is submitted only for the VAT type
     * (COMPANY_ADDED_INVOICE_TYPE).
     */
    private var companyInvoice: CompanyInvoice? = null


    override fun getLayoutId() = R.layout.activity_add_or_edit_invoice

    /**
     * Sets up data binding, radio listeners, form contents and text listeners, then locks the type
     * choice in edit mode.
     */
    override fun initBinding() {
        val event = HandlerEvent()
        binding?.handler = event
        binding?.invoiceType = invoiceType


        // The listeners are registered before initLayout checks any buttons. Checking a
        // RadioButton inside a RadioGroup fires the group listener, so onCheckedChanged sets
        // invoiceType in time for the edit-mode block below.
        findViewById<RadioGroup>(R.id.rg_head_type).setOnCheckedChangeListener(this)
        findViewById<RadioGroup>(R.id.rg_invoice_type).setOnCheckedChangeListener(this)

        // Runs before the text listeners exist, so the setText calls in initLayout do not write
        // back into the objects or re-run isInputComplete.
        initLayout()
        editTextListener()

        // The empty objects are created only after initLayout, so the form is prefilled only from
        // objects that are already set. From here on both objects are non-null, and the header and
        // tax-number listeners write to both of them.
        if (electronInvoice == null) electronInvoice = ElectronInvoice()
        if (companyInvoice == null) companyInvoice = CompanyInvoice()

        // 编辑的时候，不可选中。
        if (invoiceMode == CommConst.INVOICE_EDIT_TYPE) {
             // Hides the buttons of the other types so the saved type cannot be switched. For
             // example, a personal header keeps only the electronic and personal buttons visible.
             when (invoiceType) {
                 CommConst.PERSONAL_INVOICE_TYPE -> {
                     findViewById<RadioButton>(R.id.rb_company).visibility = View.GONE
                     findViewById<RadioButton>(R.id.rb_VAT_invoice).visibility = View.GONE
                 }
                 CommConst.COMPANY_ELECTRON_INVOICE_TYPE -> {
                     findViewById<RadioButton>(R.id.rb_personal).visibility = View.GONE
                     findViewById<RadioButton>(R.id.rb_VAT_invoice).visibility = View.GONE
                 }
                 CommConst.COMPANY_ADDED_INVOICE_TYPE -> {
                     findViewById<RadioButton>(R.id.rb_personal).visibility = View.GONE
                     findViewById<RadioButton>(R.id.rb_electron_invoice).visibility = View.GONE
                 }
             }
            // The confirm button is enabled directly because prefilling ran before any listener
            // could call isInputComplete.
            findViewById<TextView>(R.id.tv_confirm).isEnabled = true
            findViewById<Space>(R.id.space).visibility = View.GONE
            findViewById<TextView>(R.id.tv_wechat_import).visibility= View.GONE
            findViewById<TextView>(R.id.tv_confirm).setTextColor(resources.getColorStateList(R.color.bmuser_button_text_color))
            findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(R.drawable.bmuser_button)

        }
    }

    override fun initTitle() {
        super.initTitle()

        // These extras are read here, while initBinding uses them to prefill the form and fills in
        // empty objects for any that are missing.
        invoiceMode = intent.getIntExtra("invoiceMode", CommConst.INVOICE_ADD_TYPE)
        electronInvoice = intent.getParcelableExtra("electronInvoice")
        companyInvoice = intent.getParcelableExtra("companyInvoice")
        val titleBean = TitleBean.Build.newBuild().apply {

            setMainTitle(if (invoiceMode == CommConst.INVOICE_ADD_TYPE) "添加发票抬头" else "发票抬头")
        }.setLeftDrawableId(R.drawable.comm_title_icon_back_black).setLeftListener(object : View.OnClickListener {
                // The back arrow goes through the overridden onBackPressed, so it sets the same
                // result code as a successful save.
                override fun onClick(v: View?) { onBackPressed() } }
        ).build()

        // The title bean is posted to the shared toolbar view model rather than set on a view
        // directly.
        toolbarViewModel.titleLiveData.value = titleBean
    }

    override fun initViewModel() {
        mViewModel = activityViewModelProvider.get(InvoiceViewModel::class.java)
        mViewModel?.init(this)
    }

    override fun loadData() {
        // Nothing is fetched here; the form's data comes only from the intent extras.
        showSuccess()
    }

    /**
     * Copies the passed-in objects into the form and checks the matching radio buttons. If both
     * objects are present, the company block runs last and overwrites the header and tax fields.
     */
    private fun initLayout() {
        electronInvoice?.let {
            findViewById<RadioButton>(R.id.rb_electron_invoice).isChecked = true
            // An empty electron_code means a personal header, so "" checks personal and "123"
            // checks company. The checked pair then leads onCheckedChanged to set PERSONAL or
            // COMPANY_ELECTRON_INVOICE_TYPE.
            if (TextUtils.isEmpty(it.electron_code)) {
                findViewById<RadioButton>(R.id.rb_personal).isChecked = true
            } else {
                findViewById<RadioButton>(R.id.rb_company).isChecked = true
            }
            findViewById<EditText>(R.id.et_invoice_header).setText(it.titleContent)
            findViewById<EditText>(R.id.et_phone_no).setText(it.mobile)
            findViewById<EditText>(R.id.et_tax_no).setText(it.electron_code)
        }

        companyInvoice?.let {
            // Checking VAT and company together leads onCheckedChanged to set
            // COMPANY_ADDED_INVOICE_TYPE.
            findViewById<RadioButton>(R.id.rb_VAT_invoice).isChecked = true
            findViewById<RadioButton>(R.id.rb_company).isChecked = true

            findViewById<EditText>(R.id.et_invoice_header).setText(it.companyName)
            findViewById<EditText>(R.id.et_tax_no).setText(it.code)
            findViewById<EditText>(R.id.et_address).setText(it.address)
            findViewById<EditText>(R.id.et_bank_name).setText(it.bankName)
            findViewById<EditText>(R.id.et_bank_no).setText(it.bankNo)
            findViewById<EditText>(R.id.et_mobile).setText(it.registerMobile)
        }
    }



    /**
     * Validates with toasts, shows a loading dialog, and posts electronInvoice with the root view.
     * Success closes the screen through onBackPressed; failure only hides the dialog so the form
     * stays open for another try.
     */
    private fun addElectronInvoice() {
        if (!invoiceLimit()) return
        showSubmitDialog("加载中")
        mViewModel!!.addElectronInvoice(electronInvoice, binding!!.root, object : LoadCallback<JsonObjData<InvoiceBean>> {
            override fun onLoadSuccess(t: JsonObjData<InvoiceBean>?) {
                hiddenSubmitDialog()
                onBackPressed()
            }

            override fun onLoadFailed(e: Throwable) {
                hiddenSubmitDialog()
            }
        })
    }

    /**
     * Same flow as addElectronInvoice, but it posts companyInvoice through the company add call.
     */
    private fun addCompanyInvoice() {
        if (!invoiceLimit()) return
        showSubmitDialog("加载中")
        mViewModel!!.addCompanyInvoice(companyInvoice, binding!!.root, object : LoadCallback<JsonObjData<InvoiceBean>> {
            override fun onLoadSuccess(t: JsonObjData<InvoiceBean>?) {
                hiddenSubmitDialog()
                onBackPressed()
            }

            override fun onLoadFailed(e: Throwable) {
                hiddenSubmitDialog()
            }
        })
    }


    /**
     * The update calls return an untyped result; on success the screen closes just as it does
     * after an add.
     */
    private fun editElectronInvoice() {
        if (!invoiceLimit()) return
        showSubmitDialog("加载中")
        mViewModel!!.updateElectronInvoice(electronInvoice, binding!!.root, object : LoadCallback<Any> {
            override fun onLoadSuccess(t: Any?) {
                hiddenSubmitDialog()
                onBackPressed()
            }

            override fun onLoadFailed(e: Throwable) {
                hiddenSubmitDialog()
            }
        })
    }

    private fun editCompanyInvoice() {
        if (!invoiceLimit()) return
        showSubmitDialog("加载中")
        mViewModel!!.updateCompanyInvoice(companyInvoice, binding!!.root, object : LoadCallback<Any> {
            override fun onLoadSuccess(t: Any?) {
                hiddenSubmitDialog()
                onBackPressed()
            }

            override fun onLoadFailed(e: Throwable) {
                hiddenSubmitDialog()
            }
        })
    }




    /**
     * Works out whether the current type's required fields are filled and enables or disables the
     * confirm button to match. For example, VAT with five of its six fields filled returns false
     * and disables the button.
     */
    private fun isInputComplete(): Boolean {

        if (invoiceType == CommConst.PERSONAL_INVOICE_TYPE) {
            electronInvoice?.let {
                if (!TextUtils.isEmpty(it.titleContent) && !TextUtils.isEmpty(it.mobile) ) {
                    findViewById<TextView>(R.id.tv_confirm).isEnabled = true
                    return true
                }
            }
        } else if(invoiceType == CommConst.COMPANY_ELECTRON_INVOICE_TYPE) {
            electronInvoice?.let {
                if (!TextUtils.isEmpty(it.titleContent) && !TextUtils.isEmpty(it.electron_code)) {
                    findViewById<TextView>(R.id.tv_confirm).isEnabled = true
                    return  true
                }
            }
        } else {
            companyInvoice?.let {
                if (!TextUtils.isEmpty(it.companyName) && !TextUtils.isEmpty(it.code)
                    && !TextUtils.isEmpty(it.bankName) && !TextUtils.isEmpty(it.bankNo)
                    && !TextUtils.isEmpty(it.address) && !TextUtils.isEmpty(it.registerMobile)
                ) {
                    findViewById<TextView>(R.id.tv_confirm).isEnabled = true
                    return  true
                }
            }
        }
        // Reached when the matching object is null or any required field is empty.
        findViewById<TextView>(R.id.tv_confirm).isEnabled = false
        return  false
    }

    /**
     * Applies the same rules as isInputComplete, but toasts the first missing field in a fixed
     * order and leaves the button alone. Personal needs the header and phone, company electronic
     * needs the header and tax number, and VAT needs all six company fields.
     */
    private fun invoiceLimit(): Boolean {
        if (invoiceType == CommConst.PERSONAL_INVOICE_TYPE) {
            // Plain let runs the block even when the object is null. it?.titleContent is then
            // null, TextUtils.isEmpty(null) is true, and a null object reports its first field as
            // empty.
            electronInvoice.let {
                if (TextUtils.isEmpty(it?.titleContent)) {
                    ToastPlus.showShort("发票抬头不能为空")
                    return false
                }
                if (TextUtils.isEmpty(it?.mobile)) {
                    ToastPlus.showShort("手机号不能为空")
                    return false
                }
            }
        } else if (invoiceType == CommConst.COMPANY_ELECTRON_INVOICE_TYPE) {
            electronInvoice.let {
                if (TextUtils.isEmpty(it?.titleContent)) {
                    ToastPlus.showShort("发票抬头不能为空")
                    return false
                }
                if (TextUtils.isEmpty(it?.electron_code)) {
                    ToastPlus.showShort("税号不能为空")
                    return false
                }
            }
        }else {
             companyInvoice.let {
                if (TextUtils.isEmpty(it?.companyName)) {
                    ToastPlus.showShort("发票抬头不能为空")
                    return false
                }
                if (TextUtils.isEmpty(it?.code)) {
                    ToastPlus.showShort("税号不能为空")
                    return false
                }
                if (TextUtils.isEmpty(it?.bankName)) {
                    ToastPlus.showShort("开户银行不能为空")
                    return false
                }
                if (TextUtils.isEmpty(it?.bankNo)) {
                    ToastPlus.showShort("银行账号不能为空")
                    return false
                }
                if (TextUtils.isEmpty(it?.address)) {
                    ToastPlus.showShort("企业地址不能为空")
                    return false
                }
                if (TextUtils.isEmpty(it?.registerMobile)) {
                    ToastPlus.showShort("企业电话不能为空")
                    return false
                }
            }
        }
        return true
    }



    /**
     * Each field writes its text into every object that has a matching property, then runs
     * isInputComplete again so the confirm button follows the input.
     */
    private fun editTextListener() {
        findViewById<EditText>(R.id.et_invoice_header).addTextChangedListener(object : OnTextChanged() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The header field feeds both titleContent and companyName, so the value carries
                // over when the user switches between electronic and VAT.
                electronInvoice.let {
                    it?.titleContent = s?.toString()
                }
                companyInvoice?.let {
                    it.companyName = s?.toString()
                }
                isInputComplete()
            }
        })
        findViewById<EditText>(R.id.et_phone_no).addTextChangedListener(object : OnTextChanged() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                electronInvoice?.let {
                    it.mobile = s?.toString()
                }
                isInputComplete()
            }
        })
        // The tax field fills both electron_code and code for the same reason.
        findViewById<EditText>(R.id.et_tax_no).addTextChangedListener(object : OnTextChanged() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                electronInvoice?.let {
                    it.electron_code = s.toString()
                }
                companyInvoice?.let {
                    it.code = s?.toString()
                }
                isInputComplete()
            }
        })
        findViewById<EditText>(R.id.et_bank_name).addTextChangedListener(object : OnTextChanged() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                companyInvoice?.let {
                    it.bankName = s?.toString()
                }
                isInputComplete()
            }
        })
        findViewById<EditText>(R.id.et_bank_no).addTextChangedListener(object : OnTextChanged() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                companyInvoice?.let {
                    it.bankNo = s?.toString()
                }
                isInputComplete()
            }
        })
        findViewById<EditText>(R.id.et_address).addTextChangedListener(object : OnTextChanged() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                companyInvoice?.let {
                    it.address = s?.toString()
                }
                isInputComplete()
            }
        })
        findViewById<EditText>(R.id.et_mobile).addTextChangedListener(object : OnTextChanged() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                companyInvoice?.let {
                    it.registerMobile = s?.toString()
                }
                isInputComplete()
            }
        })
    }


    /**
     * 监听选择（发票抬头）
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The type comes from the combined state of both groups, not from checkedId. Personal
        // disables VAT, because VAT is offered only for a company.
        if (findViewById<RadioButton>(R.id.rb_electron_invoice).isChecked && findViewById<RadioButton>(R.id.rb_personal).isChecked) {
            findViewById<RadioButton>(R.id.rb_personal).isEnabled = true
            findViewById<RadioButton>(R.id.rb_VAT_invoice).isEnabled = false
            invoiceType = CommConst.PERSONAL_INVOICE_TYPE
        } else if (findViewById<RadioButton>(R.id.rb_electron_invoice).isChecked && findViewById<RadioButton>(R.id.rb_company).isChecked) {
            findViewById<RadioButton>(R.id.rb_personal).isEnabled = true
            findViewById<RadioButton>(R.id.rb_VAT_invoice).isEnabled = true
            invoiceType = CommConst.COMPANY_ELECTRON_INVOICE_TYPE
        } else if (findViewById<RadioButton>(R.id.rb_VAT_invoice).isChecked) {
            // Forcing company on fires this listener again if company was not already checked. The
            // re-entry takes this same branch, and since company is now checked it stops there.
            findViewById<RadioButton>(R.id.rb_company).isChecked = true
            findViewById<RadioButton>(R.id.rb_personal).isEnabled = false
            invoiceType = CommConst.COMPANY_ADDED_INVOICE_TYPE
        }

        // Pushes the new type to the binding so layout expressions that use invoiceType see it.
        binding?.invoiceType = invoiceType
    }


    /**
     * Set as the binding's handler in initBinding, so the layout can reach these click methods.
     */
    inner class HandlerEvent {

        /**
         * Guards against double taps and no network, fetches the mini program app id and invoice
         * path, then opens that mini program to import a header.
         */
        fun invoiceImport(view: View) {
            if (DoubleClickUtil.isDoubleClick()) return
            if (!NetworkUtils.isConnected()) {
                ToastPlus.showShort("网络未连接")
                return
            }
            showSubmitDialog()
            mViewModel?.getMPInvoicePath(object : LoadCallback<JsonObjData<MPInvoicePathBean>> {
                override fun onLoadSuccess(t: JsonObjData<MPInvoicePathBean>?) {
                    hiddenSubmitDialog()
                    // Passes 0 when BuildConfig.HOST_TYPE is 0, and 2 for any other host type.
                    val type = if (BuildConfig.HOST_TYPE == 0) 0 else 2
                    WxApiManager.getInstance().openMiniProgram(this@AddOrEditInvoiceActivity, t?.data?.wxAppId, t?.data?.invoice, type)
                }
                // A failed fetch only hides the dialog; no mini program is opened.
                override fun onLoadFailed(e: Throwable?) {
                    hiddenSubmitDialog()
                }
            })
        }


        /**
         * 保存
         */
        fun confirm(view: View) {
            // A double tap or no network stops the save before any validation, so no toast about
            // fields appears in those cases.
            if (DoubleClickUtil.isDoubleClick()) return
            if (!NetworkUtils.isConnected()) {
                ToastPlus.showShort("网络未连接")
                return
            }

            // VAT goes to the company calls, and both electronic types share the electron calls.
            // An invoiceMode other than add or edit does nothing.
            if (invoiceMode == CommConst.INVOICE_ADD_TYPE) {
                if (invoiceType == CommConst.COMPANY_ADDED_INVOICE_TYPE) {
                    addCompanyInvoice()
                } else {
                    addElectronInvoice()
                }
            } else if (invoiceMode == CommConst.INVOICE_EDIT_TYPE) {
                if (invoiceType == CommConst.COMPANY_ADDED_INVOICE_TYPE) {
                    editCompanyInvoice()
                } else {
                    editElectronInvoice()
                }
            }
        }

    }

    /**
     * The result code is 1 on every exit, whether or not anything was saved.
     */
    override fun onBackPressed() {
        setResult(1)
        finish()
    }
}
