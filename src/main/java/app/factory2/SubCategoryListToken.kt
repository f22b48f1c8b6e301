/*
 * Declares another Gson type token capturing List<Category>, the same type as CategoryListToken.
 */
package app.factory2

import com.google.gson.reflect.TypeToken
import com.galraro.data.initialisation.model.Category

class SubCategoryListToken : TypeToken<List<Category>>()
