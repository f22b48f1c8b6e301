package app.binding

/** The add-product track row under the name its holders use. */
typealias ItemAddProductBinding = ProfileItemBinding4
