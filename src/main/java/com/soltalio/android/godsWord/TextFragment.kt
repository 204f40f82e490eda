/*
 * Builds the page for one reading. newInstance stores the reading in the fragment's arguments
 * under one key, and onCreateView reads it back from there. onCreateView then renders the
 * reading's description as HTML and applies the reading font size to that text view.
 */
package com.soltalio.android.godsWord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.soltalio.android.R
import com.soltalio.android.localDb.tables.ReadingBean
import com.soltalio.android.others.AppUtils

/**
 * One reading's page: its description as HTML, at the reading size.
 */
class TextFragment : Fragment() {

    companion object {
        private const val EXTRA_READING = "extra.reading"

        fun newInstance(bean: ReadingBean): TextFragment {
            return TextFragment().apply {
                // The reading is kept in the arguments Bundle rather than in a field, so the
                // framework restores it when it recreates the fragment.
                arguments = Bundle().apply { putSerializable(EXTRA_READING, bean) }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_text, container, false)
        val tvReadingText = view.findViewById<TextView>(R.id.tvReadingText)
        // Missing arguments or a missing key give a null bean, so a null description is passed on
        // as is.
        AppUtils.setHTMLString(tvReadingText, (arguments?.getSerializable(EXTRA_READING) as ReadingBean?)?.description)
        AppUtils.setFontSize(requireContext(), tvReadingText)
        return view
    }
}
