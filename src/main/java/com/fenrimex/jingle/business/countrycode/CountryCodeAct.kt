/*
 * Lets the user pick an entry from a country list and returns it to the calling activity as a
 * result. The companion starters launch the screen for a result, optionally with a ready-made list
 * and a mode. initData reads the mode, builds the full list, and wires the sticky-header list, the
 * letter side bar and the search box. Taps on either the full list or the filtered search list go
 * through onCodeSelected, which trims the entry according to the mode, sets RESULT_OK and
 * finishes.
 */
package com.fenrimex.jingle.business.countrycode

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.CountryCodeAdapter
import com.fenrimex.jingle.adapter.CountryCodeSearchAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.base.Presenter
import kotlinx.android.synthetic.main.act_country_code.*
import java.io.Serializable
import java.util.ArrayList
import java.util.TreeMap

class CountryCodeAct: BaseActivity<Presenter>() {

    private var countryList: ArrayList<String>? = null
    private var hotList: List<String>? = null

    private lateinit var adapter: CountryCodeAdapter
    private var searchAdapter: CountryCodeSearchAdapter? = null

    companion object {
        private const val TYPE_CODE = 0 //过滤区号
        var TYPE_COUNTRY = 1 //过滤国别
            private set

        /**
         * Passes the caller's list, so loadCountryList uses it instead of dataMap, and fixes the
         * mode to TYPE_COUNTRY, so the result carries a country name.
         */
        fun startWithList(context: Activity, countryList: ArrayList<String>, requestCode: Int) {
            val intent = Intent(context, CountryCodeAct::class.java)
            intent.putExtra("list", countryList as Serializable)
            intent.putExtra("type", TYPE_COUNTRY)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * Sends no mode, so initData falls back to TYPE_CODE and the result carries the digits
         * after the plus sign.
         */
        fun start(context: Activity, requestCode: Int) {
            val intent = Intent(context, CountryCodeAct::class.java)
            context.startActivityForResult(intent, requestCode)
        }

        fun startWithType(context: Activity, type: Int, requestCode: Int) {
            val intent = Intent(context, CountryCodeAct::class.java)
            intent.putExtra("type", type)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private var type = TYPE_CODE

    /**
     * A TreeMap yields its entries in sorted key order, so countryList follows that order.
     */
    lateinit var dataMap: TreeMap<String, List<String>>

    override fun getLayoutId(): Int = R.layout.act_country_code

    override fun initView() {
        tv_cancel.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Order matters: the lists must exist before the adapter is built from them, and the side bar
     * searches the adapter's data, so it comes after setupRecyclerView.
     */
    override fun initData() {
        type = intent.getIntExtra("type", TYPE_CODE)
        loadCountryList()
        setupRecyclerView()
        setupSideBar()
        setupSearch()
    }

    private fun loadCountryList() {
        if (intent.hasExtra("list")) {
            countryList = intent.getSerializableExtra("list") as ArrayList<String>
        } else {
            hotList = dataMap[""]
            countryList = ArrayList()
            // Flattens every group of the map into one list in key order; this list also backs the
            // search filter.
            dataMap.entries.forEach {
                countryList?.addAll(it.value)
            }
        }
    }

    private fun setupRecyclerView() {
        rv_code.layoutManager = LinearLayoutManager(this)
        adapter = CountryCodeAdapter(countryList, hotList)
        rv_code.adapter = adapter
        rv_code.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
        adapter.setOnItemClickListener { _, _, position ->
            onCodeSelected(adapter.data[position])
        }
    }

    private fun setupSideBar() {
        quickSideBarView.setOnQuickSideBarTouchListener(object : OnQuickSideBarTouchListener {
            override fun onLetterChanged(letter: String, position: Int, y: Float) {
                quickSideBarTipsView.setText(letter, position, y)

                // Scrolls to the first entry that starts with the touched letter and puts it at
                // the top with offset 0; the match is case-sensitive, and if no entry matches the
                // list does not move.
                for (i in 0 until adapter.data.size) {
                    if ((adapter.data[i] as String).startsWith(letter)) {
                        scrollListTo(rv_code, i)
                        break
                    }
                }
            }

            override fun onLetterTouching(touch: Boolean) {
                quickSideBarTipsView.visibility = if (touch) View.VISIBLE else View.INVISIBLE
            }
        })
    }

    private fun scrollListTo(view: RecyclerView, position: Int) {
        (view.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }

    private fun setupSearch() {
        tv_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // An empty box brings back the full list; any text hides it and shows the filtered
                // list instead.
                if (s.isEmpty()) {
                    rl_code.visibility = View.VISIBLE
                    rv_search_code.visibility = View.GONE
                } else {
                    rl_code.visibility = View.GONE
                    rv_search_code.visibility = View.VISIBLE
                    filterCountries(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun filterCountries(countryName: String) {
        val filterList = ArrayList<String>()
        for (country in countryList!!) {
            // Case-insensitive substring match, so typing "an" keeps every entry that contains it
            // anywhere, not only at the start.
            if (country.toLowerCase().contains(countryName.toLowerCase())) {
                filterList.add(country)
            }
        }

        // The search list and its adapter are created on the first non-empty query; later queries
        // only swap the data.
        if (searchAdapter == null) {
            rv_search_code.layoutManager = LinearLayoutManager(this)
            searchAdapter = CountryCodeSearchAdapter(filterList)
            searchAdapter?.setOnItemClickListener { _, _, position ->
                onCodeSelected(searchAdapter!!.data[position])
            }
            rv_search_code.adapter = searchAdapter
        } else {
            searchAdapter!!.replaceData(filterList)
        }
    }

    private fun onCodeSelected(code: String) {
        val data = Intent()

        if (type == TYPE_CODE) {
            // Keeps what follows the first plus sign: "Spain +34" has the plus at index 6, so the
            // start is 7 and the result is "34"; with no plus sign indexOf returns -1, the start
            // becomes 0 and the whole entry is returned.
            val startIndex = code.indexOf("+") + 1
            val finalCode = code.substring(startIndex)
            data.putExtra("code", finalCode)
        } else if (type == TYPE_COUNTRY) {
            var finalCountry = code
            // Cuts before the plus sign and trims, so "Spain +34" becomes "Spain"; entries without
            // a plus sign pass through unchanged.
            if (code.contains("+")) {
                val lastIndex = code.indexOf("+")
                finalCountry = code.substring(0, lastIndex).trim()
            }
            data.putExtra("country", finalCountry)
        }

        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
