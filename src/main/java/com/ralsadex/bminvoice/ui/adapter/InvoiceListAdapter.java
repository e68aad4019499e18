package com.ralsadex.bminvoice.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmcomm.bean.CompanyInvoice;
import com.ralsadex.bmcomm.bean.ElectronInvoice;
import com.ralsadex.bmcomm.bean.InvoiceBean;
import com.ralsadex.libaarwrapper.R;

/**
 * The invoice titles: a company (VAT) title with its tax code, or an electronic invoice's title.
 * status 0 lists them with their edit action, 1 manages them (a check box a row, for deleting), 2
 * picks one for an order (the check box marks the pick).
 */
public class InvoiceListAdapter<T extends InvoiceBean> extends BaseQuickAdapter<T, BaseViewHolder> {

    private int status;

    public InvoiceListAdapter() {
        super(R.layout.item_invoice);
    }

    public int getStatus() {
        return status;
    }

    /** Switches the mode and redraws the rows. */
    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, T item) {
        if (item instanceof CompanyInvoice) {
            CompanyInvoice company = (CompanyInvoice) item;
            helper.setText(R.id.tv_invoice_title, company.getCompanyName());
            helper.setText(R.id.tv_invoice_type, "增值税发票");
            helper.setText(R.id.tv_invoice_code, company.getCode());
        } else if (item instanceof ElectronInvoice) {
            ElectronInvoice electron = (ElectronInvoice) item;
            helper.setText(R.id.tv_invoice_title, electron.getTitleContent());
            helper.setText(R.id.tv_invoice_type, "电子发票");
            helper.setText(R.id.tv_invoice_code, electron.getCode());
        }
        helper.setGone(R.id.iv_check, status == 0);
        helper.getView(R.id.iv_check).setSelected(item.isCheck());
        helper.setGone(R.id.iv_edit_invoice, status != 0);
    }
}
