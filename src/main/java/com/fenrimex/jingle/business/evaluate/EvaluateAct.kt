/*
 * Lets the user evaluate one class record with two star ratings, a three-way mastery choice, three
 * yes/no questions and a free-text comment. Each listener stores an int code, where -1 means not
 * yet answered, and then recomputes whether submit is enabled. initData asks the presenter for an
 * evaluation already saved for the record, and showStudent hands it to fillFromStudent. A saved
 * one fills the form and hides submit; without one, submit is shown. Submitting passes every code
 * with the record id and the saved student's id, and onSubmitSuccess closes the screen.
 */
package com.fenrimex.jingle.business.evaluate

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.model.bean.EvaluateBean
import me.zhanghai.android.materialratingbar.MaterialRatingBar

class EvaluateAct :
        BaseActivity<EvaluatePresenter>(),
        EvaluateContract.View {

    /**
     * The record id is stored under the "id" extra, which is the key mClassRecordId reads back.
     */
    companion object EvaluateActStarter {
        fun start(context: Context, id: String) {
            val starter = Intent(context, EvaluateAct::class.java)
            starter.putExtra("id", id)
            context.startActivity(starter)
        }
    }

    /**
     * Null until showStudent delivers a saved evaluation, so the id sent on submit is null when
     * nothing was loaded.
     */
    private var student: EvaluateBean.Student? = null
    /**
     * Each of these six codes starts at -1, meaning unanswered, and updateSubmitButton needs all
     * six to differ from -1.
     */
    private var teacherRating = -1
    private var courseRating = -1
    private var courseMastery = -1
    private var parent1Answer = -1
    private var parent2Answer = -1
    private var parent3Answer = -1


    /**
     * Lazy because the intent can only be read once the activity exists.
     */
    private val mClassRecordId by lazy { intent.getStringExtra("id") }

    override fun getLayoutId(): Int = R.layout.act_evaluate

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<MaterialRatingBar>(R.id.rating_evaluate_teacher).setOnRatingChangeListener { _, rating ->
            teacherRating = rating.toInt()
            updateSubmitButton()
        }
        findViewById<MaterialRatingBar>(R.id.rating_evaluate_course).setOnRatingChangeListener { _, rating ->
            courseRating = rating.toInt()
            updateSubmitButton()
        }
        findViewById<RadioGroup>(R.id.rg_evaluate).setOnCheckedChangeListener { _, checkedId ->
            courseMastery =
                    when (checkedId) {
                        R.id.rb_most -> 1
                        R.id.rb_middle -> 0
                        R.id.rb_little -> 2
                        else -> -1
                    }
            updateSubmitButton()
        }
        findViewById<RadioGroup>(R.id.rg_parent1).setOnCheckedChangeListener { _, checkedId ->
            parent1Answer =
                    when (checkedId) {
                        R.id.rb_parent1_yes -> 0
                        R.id.rb_parent1_no -> 1
                        else -> -1
                    }
            updateSubmitButton()
        }
        findViewById<RadioGroup>(R.id.rg_parent2).setOnCheckedChangeListener { _, checkedId ->
            parent2Answer =
                    when (checkedId) {
                        R.id.rb_parent2_yes -> 0
                        R.id.rb_parent2_no -> 1
                        else -> -1
                    }
            updateSubmitButton()
        }
        findViewById<RadioGroup>(R.id.rg_parent3).setOnCheckedChangeListener { _, checkedId ->
            parent3Answer =
                    when (checkedId) {
                        R.id.rb_parent3_yes -> 0
                        R.id.rb_parent3_no -> 1
                        else -> -1
                    }
            updateSubmitButton()
        }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // The comment text is read at click time and is not required; student?.id is null
            // unless a saved evaluation was loaded.
            presenter?.submitEvaluate(
                    teacherRating, courseRating, courseMastery,
                    parent1Answer, parent2Answer, parent3Answer,
                    findViewById<EditText>(R.id.et_context).text.toString(),
                    mClassRecordId, student?.id
            )

        }
    }

    private fun updateSubmitButton() {
        val button = findViewById<TextView>(R.id.tv_submit)
        // The comment text plays no part here, so an empty comment still allows submitting.
        button.isEnabled = teacherRating != -1 && courseRating != -1 && courseMastery != -1
                && parent1Answer != -1 && parent2Answer != -1 && parent3Answer != -1
    }

    override fun initData() {
        // The result comes back through showStudent.
        presenter?.loadStudent(mClassRecordId)
    }

    override fun showTeacher(teacher: EvaluateBean.Teacher?) {

    }

    override fun showStudent(student: EvaluateBean.Student?) {
        this.student = student
        fillFromStudent()
    }

    private fun fillFromStudent() {
        // Copied into a local so the null check smart-casts; the property is a mutable var.
        val student = this.student
        if (null != student) {
            // A saved evaluation hides submit, so it cannot be sent again from this screen.
            findViewById<TextView>(R.id.tv_submit).visibility = GONE
            findViewById<MaterialRatingBar>(R.id.rating_evaluate_teacher).rating =
                    student.rateTeacher.toFloat()
            findViewById<MaterialRatingBar>(R.id.rating_evaluate_course).rating =
                    student.rateClass.toFloat()
            // Any code outside 0 to 2 leaves the mastery group unchecked.
            when (student.courseMastery) {
                0 -> findViewById<RadioButton>(R.id.rb_middle).isChecked = true
                1 -> findViewById<RadioButton>(R.id.rb_most).isChecked = true
                2 -> findViewById<RadioButton>(R.id.rb_little).isChecked = true
            }
            // parentsEvaluate holds the three answers comma-separated, e.g. "0,1,0" checks yes,
            // no, yes; a null or empty string sets none of them.
            val parentsEvaluate =
                    if (TextUtils.isEmpty(student.parentsEvaluate))
                        null
                    else
                        student.parentsEvaluate.split(",")
            // getOrNull lets a shorter list, e.g. "1", set only the first question and leave the
            // others unchecked.
            when (parentsEvaluate?.getOrNull(0)?.toInt()) {
                0 -> findViewById<RadioButton>(R.id.rb_parent1_yes).isChecked = true
                1 -> findViewById<RadioButton>(R.id.rb_parent1_no).isChecked = true
            }
            when (parentsEvaluate?.getOrNull(1)?.toInt()) {
                0 -> findViewById<RadioButton>(R.id.rb_parent2_yes).isChecked = true
                1 -> findViewById<RadioButton>(R.id.rb_parent2_no).isChecked = true
            }
            when (parentsEvaluate?.getOrNull(2)?.toInt()) {
                0 -> findViewById<RadioButton>(R.id.rb_parent3_yes).isChecked = true
                1 -> findViewById<RadioButton>(R.id.rb_parent3_no).isChecked = true
            }
            findViewById<EditText>(R.id.et_context).setText(student.context)
        } else {
            // Without a saved evaluation the form stays open for a new submission.
            findViewById<TextView>(R.id.tv_submit).visibility = VISIBLE
        }
    }

    /**
     * A submitted evaluation closes the screen.
     */
    override fun onSubmitSuccess() {
        finish()
    }

}
