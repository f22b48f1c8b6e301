package network

/** The builder of the app's HTTP client, under the TV player's name. */
typealias HttpClientBuilder = okhttp3.OkHttpClient.Builder
