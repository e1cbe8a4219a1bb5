/*
 * Wraps a RecyclerView in a LinearLayout and shows rows with an icon, main text, sub text and a
 * selection marker. Construction inflates the layout and reads styled attributes into private
 * fields. It then chooses a three-column grid or a linear list and attaches an inner adapter that
 * starts empty. setDataSet swaps the adapter's array. onBindViewHolder reads the outer fields on
 * every bind to style each row, and sends clicks to the current listener, which is a no-op until
 * one is set.
 */
package com.github.shadowsocks.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.sodavpn.android.R

class IconedRecyclerView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {
    // Define default attribute values
    private var iconRes: Int? = 0
    /**
     * Size is in pixels from irv_textSize; 0 keeps the size set in the item layout.
     */
    private var textSize: Float = 0f
    /**
     * Resource ids here use 0 to mean the attribute was absent, so the layout default stays.
     */
    private var textColorRes: Int? = 0
    private var backgroundRes: Int? = 0
    /**
     * When false, the sub icon's tint list is cleared on API 21 and above.
     */
    private var tintEnabled: Boolean = true
    private var padding: Float = 0f
    /**
     * These are applied to the item row only when both vertical and horizontal are non-zero.
     */
    private var paddingVertical: Float = 0f
    private var paddingHorizontal: Float = 0f

    // Common view elements
    private val dataSet: Array<Item> = arrayOf()
    val recyclerView: RecyclerView
    private val adapter: ItemAdapter

    private var layoutManager: RecyclerView.LayoutManager

    /**
     * The default listener does nothing, so taps before setOnItemClickListener have no effect.
     */
    private var onItemClickListener: OnItemClickListener = DefaultOnItemClickListener()

    init {
        // Inflation must come before findViewById, because the inflated views are attached to this
        // layout.
        View.inflate(context, R.layout.layout_iconed_recycler_view, this)
        recyclerView = findViewById(R.id.recyclerView)

        var grid = false

        // Read attributes
        if (attributeSet != null) {
            // Styled attributes must be recycled, which is why the reads sit inside try/finally.
            val attrArray = context.theme.obtainStyledAttributes(
                attributeSet, R.styleable.IconedRecyclerView, 0, 0
            )

            try {
                iconRes = attrArray.getResourceId(R.styleable.IconedRecyclerView_irv_subIcon, 0)

                attrArray.getBoolean(R.styleable.IconedRecyclerView_irv_showIcon, false)

                textSize = attrArray.getDimension(R.styleable.IconedRecyclerView_irv_textSize, 0f)
                textColorRes =
                    attrArray.getResourceId(R.styleable.IconedRecyclerView_irv_textColor, 0)

                backgroundRes = attrArray.getResourceId(R.styleable.IconedRecyclerView_irv_itemBackground, 0)

                grid = attrArray.getBoolean(R.styleable.IconedRecyclerView_irv_grid, false)

                tintEnabled = attrArray.getBoolean(R.styleable.IconedRecyclerView_irv_tintEnabled, true)

                paddingVertical =
                    attrArray.getDimension(R.styleable.IconedRecyclerView_irv_paddingVertical, 0f)
                paddingHorizontal =
                    attrArray.getDimension(R.styleable.IconedRecyclerView_irv_paddingHorizontal, 0f)

            } finally {
                attrArray.recycle()
            }
        }

        // Grid mode always uses three columns.
        if (grid) {
            layoutManager = GridLayoutManager(context, 3)
        } else {
            layoutManager = LinearLayoutManager(context)
        }

        recyclerView.layoutManager = layoutManager

        // The adapter starts with the empty dataSet array, so no rows show until setDataSet is
        // called.
        adapter = ItemAdapter(dataSet)
        recyclerView.adapter = adapter
    }

    fun setDataSet(dataSet: Array<Item>) {
        // The whole array is replaced and notifyDataSetChanged is called, so every visible row is
        // rebound.
        adapter.setItems(dataSet)
    }

    fun setDivider(value: Int) {
        // Each call adds another decoration. If getDrawable returns null, the divider keeps its
        // default drawable.
        val divider = DividerItemDecoration(this.context, LinearLayout.VERTICAL)
        ContextCompat.getDrawable(this.context, value)?.let { divider.setDrawable(it) }
        recyclerView.addItemDecoration(divider)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        // Click lambdas read this property at click time, so a new listener also applies to rows
        // that are already bound.
        onItemClickListener = listener
    }

    inner class ItemAdapter(dataset: Array<Item>) :
        RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
        private var items: Array<Item> = dataset

        inner class ItemViewHolder(val container: ViewGroup) : RecyclerView.ViewHolder(container)

        /**
         * Holders are recycled, so the styling and content below are applied on every bind rather
         * than once per view.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val container = holder.container
            val item = items[position]

            if (backgroundRes != 0) {
                container.background = context.resources.getDrawable(backgroundRes!!)
            }

            if (padding != 0f) container.setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())

            val icon = container.findViewById<ImageView>(R.id.icon)
            val mainText = container.findViewById<TextView>(R.id.mainText)
            val subText = container.findViewById<TextView>(R.id.subText)
            val itemLayout = container.findViewById<RelativeLayout>(R.id.item)

            if (textSize != 0f) {
                mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                subText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }

            if (textColorRes != null && textColorRes != 0) {
                val textColor = context.resources.getColor(textColorRes!!)
                mainText.setTextColor(textColor)
                subText.setTextColor(textColor)
            }

            val subIcon = container.findViewById<ImageView>(R.id.subIcon)

            /**
             * Glide loads item.icon, a resource id, into the icon view, and the view is always
             * made visible.
             */
            Glide.with(icon).load(item.icon).into(icon)
            icon.visibility = View.VISIBLE

            mainText.text = item.mainText
            subText.text = item.subText

            if (iconRes != null && iconRes != 0) {
                subIcon.setImageResource(iconRes!!)
            }

            /**
             * The selected flag drives both the row's activated state and the sub icon; INVISIBLE
             * keeps the icon's space, so text stays aligned between rows.
             */
            if (item.selected) {
                container.isActivated = true
                subIcon.visibility = View.VISIBLE
            } else {
                container.isActivated = false
                subIcon.visibility = View.INVISIBLE
            }

            /**
             * imageTintList exists only from API 21; clearing it shows the sub icon in its own
             * colours.
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (!tintEnabled) subIcon.imageTintList = null
            }

            /**
             * Both values must be non-zero. For example, vertical 8 with horizontal 0 leaves the
             * row's padding as the layout sets it.
             */
            if (paddingVertical != 0f && paddingHorizontal != 0f) {
                itemLayout.setPadding(paddingHorizontal.toInt(), paddingVertical.toInt(), paddingHorizontal.toInt(), paddingVertical.toInt())
            }

            /**
             * A row whose recyclerName is "stop" is marked non-clickable and gets no new listener.
             * Other rows report the item and the position captured when the row was bound.
             */
            if (item.recyclerName == "stop") {
                container.isClickable = false
            } else {
                container.setOnClickListener {
                    onItemClickListener.onItemClick(item, position)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // attachToRoot is false because RecyclerView attaches the view itself. The root is
            // cast to ViewGroup so bind can look up its children.
            val adapterLayout = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_iconed_recycler_item,
                parent,
                false
            ) as ViewGroup
            return ItemViewHolder(adapterLayout)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun setItems(newItems: Array<Item>) {
            this.items = newItems
            notifyDataSetChanged()
        }
    }

    /**
     * Does nothing when called; the internal constructor limits creation to this module.
     */
    class DefaultOnItemClickListener internal constructor() : OnItemClickListener {
        override fun onItemClick(item: Item, position: Int) {
            // Do nothing
        }
    }

    /**
     * selected is a var that bind reads each time, so a change shows only after the row is
     * rebound, for example through setDataSet.
     */
    class Item(val icon: Int, val mainText: String, val subText: String, var selected: Boolean, val recyclerName: String)


    /**
     * Called with the bound item and its position when a clickable row is tapped.
     */
    interface OnItemClickListener {
        fun onItemClick(item: Item, position: Int)
    }
}
