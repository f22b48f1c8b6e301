package app.text

import android.widget.EditText

/** The edit text whose input a dispatching kind watches. */
class EditTextHelper(val editText: EditText)
