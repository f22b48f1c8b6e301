package ui

import binding.FamilyProfileItemBinding
import com.galraro.R

/** Fills a row's text once it shows; [kind] 7 is a family profile's age under its name. */
class BindingTextAction(private val binding: Any, private val value: Int, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val row = binding as FamilyProfileItemBinding
        row.profileDescription.text = row.root.resources.getQuantityString(R.plurals.family_profile_age, value, value)
        return Unit
    }
}
