package com.galraro.data.audiobook

/** The product picker's name for the stored-then-catalogue audiobook load. */
typealias AudiobookFunction = AudiobookLoader
