package common

/** A list row with nothing to bind: TagItemViewHolder's plain form, under the name the adapters use. */
typealias SimpleViewHolder = app.callbacks.TagItemViewHolder
