package app.di3

import okhttp3.OkHttpClient

/**
 * The build-dependent step of the OkHttp builders (kind 0: OkHttpBuilderFactory, kind 1:
 * OkHttpBuilderProvider). Its condition is off in this build, so the builder is left as it is.
 */
class ShowEmptyStateRunnable(val builder: OkHttpClient.Builder, val kind: Int)
