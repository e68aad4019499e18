package com.ralsadex.bmservice.ui.cell;

import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmservice.ui.view.ServiceLoginView;

/**
 * 上划权益 --- 登录访客
 *
 */
public class ServiceLoginCell extends BaseCardCell<ServiceLoginView> {
}
