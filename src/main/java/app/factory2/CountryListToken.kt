/*
 * Declares a Gson type token that captures List<Country> for generic deserialization.
 */
package app.factory2

import com.google.gson.reflect.TypeToken
import com.galraro.data.otp.model.Country

class CountryListToken : TypeToken<List<Country>>()
