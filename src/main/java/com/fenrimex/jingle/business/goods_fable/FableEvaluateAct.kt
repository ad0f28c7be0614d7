/*
 * Screen that lists comments for one item, chosen by the "goodsId" intent extra, and lets the user
 * post a new one. The item's comments are loaded in initData and come back through
 * showEvaluateList, which fills the adapter, the count label and an empty view. Sending a comment
 * goes through the presenter. On success, showSubmitSuccess clears the input and loads the list
 * again. A keyboard listener switches the input box between a compact and an expanded layout.
 */
package com.fenrimex.jingle.business.goods_fable

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.gyf.barlibrary.OnKeyboardListener
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.FableEvaluateAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.goods_evaluate.GoodsEvaluateContract
import com.fenrimex.jingle.business.goods_evaluate.GoodsEvaluatePresenter
import com.fenrimex.jingle.model.bean.GoodsEvaluateBean
import com.fenrimex.jingle.util.DensityUtils

class FableEvaluateAct : BaseActivity<GoodsEvaluatePresenter>(), GoodsEvaluateContract.View {

    companion object {}

    /**
     * Read in initView and showEvaluateList, so it must be assigned before either runs, or the
     * lateinit access throws.
     */
    lateinit var mAdapter: FableEvaluateAdapter

    /**
     * Read from the intent on first use and cached after that; it falls back to 0 when the extra
     * is missing.
     */
    private val mGoodsId by lazy { intent.getIntExtra("goodsId", 0) }

    override fun initView() {
        setStatusBar {
            fitsSystemWindows(false)
            setOnKeyboardListener(object : OnKeyboardListener {

                override fun onKeyboardChange(isPopup: Boolean, keyboardHeight: Int) {
                    // isPopup is true while the keyboard is shown, so the expanded edit layout
                    // lasts only as long as the keyboard does.
                    switchEditMode(isPopup)
                }
            })
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<EditText>(R.id.et_evaluate).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Shows the current length over 80 after every edit, for example "12/80"; a
                    // null Editable leaves the label unchanged.
                    findViewById<TextView>(R.id.tv_num).text = "${it.length}/80"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            val text = findViewById<EditText>(R.id.et_evaluate).text
            // Input that is empty or only whitespace is ignored, and the text is trimmed before
            // sending, so "  hi " is submitted as "hi"; nothing happens if presenter is null.
            if (text.trim().isNotEmpty()) {
                presenter?.submitEvaluate(mGoodsId, findViewById<EditText>(R.id.et_evaluate).text.trim().toString())
            }
        }
        findViewById<RecyclerView>(R.id.rv_evaluation).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_evaluation).adapter = mAdapter
    }

    override fun initData() {
        presenter?.getEvaluateList(mGoodsId)
    }

    /**
     * true gives the expanded mode: a 100dp, 13sp box with the send button, counter and mask
     * shown. false restores the 40dp, 15sp box with the divider line and the first hint.
     */
    private fun switchEditMode(isEidt: Boolean) {
        if (isEidt) {
            findViewById<TextView>(R.id.tv_evaluate).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_send).visibility = View.VISIBLE
            findViewById<View>(R.id.view_line).visibility = View.GONE
            findViewById<EditText>(R.id.et_evaluate).layoutParams.height = DensityUtils.dpToPx(100f)
            findViewById<EditText>(R.id.et_evaluate).isSelected = true
            findViewById<EditText>(R.id.et_evaluate).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            findViewById<EditText>(R.id.et_evaluate).setHint(R.string.fable_evaluate_hint2)
            findViewById<TextView>(R.id.tv_num).visibility = View.VISIBLE
            findViewById<View>(R.id.view_mask).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_evaluate).visibility = View.GONE
            findViewById<TextView>(R.id.tv_send).visibility = View.GONE
            findViewById<View>(R.id.view_line).visibility = View.VISIBLE
            findViewById<EditText>(R.id.et_evaluate).layoutParams.height = DensityUtils.dpToPx(40f)
            findViewById<EditText>(R.id.et_evaluate).isSelected = false
            findViewById<EditText>(R.id.et_evaluate).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            findViewById<EditText>(R.id.et_evaluate).setHint(R.string.fable_evaluate_hint)
            findViewById<TextView>(R.id.tv_num).visibility = View.GONE
            findViewById<View>(R.id.view_mask).visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_fable_evaluate
    }

    override fun showSubmitSuccess() {
        // Clearing the text also fires the TextWatcher, which resets the counter to "0/80".
        findViewById<EditText>(R.id.et_evaluate).setText("")
        // Reloads the list so the new comment and the updated count appear.
        presenter?.getEvaluateList(mGoodsId)
    }

    override fun showEvaluateList(evaluateList: List<GoodsEvaluateBean?>?) {
        mAdapter.setNewData(evaluateList)
        // The label shows the number of entries, or 0 when the list is null.
        findViewById<TextView>(R.id.tv_evaluate_num).text = (evaluateList?.size ?: 0).toString()
        if (evaluateList == null || evaluateList.isEmpty()) {
            ensureEmptyView()
        }
    }

    /**
     * 没有评论
     */
    private fun ensureEmptyView() {
        // The empty view is inflated only once and reused on later empty results.
        if (mAdapter.emptyView == null) {
            mAdapter.emptyView = View.inflate(this, R.layout.empty_fable_evaluation, null)
        }
    }
}
