/*
 * Lists a set of Int action codes in a RecyclerView dialog and reports the tapped code to a caller
 * callback. The codes and callback are stored by chained setters; initView wires the list and
 * initData fills it from the stored codes.
 */
package com.fenrimex.jingle.dialog

import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.CourseActionAdapter
import com.fenrimex.jingle.base.BaseDialogFragment
import com.fenrimex.jingle.util.DensityUtils
import kotlinx.android.synthetic.main.dlg_course_action.*

class CourseActionDialog : BaseDialogFragment() {

    // This field is not assigned here, and needsInjection returns true; it must be set before
    // initView runs, or accessing it throws UninitializedPropertyAccessException.
    lateinit var mAdapter: CourseActionAdapter

    private var actions: IntArray? = null
    private var itemAction: (Int) -> Unit = {}

    override fun getLayoutId(): Int = R.layout.dlg_course_action

    override fun needsInjection() = true

    override fun initView() {
        rv_action.layoutManager = LinearLayoutManager(baseContext)
        rv_action.adapter = mAdapter
        // The code passed to the callback is read from the adapter data at the tapped position:
        // for actions [3, 7], tapping position 1 calls itemAction(7).
        mAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            itemAction(mAdapter.data[position])
        }
    }

    override fun initData() {
        // If setActions was never called, actions is null and null is handed to setNewData.
        mAdapter.setNewData(actions?.toList())
    }

    // The arguments are ignored; the size is always 270dp wide with wrap-content height.
    override fun initSize(width: Int?, height: Int?) {
        super.initSize(DensityUtils.dpToPx(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun isCancelOnTouchOutside(): Boolean = true

    companion object Builder {
        fun build(): CourseActionDialog{
            return CourseActionDialog()
        }
    }

    fun setActions(actions: IntArray) : CourseActionDialog{
        this.actions = actions
        return this
    }
    fun setItemAction(action: (Int) -> Unit): CourseActionDialog{
        this.itemAction = action
        return this
    }
}
