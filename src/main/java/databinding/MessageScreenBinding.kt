package databinding

/** The reward message screen's binding: MessageBinding, under the name the activity imports. */
typealias MessageScreenBinding = app.binding.MessageBinding
