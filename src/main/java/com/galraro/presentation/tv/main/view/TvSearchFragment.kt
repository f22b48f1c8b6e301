package com.galraro.presentation.tv.main.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.notification2.ViewUtils
import com.galraro.R
import com.galraro.presentation.search.view.SearchActivity

/**
 * The TV landing's search tab: a search field, which the tab strip's focus goes down into; a
 * query sent from it opens the app's search screen with it ("search_query"), which lists and
 * plays what it finds.
 */
class TvSearchFragment : Fragment() {

    private var field: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val field = EditText(context)
        field.hint = getString(R.string.search)
        field.isSingleLine = true
        field.imeOptions = EditorInfo.IME_ACTION_SEARCH
        field.setOnEditorActionListener { view, actionId, _ ->
            val query = view.text.toString().trim()
            if (actionId != EditorInfo.IME_ACTION_SEARCH || query.isEmpty()) return@setOnEditorActionListener false
            startActivity(Intent(context, SearchActivity::class.java).putExtra("search_query", query))
            true
        }
        this.field = field
        val root = LinearLayout(context)
        root.id = R.id.container_search
        root.orientation = LinearLayout.VERTICAL
        root.addView(field, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    override fun onDestroyView() {
        field = null
        super.onDestroyView()
    }

    /** Puts the focus in the search field with the keyboard up ([show]), or puts the keyboard away. */
    fun showKeyboard(show: Boolean) {
        val field = field ?: return
        if (show) {
            field.requestFocus()
            ViewUtils.showKeyboard(field)
        } else {
            ViewUtils.hideKeyboard(field)
        }
    }
}
