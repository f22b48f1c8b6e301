/*
 * Declares a Gson type token that captures List<Category> for generic deserialization.
 */
package app.factory2

import com.google.gson.reflect.TypeToken
import com.galraro.data.initialisation.model.Category

class CategoryListToken : TypeToken<List<Category>>()
