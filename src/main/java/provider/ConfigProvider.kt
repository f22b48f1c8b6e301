package provider

/**
 * What the player views' presenters are handed as their dependencies (the component's config
 * provider); app.mapping.SyncDependencies is the one the app builds.
 */
interface ConfigProvider
