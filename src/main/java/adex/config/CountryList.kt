/*
 * Gives Gson a type token for reading a JSON list of countries.
 */
package adex.config

import com.galraro.data.otp.model.Country
import com.google.gson.reflect.TypeToken

class CountryList : TypeToken<List<Country>>()
