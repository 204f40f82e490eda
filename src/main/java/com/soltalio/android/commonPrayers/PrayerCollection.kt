/*
 * Shows the prayers of one main category, with a row of subcategory headings on top, a list of
 * content rows below and a search box that filters rows by title. Database reads, subcategory
 * switches and search scans run on backgroundThread, and their results reach the adapter through
 * mainThread or a view post. tempContents holds every row of the current subcategory and contents
 * holds what the adapter shows. A search narrows contents from tempContents, and an empty query
 * copies tempContents back. Dictionary subcategories are reshaped so that each paragraph becomes
 * its own row, sorted by title.
 */
package com.soltalio.android.commonPrayers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.soltalio.android.R
import com.soltalio.android.base.AppTextWatcher
import com.soltalio.android.base.BaseActivity
import com.soltalio.android.localDb.AppDataBase
import com.soltalio.android.localDb.tables.ContentItem
import com.soltalio.android.localDb.tables.MainCategoryBean
import com.soltalio.android.others.AppUtils
import com.soltalio.android.others.Callback

class PrayerCollection : BaseActivity() {

    /**
     * Created in getAllPrayer over contents, so it stays null until onCreate reaches that call;
     * every use goes through a safe call.
     */
    private var contentAdapter: PrayerAdapter? = null
    /**
     * Read from the launch extra in onCreate; when the extra is missing, a default
     * MainCategoryBean supplies the name and id.
     */
    private lateinit var mainCategoryBean: MainCategoryBean
    /**
     * The list the adapter was built on; it is changed in place and never reassigned, so the
     * adapter always reads this same instance.
     */
    private val contents: MutableList<ContentItem> = mutableListOf()
    /**
     * Full rows of the current subcategory; a search reads it without changing it, so clearing the
     * query can restore every row.
     */
    private val tempContents: MutableList<ContentItem> = mutableListOf()

    companion object {
        private const val EXTRA_DATA = "extra.data"

        // Passes the category as a parcelable extra under EXTRA_DATA, which onCreate reads back.
        fun start(context: Context, mainCategoryBean: MainCategoryBean) {
            val intent = Intent(context, PrayerCollection::class.java)
            intent.putExtra(EXTRA_DATA, mainCategoryBean)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_prayer)
        mainCategoryBean = intent?.getParcelableExtra(EXTRA_DATA) ?: MainCategoryBean()
        findViewById<TextView>(R.id.tvToolbarTitle).text = mainCategoryBean.name
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.ivToogle)?.setOnClickListener { toggleFont() }
        (findViewById<RecyclerView>(R.id.rvPrayer).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
        findViewById<RecyclerView>(R.id.rvPrayer).setHasFixedSize(true)
        // Runs before the search listener is attached, and the adapter is assigned synchronously
        // inside it, so the adapter already exists when text first changes.
        getAllPrayer(mainCategoryBean.id)

        findViewById<EditText>(R.id.etSearchView)?.addTextChangedListener(object : AppTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Every change to the query, whether it empties the box or not, drops the
                // adapter's selected position first.
                contentAdapter?.clearSelectedPosition()
                // An empty query restores the rows in their stored order, without the title sort
                // that a non-empty query applies.
                if (AppUtils.isEmpty(s?.toString())) {
                    contents.clear()
                    contents.addAll(tempContents)
                    contentAdapter?.notifyDataSetChanged()
                } else {
                    backgroundThread.execute(object : Runnable {
                        override fun run() {
                            // Matches are gathered apart; only the main thread changes the rows,
                            // so searches running at once do not mix their results.
                            val found = mutableListOf<ContentItem>()
                            tempContents.forEach {
                                // The match ignores case and may fall anywhere in the title; for
                                // example, the query "lord" matches "The Lord's Prayer".
                                if (it.title.contains(s!!, true)) {
                                    found.add(it)
                                }
                            }

                            mainThread.execute(object : Runnable {
                                override fun run() {
                                    contents.clear()
                                    contents.addAll(found)
                                    // Results are ordered by title, unlike the order_no order used
                                    // when a subcategory loads.
                                    contents.sortBy { it.title }
                                    contentAdapter?.notifyDataSetChanged()
                                }
                            })
                        }
                    })
                }
            }
        })
    }

    /**
     * Queries the database directly, so callers here run it only on backgroundThread; each caller
     * treats a null result as an empty list.
     */
    fun getSubCategoryContents(subCategoryId: Int): List<ContentItem>? {
        return AppDataBase.get().contentItemDao().getAllItemById(subCategoryId)
    }

    /**
     * Binds an adapter to the still-empty contents at once. It then fills both lists off the main
     * thread and builds the heading row on the main thread.
     */
    private fun getAllPrayer(mainCategoryId: Int) {
        contentAdapter = PrayerAdapter(this, contents)
        findViewById<RecyclerView>(R.id.rvPrayer).adapter = contentAdapter
        backgroundThread.execute(object : Runnable {
            override fun run() {
                val subCategories = AppDataBase.get().subCategoryDao().getAllItemById(mainCategoryId).toMutableList()
                if (!subCategories.isEmpty()) {
                    // The first subcategory by order_number, the first heading, loads first. With
                    // no subcategories, nothing loads and no headings appear.
                    subCategories.sortBy { it.order_number }
                    // Subcategories with order_number values 2, 1 and 3 sort to 1, 2, 3, so the
                    // one numbered 1 loads first.
                    tempContents.addAll(getSubCategoryContents(subCategories[0].id) ?: mutableListOf())
                    tempContents.sortBy { it.order_no }
                    // contents is filled on the background thread here, but the adapter is
                    // notified only in the main-thread block below.
                    contents.addAll(tempContents)
                    mainThread.execute(object : Runnable {
                        override fun run() {
                            findViewById<RecyclerView>(R.id.rvPrayerHeading).adapter =
                                    CommonPrayerHeadingAdapter(subCategories, object : Callback<Int>() {
                                        override fun onSuccess(selectedSubCategoryPosition: Int) {
                                            // Both lists are emptied before the newly chosen
                                            // subcategory's rows load into them, and the adapter
                                            // is told at once, so no old row is bound or scrolled to.
                                            contents.clear()
                                            tempContents.clear()
                                            contentAdapter?.notifyDataSetChanged()
                                            findViewById<RecyclerView>(R.id.rvPrayerHeading).scrollToPosition(selectedSubCategoryPosition)
                                            backgroundThread.execute(object : Runnable {
                                                override fun run() {
                                                    tempContents.addAll(getSubCategoryContents(subCategories[selectedSubCategoryPosition].id) ?: mutableListOf())
                                                    tempContents.sortBy { it.order_no }
                                                    // The type is set before rows are added, so that
                                                    // subType can choose between the dictionary split
                                                    // and a plain copy.
                                                    contentAdapter?.setSubCateType(subCategories[selectedSubCategoryPosition].type)
                                                    if (contentAdapter?.subType == Type.DICTIONARY) {
                                                        splitItemsForDictionary()
                                                    } else {
                                                        contents.addAll(tempContents)
                                                    }
                                                    // post runs the notify on the main thread after the
                                                    // new rows are in place.
                                                    findViewById<RecyclerView>(R.id.rvPrayer).post(object : Runnable {
                                                        override fun run() {
                                                            // The type is set again just before notifying, so
                                                            // binding uses the chosen subcategory's type.
                                                            contentAdapter?.setSubCateType(subCategories[selectedSubCategoryPosition].type)
                                                            contentAdapter?.notifyDataSetChanged()
                                                        }
                                                    })
                                                }
                                            })
                                        }
                                    })
                            // The first subcategory's type decides whether the initial rows are
                            // split; if so, splitItemsForDictionary replaces the unsplit rows
                            // already in contents.
                            contentAdapter?.setSubCateType(subCategories[0].type)
                            if (contentAdapter?.subType == Type.DICTIONARY) splitItemsForDictionary()
                            contentAdapter?.notifyDataSetChanged()
                        }
                    })
                }
            }
        })
    }

    // Splits each entry's HTML into one item per paragraph, titled by its text without tags.
    internal fun splitItemsForDictionary() {
        val tempList = mutableListOf<String>()
        // Splitting on "</p>" turns "<p>a</p><p>b</p>" into "<p>a", "<p>b" and a trailing "",
        // which is dropped so that no empty row shows.
        tempContents.forEach { item -> tempList.addAll(item.description.split("</p>").filter { it.isNotBlank() }) }
        // The original entries are dropped, so tempContents now holds only the paragraph items,
        // and an empty search later restores these split rows.
        tempContents.clear()

        tempList.forEach { des ->
            ContentItem()
                    .apply {
                        // For example, "<p><b>Amen</b>" becomes the description "<b>Amen</b>" and
                        // the title "Amen".
                        description = des.replace("<p>", "")
                                .replace("</p>", "")
                        // Removes every tag, so the title is plain text for searching and sorting.
                        title = des.replace("<[^>]*>".toRegex(), "")
                    }.also { tempContents.add(it) }
        }

        // Sorting uses the plain-text title, so inline tags do not change the order.
        tempContents.sortBy { it.title }
        contents.clear()
        contents.addAll(tempContents)
    }

    /**
     * Compares the string exactly, so case matters: "Dictionary" returns false.
     */
    fun isDictionary(type: String): Boolean = type == "dictionary"

    /**
     * Rebinds every row so that they are drawn again after the font size changes.
     */
    override fun setReadingFontSize(size: Float) {
        contentAdapter?.notifyDataSetChanged()
    }
}
