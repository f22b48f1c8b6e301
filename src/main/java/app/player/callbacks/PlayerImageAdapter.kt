package app.player.callbacks

/** The artwork carousels' adapter of the player views, under the name they use. */
typealias PlayerImageAdapter = ProductAdapter

/** The artwork carousels' item holder ([PlayerImageAdapter] creates them), under the name they use. */
typealias PlayerImageViewHolder = ProductViewHolder
