/*
 * Lists the available tunnels as lines and returns the tapped one to the caller as the "LINE_KEY"
 * result extra. The caller may pass its current tunnel under the same key, and the row with the
 * same Area is marked selected. Rows are rebuilt from the Global.tunnelList LiveData each time it
 * changes. A tap is mapped back to a tunnel by its position in that list.
 */
package com.github.shadowsocks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.github.shadowsocks.database.Global
import com.github.shadowsocks.model.TunnelList
import com.github.shadowsocks.utils.getFlagResourceId
import com.github.shadowsocks.utils.getStatusBarHeight
import com.github.shadowsocks.widget.IconedRecyclerView
import net.sodavpn.android.R

class LineActivity : AppCompatActivity(), IconedRecyclerView.OnItemClickListener {
    private lateinit var titleView: TextView
    private lateinit var lineView: IconedRecyclerView
    /**
     * Tunnel passed in by the caller; it stays null when the extra is missing or not a TunnelList.
     */
    private var selectedTunnel: TunnelList? = null
    private val lineItems: ArrayList<IconedRecyclerView.Item> =
        ArrayList<IconedRecyclerView.Item>()


    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        titleView = findViewById(R.id.toolbar_title)
        toolbar.setPadding(0, getStatusBarHeight(this), 0, 0)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.menu_back_arrow)
        supportActionBar?.title = ""
        titleView.setText(R.string.lines)
        titleView.textSize = 18f
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun loadLines() {
        // Each change clears and rebuilds the rows in list order, so row positions match the
        // list's indices.
        Global.tunnelList.observe(this, Observer {
            lineItems.clear()
            it.forEach { tunnelList ->
                lineItems.add(
                    IconedRecyclerView.Item(
                        getFlagResourceId(this, tunnelList.Country),
                        tunnelList.Name.toString(),
                        "",
                        false,
                        "lineList"
                    )
                )
                // The row is matched by Area alone, so any tunnel sharing the selected Area is
                // also marked; with a null selection, a tunnel whose Area is null matches.
                if (tunnelList.Area == selectedTunnel?.Area) {
                    lineItems[lineItems.size - 1].selected = true
                }
            }
            lineView.setDataSet(lineItems.toTypedArray())
        })
        // Shows the current rows before the observer's first update, which may be an empty list.
        lineView.setDataSet(lineItems.toTypedArray())
        lineView.setOnItemClickListener(this)
        lineView.setDivider(R.drawable.line)
    }

    override fun onItemClick(
        item: IconedRecyclerView.Item,
        position: Int
    ) {
        // Relies on rows and list having the same order; if the LiveData has no value, the result
        // extra is null.
        val tunnel = Global.tunnelList.value?.get(position)
        setResult(Activity.RESULT_OK, Intent().putExtra("LINE_KEY", tunnel))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_line)
        lineView = findViewById(R.id.line_view)
        val lineKey = intent.getSerializableExtra("LINE_KEY")
        if (lineKey is TunnelList) {
            selectedTunnel = lineKey
        }

        initToolbar()
        loadLines()
    }


}
