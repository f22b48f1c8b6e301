// The library's own code that R8 merged into ServiceFactory; no project code creates these kinds (its
// callers pass the provider kinds 5-12). Left out of the build because they copy the internals of
// CleverTap's variables cache (kind 2) and WorkManager's worker wrapper builder (kind 13).
package app.factory

import A2.IntentActionHandler
import A2.TaskRunner
import A7.DispatchTask
import app.dranera.ActionCallback
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.clevertap.android.sdk.Logger
import O5.ResourceUtils
import a.ActionBarCompat
import androidx.work.impl.WorkDatabase
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.StorageHelper as CleverTapUtils
import kotlin.jvm.functions.Function0
import androidx.work.Configuration
import app.work2.RuntimeExtras
import androidx.work.impl.foreground.ForegroundProcessor
import android.content.Context
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

private const val TAG = "variables"

/**
 * Holds one of two unrelated roles, chosen by the constructor and recorded in kind. The eight
 * untyped slots mean different things for each kind, so each method casts them to what its kind
 * stores and should be called only on an instance built for that kind.
 */
class ServiceFactoryLibraryKinds {
  val kind: Int
  var first: Any? = null
  var second: Any? = null
  var third: Any? = null
  var fourth: Any? = null
  var fifth: Any? = null
  var sixth: Any? = null
  var seventh: Any? = null
  var eighth: Any? = null

  /**
   * Kind 2 layout: first holds stored values, second the registered names keyed by String, third
   * the context for storage reads, fourth the task runner for downloads, fifth the config that
   * keys storage, and eighth the latest diffs. sixth receives the merged map later.
   */
  constructor(cleverTapConfig: CleverTapInstanceConfig, context: Context, taskRunner: TaskRunner) {
    kind = 2
    first = HashMap<Any?, Any?>()
    second = ConcurrentHashMap<String, Any>()
    HashMap<Any?, Any?>()
    sixth = null
    seventh = null
    eighth = HashMap<Any?, Any?>()
    third = context
    fifth = cleverTapConfig
    fourth = taskRunner
  }

  /**
   * Kind 13 layout: the slots first through sixth hold the remaining arguments in order, seventh
   * holds the application context taken from context, and eighth a new RuntimeExtras.
   */
  constructor(
      context: Context,
      configuration: Configuration,
      workTaskExecutor: TaskExecutor,
      foregroundProcessor: ForegroundProcessor,
      workDatabase: WorkDatabase,
      workSpec: WorkSpec,
      tags: ArrayList<*>
  ) {
    kind = 13
    first = configuration
    second = workTaskExecutor
    third = foregroundProcessor
    fourth = workDatabase
    fifth = workSpec
    sixth = tags
    val applicationContext: Context = context.applicationContext
    seventh = applicationContext
    eighth = RuntimeExtras(0)
  }

  /**
   * A null diffs leaves every slot unchanged. Otherwise eighth and sixth are replaced before the
   * name check, so they keep the new values even when the check throws.
   */
  fun applyVariableDiffs(diffs: HashMap<*, *>?, variableNames: HashMap<*, *>) {
    logVariables("applyVariableDiffs() called with: diffs = [" + diffs + "]")

    if (diffs != null) {
      eighth = diffs

      // merge the stored values with the diffs
      sixth = ResourceUtils.merge(first as HashMap<*, *>, diffs)

      logVariables("applyVariableDiffs: updated value of merged=[" + sixth + "]")

      // any name that is already registered is rejected
      @Suppress("UNCHECKED_CAST")
      val registered = second as ConcurrentHashMap<String, *>
      for (e in variableNames.entries) {
        val name = e.key as String
        if (registered[name] != null) {
          throw ClassCastException()
        }
      }
    }
  }

  /**
   * Reads the cached diffs as JSON text from storage, under a key suffixed for this config. It
   * returns "{}" when nothing is stored.
   */
  fun loadCachedData(): String {
    val varCacheKey = CleverTapUtils.storageKeyWithSuffix(fifth as CleverTapInstanceConfig,
        "variablesKey")
    val str: String = CleverTapUtils.getString(third as Context, varCacheKey, "{}")
    logVariables("VarCache loaded cache data:\n" + str)
    return str
  }

  /**
   * Synchronized with runPendingCallback on this instance. The steps run in order: read the cache,
   * turn it into a map, merge it, then download. An exception in any step is logged under TAG and
   * not rethrown, so callbackForVarsLoad does not run in that case.
   */
  @Synchronized
  fun loadVariables(callbackForVarsLoad: Function0<Unit>) {
    try {
      val localVariableDiffs = ActionBarCompat.jsonToMap(loadCachedData())
      @Suppress("UNCHECKED_CAST")
      val localMergedVariables = HashMap<String, Any?>(second as ConcurrentHashMap<String, *>)
      applyVariableDiffs(localVariableDiffs, localMergedVariables)
      downloadFiles(localMergedVariables, callbackForVarsLoad)
    } catch (e: Exception) {
      Logger.d(TAG, "Could not load variable diffs.\n", e)
    }
  }

  /**
   * An empty map returns without running the callback. Otherwise the callback runs at once when
   * the download list is empty, or is wrapped and handed to the task runner along with the files.
   */
  fun downloadFiles(localMergedVariables: HashMap<*, *>, callbackForVarsLoad: Function0<Unit>) {
    if (localMergedVariables.isEmpty()) {
      logVariables(
          ("There are no variables registered by the client. Not downloading files & posting global callbacks"))
      return
    }
    val skippedMessage = StringBuilder(
        "Skipped these file vars cause urls are not present :\n")
    val willDownloadMessage = StringBuilder(
        "Adding these files to download :\n")
    val filesToDownload = ArrayList<String>()

    // any name that is already registered is rejected
    @Suppress("UNCHECKED_CAST")
    val registered = second as ConcurrentHashMap<String, *>
    for (e in localMergedVariables.entries) {
      val name = e.key as String
      if (registered[name] != null) {
        throw ClassCastException()
      }
    }

    logVariables(skippedMessage.toString())
    logVariables(willDownloadMessage.toString())

    if (filesToDownload.isEmpty()) {
      callbackForVarsLoad.invoke()
      return
    }
    val callbackForDownloadedFiles = ActionCallback(1, callbackForVarsLoad)
    val taskRunner = fourth as TaskRunner
    taskRunner.download(filesToDownload, callbackForDownloadedFiles, IntentActionHandler(3),
        IntentActionHandler(4))
  }

  /**
   * Runs the callback stored in seventh, if one is set, while holding this instance's lock.
   */
  @Synchronized
  fun runPendingCallback() {
    val callback = seventh as DispatchTask?
    if (callback != null) {
      callback.run()
    }
  }

  companion object {

    @JvmStatic
    fun logVariables(m: String) {
      Logger.v(TAG, m)
    }
  }
}
