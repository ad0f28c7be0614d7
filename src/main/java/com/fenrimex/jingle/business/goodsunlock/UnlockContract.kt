/*
 * Declares the MVP roles for paged goods unlocking: the model fetches one page of goods per
 * category and unlocks one item, and the view receives each page with first-page and end flags, an
 * error, or the unlocked id.
 */
package com.fenrimex.jingle.business.goodsunlock

import com.google.gson.JsonElement
import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

interface UnlockContract {

    interface View: BaseView {

        fun showGoodsList(list: List<GoodsBean.Item>?, isFirstPage: Boolean, isEnd: Boolean, type: Int)
        fun showError()

        fun onUnlockSuccess(id: Int)
    }

    interface Model: Releasable {
        fun getGoodsList(categoryType: Int, page: Int, pageSize: Int): Observable<NetData<GoodsBean>>
        fun unlockGoods(goodsId: Int): Observable<NetData<JsonElement>>
    }

    interface Presenter: com.fenrimex.jingle.base.Presenter {
        /**
         * Defaults to a refresh; UnlockPresenter keeps its current page size when pageSize is
         * null.
         */
        fun getList(categoryType: Int, isRefresh: Boolean = true, pageSize: Int? = null)
    }
}
