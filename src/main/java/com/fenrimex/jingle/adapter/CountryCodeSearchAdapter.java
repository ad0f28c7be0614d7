/*
 * Plain list adapter for country code search results that binds each string into the same row
 * layout as the sectioned list, with no headers.
 */
package com.fenrimex.jingle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrimex.jingle.R;

import java.util.List;

public class CountryCodeSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindText(helper, item);
    }

    public CountryCodeSearchAdapter(List<String> data) {
        super(R.layout.item_country_code, data);
    }

    protected void bindText(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }

}
