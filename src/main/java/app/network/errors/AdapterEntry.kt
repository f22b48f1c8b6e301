package app.network.errors
