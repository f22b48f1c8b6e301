package com.galraro.data.album

/** The constant-list step (ConstantListFunction) under the name the collection steps build it by. */
typealias AlbumListMapper = ConstantListFunction
