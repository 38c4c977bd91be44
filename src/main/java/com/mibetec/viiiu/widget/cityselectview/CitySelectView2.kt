/*
 * Shows every row in one RecyclerView, and the rows are rebuilt from plain lists whenever the data
 * or the search text changes. bindData stamps each city with a letter and a sort key, then sorts
 * the cities. showRows turns the sorted list, the hot cities and the located city into Row
 * entries. CityAdapter draws each Row by its type, and the hot cities sit in a nested grid with
 * its own adapter. The letter bar looks up a letter's position in the current rows, and taps go
 * out through the two listeners.
 */
package com.mibetec.viiiu.widget.cityselectview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mibetec.viiiu.databinding.ItemLayoutHotCityBinding
import com.mibetec.viiiu.databinding.ItemLayoutNormalBinding
import com.mibetec.viiiu.databinding.LayoutCitySelectViewBinding
import com.mibetec.viiiu.databinding.LayoutCurrentCityBinding
import com.mibetec.viiiu.databinding.LayoutHotViewBinding
import com.mibetec.viiiu.model.home.dto.CityItemDto
import java.util.Locale

/**
 * City picker: a search box, then one list holding the located city, the hot cities in a grid and
 * every city grouped under the first letter of its pinyin, with a letter bar to jump through it.
 */
class CitySelectView2 : FrameLayout {

    private val binding: LayoutCitySelectViewBinding
    private val layoutManager: LinearLayoutManager
    private val adapter = CityAdapter()

    private var cities: List<CityItemDto> = emptyList()
    private var hotCities: List<CityItemDto> = emptyList()
    private var locatedCity: CityItemDto? = null

    private var onCitySelectListener: ((CityItemDto) -> Unit)? = null
    private var onLocationListener: ((CityItemDto) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // attachToParent true adds the inflated layout to this FrameLayout at once, so nothing is
        // added by hand.
        binding = LayoutCitySelectViewBinding.inflate(LayoutInflater.from(context), this, true)

        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // The back button finishes the hosting activity even when the view was inflated with a
        // wrapped context. With no activity found, it does nothing.
        binding.ivBack2.setOnClickListener {
            findActivity()?.finish()
        }

        // Every edit rebuilds the rows and returns to the top, since the old scroll position
        // belongs to the old list.
        binding.edSearch.doAfterTextChanged {
            showRows()
            layoutManager.scrollToPosition(0)
        }

        // The large letter is shown only while the bar is touched: it is made visible on each
        // letter change and hidden when the touch ends.
        binding.tvIndex.visibility = View.GONE
        binding.fastIndexView.setOnLetterChangeListener { letter ->
            binding.tvIndex.text = letter
            binding.tvIndex.visibility = View.VISIBLE
            // A letter with no cities jumps to the next letter that has some. -1, meaning no
            // header at or after it, leaves the list where it is.
            val position = adapter.positionOfLetter(letter)
            if (position >= 0) {
                // Offset 0 puts the letter's header at the very top, not just somewhere in view.
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
        binding.fastIndexView.setOnTouchEndListener {
            binding.tvIndex.visibility = View.GONE
        }
    }

    fun setSearchTips(tips: String) {
        binding.edSearch.hint = tips
    }

    /**
     * Called with the tapped city of the hot grid or of the letter list.
     */
    fun setOnCitySelectListener(listener: (CityItemDto) -> Unit) {
        onCitySelectListener = listener
    }

    /**
     * Called with the located city when its row is tapped.
     */
    fun setOnLocationListener(listener: (CityItemDto) -> Unit) {
        onLocationListener = listener
    }

    /**
     * Shows [all] grouped by letter, with the [hot] grid and the [located] row above them when
     * given. Each city of [all] gets its letter as sortName and its lower-case pinyin as sortId.
     */
    fun bindData(all: List<CityItemDto>, hot: List<CityItemDto>?, located: CityItemDto?) {
        // The DTOs are changed in place, so the caller's objects carry the new sortName and
        // sortId. For example, pinyin " beijing " gives "B" and "beijing", while an empty pinyin
        // or one starting with a digit gives "#".
        all.forEach { city ->
            val pinyin = textOf(city.pinyin).trim()
            val first = pinyin.firstOrNull()?.uppercaseChar()
            city.sortName = if (first != null && first in 'A'..'Z') first.toString() else "#"
            city.sortId = pinyin.lowercase(Locale.ROOT)
        }
        // A sortName not found in LETTERS gets index -1 and sorts before all the others.
        cities = all.sortedWith(
            compareBy<CityItemDto> { FastIndexView.LETTERS.indexOf(it.sortName) }
                .thenBy { it.sortId }
        )
        // A null hot list is kept as empty, so showRows leaves out the hot row.
        hotCities = hot ?: emptyList()
        locatedCity = located
        // Rows follow the current search text, so binding while a search is typed shows only its
        // matches.
        showRows()
    }

    /**
     * Rebuilds the rows for the current search text. While it is not blank, only the matching
     * cities are listed, and the located and hot sections are left out.
     */
    private fun showRows() {
        // Text made only of spaces counts as no search.
        val key = binding.edSearch.text?.toString()?.trim() ?: ""
        val rows = ArrayList<Row>()
        if (key.isEmpty()) {
            locatedCity?.let { rows.add(Row(TYPE_LOCATED, city = it)) }
            if (hotCities.isNotEmpty()) {
                // One row stands for the whole hot grid and carries no city.
                rows.add(Row(TYPE_HOT))
            }
        }
        // Starting from "" makes the first city kept open a header, and each change of sortName
        // adds another. Because cities are sorted by letter, each letter gets one header; Anshan,
        // Baoding and Beijing give A, Anshan, B, Baoding, Beijing.
        var letter = ""
        for (city in cities) {
            // A city stays when its name or its pinyin contains the key, ignoring case, so "jing"
            // keeps both Beijing and Nanjing.
            if (key.isNotEmpty() &&
                !textOf(city.name).contains(key, ignoreCase = true) &&
                !textOf(city.pinyin).contains(key, ignoreCase = true)
            ) {
                continue
            }
            if (city.sortName != letter) {
                letter = city.sortName
                rows.add(Row(TYPE_LETTER, letter = letter))
            }
            rows.add(Row(TYPE_CITY, city = city))
        }
        // The adapter's setter calls notifyDataSetChanged, so this one assignment redraws the
        // list.
        adapter.data = rows
    }

    // Values parsed from JSON may be null even where the type says otherwise.
    private fun textOf(value: String?): String = value ?: ""

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity, and returns null when the chain
     * ends in a context that is not a wrapper.
     */
    private fun findActivity(): Activity? {
        var ctx: Context? = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * Converts dp to pixels for this screen, dropping the fraction; 15 dp at density 2 gives 30
     * px.
     */
    private fun dp(value: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics
        ).toInt()
    }

    /**
     * One row of the list: [letter] is set for TYPE_LETTER, [city] for TYPE_LOCATED and TYPE_CITY.
     */
    private class Row(val type: Int, val letter: String = "", val city: CityItemDto? = null)

    /**
     * An inner class, so rows can read hotCities and the view's listeners.
     */
    private inner class CityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Each set replaces the whole list and redraws everything; there is no diffing.
         */
        var data: List<Row> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Position of the row of [letter], or of the next letter in bar order that has cities;
         * -1 when there is none.
         */
        fun positionOfLetter(letter: String): Int {
            // A letter not in LETTERS gives -1, and then the first header row of any letter
            // matches.
            val order = FastIndexView.LETTERS.indexOf(letter)
            // Headers appear in bar order because cities are sorted the same way. The first match
            // is therefore the nearest letter at or after the touched one; touching C with no C
            // cities returns D's header if one exists.
            return data.indexOfFirst {
                it.type == TYPE_LETTER && FastIndexView.LETTERS.indexOf(it.letter) >= order
            }
        }

        /**
         * The view type is the Row type, so each holder class belongs to one of the four
         * constants.
         */
        override fun getItemViewType(position: Int) = data[position].type

        override fun getItemCount() = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Any unknown type falls through to the city row layout.
            return when (viewType) {
                TYPE_LOCATED -> LocatedHolder(LayoutCurrentCityBinding.inflate(inflater, parent, false))
                TYPE_HOT -> {
                    val holder = HotHolder(LayoutHotViewBinding.inflate(inflater, parent, false))
                    // The hot grid shows three cities per row. Nested scrolling is turned off on
                    // this inner list.
                    holder.binding.recyclerView.layoutManager = GridLayoutManager(parent.context, 3)
                    holder.binding.recyclerView.isNestedScrollingEnabled = false
                    holder.binding.recyclerView.adapter = holder.hotAdapter
                    holder
                }
                TYPE_LETTER -> {
                    val textView = TextView(parent.context)
                    textView.layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    textView.setPadding(dp(15), dp(6), dp(15), dp(6))
                    // Kotlin reads these hex ARGB literals as Long, and toInt() turns each into
                    // the color int Android takes.
                    textView.setBackgroundColor(0xFFF5F5F5.toInt())
                    textView.setTextColor(0xFF999999.toInt())
                    textView.textSize = 14f
                    LetterHolder(textView)
                }
                else -> CityHolder(ItemLayoutNormalBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = data[position]
            when (holder) {
                is LocatedHolder -> {
                    // showRows always gives this type a city; a null one leaves the holder
                    // untouched.
                    val city = row.city ?: return
                    holder.binding.tvCurrentCity.text = city.name
                    // The text is given the listener too, in case the layout makes it clickable.
                    val click = View.OnClickListener { onLocationListener?.invoke(city) }
                    holder.binding.root.setOnClickListener(click)
                    holder.binding.tvCurrentCity.setOnClickListener(click)
                }
                is HotHolder -> holder.hotAdapter.data = hotCities
                is LetterHolder -> holder.textView.text = row.letter
                is CityHolder -> {
                    val city = row.city ?: return
                    holder.binding.tvCity.text = city.name
                    // New listeners are set on every bind, so a recycled holder calls back with
                    // its current city and not its previous one.
                    val click = View.OnClickListener { onCitySelectListener?.invoke(city) }
                    holder.binding.root.setOnClickListener(click)
                    holder.binding.tvCity.setOnClickListener(click)
                }
            }
        }
    }

    /**
     * An inner class, so taps reach the view's onCitySelectListener, the same listener the letter
     * list uses.
     */
    private inner class HotAdapter : RecyclerView.Adapter<HotCityHolder>() {

        var data: List<CityItemDto> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotCityHolder {
            return HotCityHolder(
                ItemLayoutHotCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: HotCityHolder, position: Int) {
            val city = data[position]
            holder.binding.tvCity.text = city.name
            val click = View.OnClickListener { onCitySelectListener?.invoke(city) }
            holder.binding.root.setOnClickListener(click)
            holder.binding.tvCity.setOnClickListener(click)
        }

        override fun getItemCount() = data.size
    }

    private class LocatedHolder(val binding: LayoutCurrentCityBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class HotHolder(val binding: LayoutHotViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder owns one HotAdapter. It is set on the grid in onCreateViewHolder and
         * refilled on each bind.
         */
        val hotAdapter = HotAdapter()
    }

    private class LetterHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private class CityHolder(val binding: ItemLayoutNormalBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class HotCityHolder(val binding: ItemLayoutHotCityBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * These values only have to differ, because they serve as both the Row type and the view type.
     */
    companion object {
        private const val TYPE_LOCATED = 1
        private const val TYPE_HOT = 2
        private const val TYPE_LETTER = 3
        private const val TYPE_CITY = 4
    }
}
