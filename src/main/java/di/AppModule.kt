package di

/**
 * The application module that AppComponent hands, as their parent, to the providers that build
 * the HTTP clients, Gson and the schedulers (app/di3). It holds nothing itself: the providers
 * take what they build from the other providers they are given.
 */
class AppModule
