package com.galraro.data.page

/**
 * A content container came back with no content: the content screen shows its empty view for it
 * rather than the error view.
 */
class ContentEmptyException : Exception("The content is empty")
