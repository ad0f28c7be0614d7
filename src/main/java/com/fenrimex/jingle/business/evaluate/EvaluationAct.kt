/*
 * Shows a teacher's evaluation of one class record. initData loads it with the intent's "id"
 * extra, and showTeacher fills a four-column grid of items, the comment, two scores each drawn as
 * five flower icons, and an advice text picked from a string array. A null teacher leaves the
 * empty-state view showing. The student and submit callbacks do nothing on this screen.
 */
package com.fenrimex.jingle.business.evaluate

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View.GONE
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.EvaluateTeacherAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.model.bean.EvaluateBean
import com.fenrimex.jingle.util.DensityUtils

class EvaluationAct :
        BaseActivity<EvaluatePresenter>(),
        EvaluateContract.View {

    companion object EvaluationActStarter {
        fun start(context: Context, id: String) {
            val starter = Intent(context, EvaluationAct::class.java)
            starter.putExtra("id", id)
            context.startActivity(starter)
        }
    }

    /**
     * dagger.Lazy, so the adapter is only created by the get() call in showTeacher.
     */
    lateinit var mAdapter: dagger.Lazy<EvaluateTeacherAdapter>

    /**
     * Lazy because resources are only usable after the activity is created.
     */
    private val mAdvices: Array<String> by lazy { resources.getStringArray(R.array.evaluation_advice) }

    override fun getLayoutId(): Int = R.layout.act_evaluation

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initData() {
        presenter?.loadTeacher(intent.getStringExtra("id"))
    }

    override fun showStudent(student: EvaluateBean.Student?) {

    }

    override fun onSubmitSuccess() {
    }

    /**
     * Always appends five icons and lights the first score of them: score 3 gives three light and
     * two gray, 0 or less gives all gray, 5 or more all light.
     */
    private fun fillStars(layout: LinearLayout, score: Int) {
        val layoutParams =
                LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        // One LayoutParams object is shared by all five icons, each with an 8dp left margin.
        layoutParams.leftMargin = DensityUtils.dpToPx(8f)
        for (i in 0 until 5) {
            val imageView = ImageView(this)
            if (i < score) {
                imageView.setImageResource(R.drawable.evaluation_flower_light)
            } else {
                imageView.setImageResource(R.drawable.evaluation_flower_gray)
            }
            imageView.layoutParams = layoutParams
            layout.addView(imageView)
        }
    }

    override fun showTeacher(teacher: EvaluateBean.Teacher?) {
        // Returning early leaves tv_empty visible when no evaluation exists.
        if (teacher == null) return
        // 隐藏缺失界面
        findViewById<TextView>(R.id.tv_empty).visibility = GONE
        // 课堂表现
        findViewById<RecyclerView>(R.id.rv_teacher_evaluate).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rv_teacher_evaluate).adapter = mAdapter.get().apply {
            setNewData(teacher.crdList)
        }
        // 意见反馈
        findViewById<TextView>(R.id.tv_teacher_context).text = teacher.context
        // 知识掌握
        findViewById<TextView>(R.id.tv_master).text = "${teacher.graspScore}分"
        fillStars(findViewById(R.id.ll_master), teacher.graspScore)
        // 课堂参与
        findViewById<TextView>(R.id.tv_participate).text = "${teacher.interactiveScore}分"
        fillStars(findViewById(R.id.ll_participate), teacher.interactiveScore)
        // 建议
        if (teacher.proposal > 0 && teacher.proposal <= mAdvices.size) {
            findViewById<TextView>(R.id.tv_teacher_advice).text = mAdvices[teacher.proposal - 1]
        }
    }

}
