package com.fenrimex.jingle.business.grade

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewGroup
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.countrycode.CountryCodeAct
import com.fenrimex.jingle.business.main.MainAct
import com.fenrimex.jingle.model.bean.CountryBean
import kotlinx.android.synthetic.main.act_grade.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class GradeAct : BaseActivity<GradePresenter>(), GradeContract.View {

    private val pickerView: TimePickerView by lazy { createPickerView() }

    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }

    private var regions: List<CountryBean.RegionItem>? = null
    private var selectedSex: String? = null
    private var selectedSchool: String? = null

    private val regionNames: ArrayList<String> = ArrayList()

    companion object Starter {
        fun start(context: Context, isBack: Boolean = false) {
            val intent = Intent(context, GradeAct::class.java)
            intent.putExtra("isBack", isBack)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_grade
    }

    override fun initView() {
        setStatusBar(colorRes = R.color.white)

        iv_close.setOnClickListener {
            onBackPressed()
        }

        tv_birthday.setOnClickListener {
            if (isKeyboardShown()) {
                hideSoftInput(tv_birthday)
            }
            pickerView.d()
        }

        tv_area.setOnClickListener {
            CountryCodeAct.start(this, regionNames, 0)
        }

        et_nickname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    updateSubmitButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        et_grade.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    updateSubmitButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        rg_sex.setOnCheckedChangeListener { _, checkedId ->
            selectedSex = when (checkedId) {
                rb_sex_male.id -> rb_sex_male.text.toString()
                rb_sex_female.id -> rb_sex_female.text.toString()
                else -> null
            }
            updateSubmitButton()
        }

        rg_school.setOnCheckedChangeListener { _, checkedId ->
            selectedSchool = when (checkedId) {
                rb_school_public.id -> rb_school_public.text.toString()
                rb_school_international.id -> rb_school_international.text.toString()
                rb_school_abroad.id -> rb_school_abroad.text.toString()
                else -> null
            }
            updateSubmitButton()
        }

        // The non-null assertions rely on updateSubmitButton, which enables this button only when
        // both sex and school are selected.
        btn_complete.setOnClickListener {
            presenter?.submitGrade(
                et_nickname.text.trim().toString(), selectedSex!!, tv_birthday.text.trim().toString(),
                getRegionId(), selectedSchool!!, et_grade.text.trim().toString())
        }
    }

    override fun initData() {
        presenter?.fetchRegions()
    }

    /**
     * Nickname and grade are trimmed, so whitespace alone keeps the button disabled. Birthday and
     * area are only checked for non-empty because they are filled from the picker and from the
     * region screen.
     */
    private fun updateSubmitButton() {
        btn_complete.isEnabled = et_nickname.text.trim().isNotEmpty() &&
                selectedSex != null &&
                tv_birthday.text.isNotEmpty() &&
                tv_area.text.isNotEmpty() &&
                selectedSchool != null &&
                !TextUtils.isEmpty(et_grade.text.trim())
    }

    /**
     * Matches the displayed region name against the fetched list. It returns an empty id when no
     * region is picked, the list has not loaded yet, or no name matches.
     */
    private fun getRegionId(): String {
        val areaName = tv_area.text.toString()
        if (!TextUtils.isEmpty(areaName) && regions != null) {
            for (region in regions!!) {
                if (region.regionName == areaName) {
                    return region.id
                }
            }
        }
        return ""
    }

    private fun createPickerView(): TimePickerView {
        // The picker accepts 1 January 1900 through today and opens on 1 January 2000; Calendar
        // months start at 0, so month 0 is January.
        return TimePickerBuilder(this@GradeAct, OnTimeSelectListener { date, _ ->
            tv_birthday.text = dateFormat.format(date)
            updateSubmitButton()
        })
                .b(false).a(false)
                .setLabel("年", "月", "日", "", "", "")
                .setDecorView(this@GradeAct.window.decorView.findViewById<ViewGroup>(android.R.id.content))
                .c(ContextCompat.c(this@GradeAct, R.color.white))
                .b(ContextCompat.c(this@GradeAct, R.color.gray_959595))
                .a(ContextCompat.c(this@GradeAct, R.color.green_6DCDCD))
                .setRangDate(Calendar.getInstance().apply {
                    set(1900, 0, 1)
                }, Calendar.getInstance())
                .setDate(Calendar.getInstance().apply {
                    set(2000, 0, 1)
                })
                .build()
    }

    /**
     * Region names are appended in list order, so the indexes in regionNames line up with regions.
     */
    override fun showRegions(regions: List<CountryBean.RegionItem>) {
        this.regions = regions
        for (item in regions) {
            regionNames.add(item.regionName)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is the one passed to CountryCodeAct.start above. With no data returned,
        // the area and the button state stay unchanged.
        when (requestCode) {
            0 -> {
                data?.run {
                    tv_area.text = getStringExtra("country")
                    updateSubmitButton()
                }
            }
        }
    }

    override fun onSubmitSuccess() {
        exitPage()
    }

    /**
     * When the keyboard is open, the first back press only hides it, and a second press leaves the
     * page.
     */
    override fun onBackPressed() {
        if (isKeyboardShown()) {
            hideSoftInput()
        } else {
            exitPage()
        }
    }

    /**
     * When isBack is false, the default from start(), MainAct is opened before this page finishes.
     * When isBack is true, finishing simply returns to the caller.
     */
    private fun exitPage() {
        if (!intent.getBooleanExtra("isBack", false)) {
            MainAct.start(this)
        }
        finish()
    }

}
