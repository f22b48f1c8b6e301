/*
 * Holds the settings for one ad exchange client: its base URL and the identifiers sent with
 * requests.
 */
package adex.config

data class AdexConfiguration(
        val baseUrl: String,
        val customerId : String,
        val adTagId : String,
        val appType : String,
        val appName : String,
        val businessUnit : String,
        val dataSource : String,
        val partnerId : String
)
