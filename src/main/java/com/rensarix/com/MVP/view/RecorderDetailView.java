/*
 * One callback delivers a list of OrderRecorderBean, whereas OrderDetailView receives a single
 * one.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.OrderRecorderBean;

import java.util.List;

public interface RecorderDetailView extends BaseView {

    void showData(List<OrderRecorderBean> beans);
}
