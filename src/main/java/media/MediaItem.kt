package media

/** A catalogue item that a product picker lists and previews (songs and videos of a search). */
interface MediaItem
