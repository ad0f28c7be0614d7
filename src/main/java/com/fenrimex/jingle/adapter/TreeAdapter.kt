/*
 * Lays out numbered class cells in rows. The first row holds up to six cells from the first six
 * data items, and each later row holds up to twelve cells starting at index 5 + (row - 1) * 9 + 1.
 * getItemCount replaces the plain data count with computeRowCount, so the list shows rows, not
 * items. bindCell paints each cell from its bean's status and number, and setOnTreeItemClick maps
 * a clicked cell back to the same data index that bind used.
 */
package com.fenrimex.jingle.adapter

import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.TreeBean
import kotlin.math.ceil

class TreeAdapter : BaseMultiItemQuickAdapter<TreeBean, BaseViewHolder>(null) {

    private var demoVisible = true

    init {
        // Row layouts for item types 1 to 3. BaseMultiItemQuickAdapter picks one for each row from
        // the item at that position.
        addItemType(1, R.layout.item_tree1)
        addItemType(2, R.layout.item_tree2)
        addItemType(3, R.layout.item_tree3)
    }

    override fun convert(helper: BaseViewHolder, item: TreeBean) = bind(helper, item)

    protected fun bind(helper: BaseViewHolder, item: TreeBean) {
        // The row whose item has number 1 also shows the demo button. Its cells with no data left
        // get null and are drawn blank.
        if (item.number == 1) {
            helper.addOnClickListener(R.id.iv_demo).setVisible(R.id.iv_demo, demoVisible)
            for (i in 1..6) {
                bindCell(helper, mData.getOrNull(i - 1), "cl_$i")
            }
        } else {
            for (i in 1..12) {
                // Example: the row at index 2, cell 1 reads data index 5 + 9 + 1 = 15. Indexes
                // past the end draw a blank cell.
                val dataPosition = 5 + (mData.indexOf(item) - 1) * 9 + i
                if (dataPosition < mData.size)
                    bindCell(helper, mData[dataPosition], "cl_$i")
                else
                    bindCell(helper, null, "cl_$i")
            }
        }
    }

    private fun bindCell(holder: BaseViewHolder, bean: TreeBean?, cellName: String) {
        // Cells are looked up by name, cl_1 to cl_12. A layout without that id gives 0, and the
        // cell is skipped.
        val id = holder.itemView.resources.getIdentifier(cellName, "id", "com.fenrimex.jingle")
        if (id == 0) return
        val constraintLayout = holder.getView<ConstraintLayout>(id) ?: return
        // Registers the cell for child clicks, which the listener set in setOnTreeItemClick
        // receives.
        holder.addOnClickListener(id)
        if (bean != null) {
            constraintLayout.visibility = View.VISIBLE
            constraintLayout.setBackgroundResource(getBackgroundForStatus(bean.status))
            // Statuses 6 and 7 show the lock icon. The GONE branch is needed because views are
            // recycled.
            if (bean.status == 6 || bean.status == 7) {
                constraintLayout.findViewById<ImageView>(R.id.iv_lock).visibility = View.VISIBLE
            } else {
                constraintLayout.findViewById<ImageView>(R.id.iv_lock).visibility = View.GONE
            }
            // Splits the number into two digit images. For example, 23 shows tree_n_2 and then
            // tree_n_3.
            val decade = bean.number / 10
            val unit = bean.number % 10
            val iv1 = constraintLayout.findViewById<ImageView>(R.id.iv_num1)
            iv1.setImageResource(mContext.resources.getIdentifier("tree_n_$decade", "drawable", "com.fenrimex.jingle"))
            val iv2 = constraintLayout.findViewById<ImageView>(R.id.iv_num2)
            iv2.setImageResource(mContext.resources.getIdentifier("tree_n_$unit", "drawable", "com.fenrimex.jingle"))
        } else {
            // Resets everything an earlier bean may have set on this reused view.
            constraintLayout.setBackgroundResource(R.drawable.tree_class_subscribable)
            constraintLayout.findViewById<ImageView>(R.id.iv_lock).visibility = View.GONE
            constraintLayout.findViewById<ImageView>(R.id.iv_num1).setImageBitmap(null)
            constraintLayout.findViewById<ImageView>(R.id.iv_num2).setImageBitmap(null)
        }
    }

    /**
     * Statuses 0 and 4 share the subscribed background, and any unlisted status gets the
     * subscribable one.
     */
    private fun getBackgroundForStatus(status: Int): Int =
            when (status) {
                0, 4 -> R.drawable.tree_class_subscribed
                1 -> R.drawable.tree_class_done
                2 -> R.drawable.tree_class_miss
                else -> R.drawable.tree_class_subscribable
            }

    override fun getItemCount(): Int {
        // While the empty view shows, the base count stands. Otherwise the rows from
        // computeRowCount take the place of the item count between headers and footers.
        return if (emptyViewCount == 1) {
            super.getItemCount()
        } else headerLayoutCount + computeRowCount(mData.size) + footerLayoutCount + loadMoreViewCount
    }

    /**
     * Example: 24 items give ceil(6 / 9) + 2 = 3 rows. One to six items fill the first row alone,
     * seven to eighteen need the second as well, and 0 items give none.
     */
    fun computeRowCount(dataCount: Int) = if (dataCount <= 6) minOf(dataCount, 1)
            else maxOf(ceil((dataCount - 6 - 12) / 9.0).toInt(), 0) + 2

    fun setOnTreeItemClick(itemClick: (TreeBean?, View) -> Unit) {
        setOnItemChildClickListener { _, view, absPosition ->
            if (view.id != R.id.iv_demo) {
                var clCellNumber = 1
                while (clCellNumber <= 12) {
                    // Compares the clicked view's id with each cl_N id resolved by name to learn
                    // which cell was hit.
                    val parent = view.parent as ViewGroup
                    val id = parent.resources.getIdentifier("cl_$clCellNumber", "id", "com.fenrimex.jingle")
                    if (id == view.id)
                        break
                    clCellNumber += 1
                }
                // no matching cell falls back to the first one
                if (clCellNumber > 12)
                    clCellNumber = 1
                // Uses the same index formula as bind. For example, row 1, cell 3 gives 5 + 0 + 3
                // = 8. Cells past the data are ignored.
                val relatedPosition = if (absPosition == 0) clCellNumber - 1 else 5 + (absPosition - 1) * 9 + clCellNumber
                if (relatedPosition < mData.size)
                    itemClick(mData[relatedPosition], view)
            } else {
                // The demo button has no bean, so the callback gets null.
                itemClick(null, view)
            }
        }
    }

    /**
     * Takes effect on the next bind only, because no refresh is requested.
     */
    fun setDemoVisible(visible: Boolean) {
        demoVisible = visible
    }
}
