/*
 * Lists country code strings in a RecyclerView with sticky section headers. Items found in the
 * recommended list go under one shared recommended header, and the rest go under a header keyed by
 * their first character. convert passes each row to bindText, which subclasses can override.
 * getHeaderId decides the grouping, and onBindHeaderViewHolder gives the header text for the same
 * position using the same membership check.
 */
package com.fenrimex.jingle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrimex.jingle.R;
import com.fenrimex.jingle.util.FirstLetterUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class CountryCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case no item is treated as recommended.
     */
    private List<String> recommendedCodes;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindText(helper, item);
    }
    
    public CountryCodeAdapter(List<String> data, List<String> codes) {
        super(R.layout.item_country_code, data);
        this.recommendedCodes = codes;
    }

    protected void bindText(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }

    @Override
    public long getHeaderId(int position) {
        String item = mData.get(position);
        if (recommendedCodes != null && recommendedCodes.contains(item)) {
            return 0;// recommended codes share one header
        } else {
            // Adding 1 keeps the letter ids apart from the recommended id 0; for example "Albania"
            // gives 'A' (65) + 1 = 66. An empty item makes charAt throw.
            return item.charAt(0) + 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(View.inflate(mContext, R.layout.item_country_code_header, null)) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        TextView tvHeader = (TextView) viewholder.itemView;
        String item = mData.get(position);
        if (recommendedCodes != null && recommendedCodes.contains(item)) {
            tvHeader.setText(mContext.getResources().getString(R.string.country_code_recommended));
        } else {
            tvHeader.setText(FirstLetterUtils.getFirstLetter(item));
        }

    }
}
