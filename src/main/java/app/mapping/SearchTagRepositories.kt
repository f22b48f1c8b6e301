package app.mapping

import com.galraro.data.search.SearchRepository
import com.galraro.data.tag.TagRepository

/**
 * Holds the search and tag repositories that the advanced song search reads, as read-only
 * references.
 */
class SearchTagRepositories(val searchRepository: SearchRepository,
                            val tagRepository: TagRepository)
