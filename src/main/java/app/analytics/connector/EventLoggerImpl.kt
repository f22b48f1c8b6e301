package app.analytics.connector

import com.google.firebase.analytics.connector.AnalyticsConnector

/** Logs an event with its origin into Firebase Analytics, through the served connector. */
typealias EventLoggerImpl = AnalyticsConnector
