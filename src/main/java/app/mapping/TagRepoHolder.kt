/*
 * Holds a TagRepository as its one public value, with no behavior.
 */
package app.mapping

import com.galraro.data.tag.TagRepository

class TagRepoHolder(
    val tagRepository: TagRepository
)
