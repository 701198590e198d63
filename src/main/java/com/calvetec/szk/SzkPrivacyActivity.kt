/*
 * Loads a markdown file from the app assets, named by the "name" intent extra, renders it with
 * Markwon into a TextView, and closes when the round-cornered button is tapped.
 */
package com.calvetec.szk

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import com.calvetec.R
import com.calvetec.utils.setRoundCorner
import io.noties.markwon.Markwon

class SzkPrivacyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_szk_privacy)
        val name = intent.getStringExtra("name")
        // If the name is missing or blank, the screen closes before any asset is opened.
        if (name.isNullOrBlank()) {
            finish()
            return
        }
        val tv = findViewById<TextView>(R.id.tv)
        val inputStream = assets.open(name)
        val md = inputStream.bufferedReader().use {
            it.readText()
        }
        val known = findViewById<TextView>(R.id.iKnow)
        // The corner radius is 6dp converted to pixels with the system display metrics; for
        // example, density 3 gives 18px.
        known.setRoundCorner(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics))
        known.setOnClickListener {
            finish()
        }

        Markwon.create(this)
            .setMarkdown(tv, md)
    }

}
