package utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/** This app's (or another installed package's) package info; throws NameNotFoundException when it is not installed. */
fun Context.packageInfo(packageName: String): PackageInfo = packageManager.getPackageInfo(packageName, 0)

/** The store that installed this app, or null when it was installed by hand. */
@Suppress("DEPRECATION")
fun PackageManager.installerName(context: Context): String? = getInstallerPackageName(context.packageName)
