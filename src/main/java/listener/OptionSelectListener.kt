package listener

/** Told of a health-record form row's new text and, for picked entries, their dictionary ids. */
interface OptionSelectListener {
    fun onOptionSelected(position: Int, text: String?, values: List<String>?)
}
