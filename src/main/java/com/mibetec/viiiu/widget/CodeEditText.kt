package com.mibetec.viiiu.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

/**
 * Input of the SMS verification code: digits only, at most [CODE_LENGTH] of them. The listener
 * hears every change and, once all digits are typed, the finished code.
 */
class CodeEditText : AppCompatEditText {

    interface OnCodeFinishListener {
        fun onTextChange(view: View?, content: String?)

        fun onComplete(view: View?, content: String?)
    }

    private var onCodeFinishListener: OnCodeFinishListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        androidx.appcompat.R.attr.editTextStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // A number input type also makes the field single line.
        inputType = InputType.TYPE_CLASS_NUMBER
        // The keyboard only offers digits, but pasted or set text passes through these filters too:
        // anything but 0-9 is dropped, then the text is cut to the code length.
        val digitFilter = InputFilter { source, start, end, _, _, _ ->
            val digits = source.subSequence(start, end).filter { it in '0'..'9' }
            if (digits.length == end - start) null else digits
        }
        filters = arrayOf(digitFilter, InputFilter.LengthFilter(CODE_LENGTH))

        doAfterTextChanged { editable ->
            val content = editable?.toString() ?: ""
            onCodeFinishListener?.onTextChange(this, content)
            if (content.length == CODE_LENGTH) {
                onCodeFinishListener?.onComplete(this, content)
            }
        }
    }

    fun setOnCodeFinishListener(listener: OnCodeFinishListener?) {
        onCodeFinishListener = listener
    }

    companion object {
        // The backend sends 6-digit codes.
        const val CODE_LENGTH = 6
    }
}
