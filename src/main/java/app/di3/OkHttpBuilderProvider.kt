package app.di3

import javax.inject.Provider as Provider2
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class OkHttpBuilderProvider : Provider2<OkHttpClient.Builder> {

    /**
     * Proveemos el builder de OkHttp con sus tiempos de espera
     */
    override fun get(): OkHttpClient.Builder {

        val builder = OkHttpClient().newBuilder()

        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        // callTimeout bounds the whole call, including retries and redirects, so the total stays
        // within 30 seconds even though the other limits add up to more.
        builder.callTimeout(30, TimeUnit.SECONDS)

        // Configuración condicional (ifTrue) que en esta compilación no se aplica
        ShowEmptyStateRunnable(builder, 1)

        return builder
    }
}
