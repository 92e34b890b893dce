/*
 * Reports uncaught exceptions and then restarts the app. uncaughtException turns the throwable
 * into a stack-trace string and posts it, with user, location and app fields, through its own
 * OkHttpClient. The failure and response callbacks both call saveError. saveError uses writeLog to
 * append the trace, with a device header, to errorlog.txt under LOG_DIRECTORY. writeLog's
 * completion callback runs restartApp, which relaunches the app's launch activity and kills the
 * current process.
 */
package com.jalnorex.common.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.text.TextUtils
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.http.DataEncryptInterceptorV2
import com.jalnorex.common.http.HttpClient
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class CrashHandler(
    context: CommonAppContext
) : Thread.UncaughtExceptionHandler {

    private val appContext: CommonAppContext = context
    /**
     * Built once per handler, with DataEncryptInterceptorV2 as its only interceptor.
     */
    private var httpClient: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(DataEncryptInterceptorV2())
                .build()

    companion object {
        // Resolved once when the companion is initialised, as <external
        // storage>/Android/data/<package>/crashLog.
        private val LOG_DIRECTORY = (Environment.getExternalStorageDirectory()
                .toString() + File.separator + "Android" + File.separator + "data" + File.separator
                + CommonAppContext.instance.packageName + File.separator + "crashLog")

        fun getLogDirectory(): String = LOG_DIRECTORY
    }

    /**
     * Produces the header lines written above each trace. The package info is looked up twice:
     * once for versionName and once for versionCode.
     */
    private fun buildDeviceInfo(): String {
        return buildString {
            append("model:").append(Build.MODEL).append("\n")
            append("sdkVersion:").append(Build.VERSION.SDK_INT).append("\n")
            append("androidVersion:").append(Build.VERSION.RELEASE).append("\n")
            append("versionName:").append(appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_ACTIVITIES).versionName).append("\n")
            append("versionCode:").append(appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode).append("\n")
        }
    }

    /**
     * use closes the PrintWriter after the string is captured, and any exception yields an empty
     * string.
     */
    private fun stackTraceToString(e: Throwable): String {
        val sw = StringWriter()
        return try {
            PrintWriter(sw).use { pw ->
                e.printStackTrace(pw)
                sw.toString()
            }
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Waits one second, then starts the launch intent of the fixed package. NEW_TASK is needed to
     * start an activity from a non-activity context, and CLEAR_TOP drops any activities above it.
     * killProcess then ends this process.
     */
    private fun restartApp() {
        try {
            Thread.sleep(1000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val intent = appContext.getPackageManager().getLaunchIntentForPackage("com.jalnorex.phonelive")!!
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        appContext.startActivity(intent)
        Process.killProcess(Process.myPid())
    }

    private fun saveError(error: String) {
        // restartApp is passed as the completion callback, so the restart follows once writing
        // finishes or fails.
        writeLog(error) {  restartApp() }
    }

    // Appends the report to errorlog.txt; `after` runs when the writer is closed or writing fails.
    private fun writeLog(content: String?, after: () -> Unit) {
        var writer: FileWriter? = null
        try {
            // An empty trace returns while writer is still null, so finally skips after and no
            // restart happens.
            if (TextUtils.isEmpty(content)) {
                return
            }
            val target = File(LOG_DIRECTORY + File.separator)
            if (!target.exists()) {
                target.mkdirs()
            }
            var logFile = File(LOG_DIRECTORY + File.separator + "errorlog.txt")
            if (!logFile.exists()) {
                logFile.createNewFile()
            }
            val length = logFile.length()
            // 10485760 bytes is 10 MiB. At that size the file is deleted, and the append-mode
            // FileWriter below recreates it empty, so the log starts over instead of growing past
            // that size.
            if (length >= 10485760) {
                logFile.delete()
            }
            writer = FileWriter(logFile, true)
            writer.write("\r\n")
            writer.write("*************************errorStart***************************")
            writer.write("\r\n")
            var header = buildDeviceInfo()
            writer.write(header)
            writer.write("\r\n")
            var message = content
            writer.write(message)
            writer.write("\r\n")
            // The record time uses the device's default time zone and locale.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            message = "记录时间:" + sdf.format(Date(System.currentTimeMillis()))
            writer.write(message)
            writer.write("\r\n")
            message = "*************************errorEnd***************************"
            writer.write(message)
            writer.write("\r\n")
        } catch (e: IOException) {
            // An IOException before the writer exists still runs after, so the app restarts even
            // when local logging fails.
            after()
            e.printStackTrace()
        } finally {
            if (writer != null) {
                try {
                    writer.close()
                    after()
                } catch (e: IOException) {
                    after()
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs on the crashing thread and returns right after enqueueing. saveError, and with it the
     * restart, runs only inside an OkHttp callback, and it runs whether the upload succeeds or
     * fails.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        val error = stackTraceToString(e)
        val uid = CommonAppConfig.getInstance().uid
        val token = CommonAppConfig.getInstance().token
        val province = CommonAppConfig.getInstance().province
        val countryCode = CommonAppConfig.getInstance().countryCode
        val city = CommonAppConfig.getInstance().city
        val version = CommonAppConfig.getInstance().appVersion
        // Values are read from CommonAppConfig and HttpClient at crash time, and the full stack
        // trace goes in the log field.
        val formBody = FormBody.Builder()
            .add("uid", uid)
            .add("token", token)
            .add("type", "2")
            .add("goodnum", "")
            .add("log", error)
            .add("logType", "7")
            .add("province", province)
            .add("country", countryCode)
            .add("channel", "google")
            .add("token", token)
            .add("lat", CommonAppConfig.getInstance().getLatitude().toString())
            .add("lng", CommonAppConfig.getInstance().getLongitude().toString())
            .add("city", city)
            .add("province", province)
            .add("lan", HttpClient.getInstance().mLanguage)
            .add("country", countryCode)
            .add("fid", HttpClient.getInstance().fid)
            .add("source", HttpClient.getInstance().source)
            .add("channel", "google")
            .add("token", token)
            .add("version", version)
            .build()
        // The URL is the log server host plus the app-log path. Token, uid, language, country and
        // version are also sent as headers.
        val request = Request.Builder()
            .addHeader("token", token)
            .addHeader("uid", uid)
            .addHeader("lang", HttpClient.getInstance().getLanguage())
            .addHeader("country", countryCode)
            .addHeader("version", HttpClient.getInstance().version)
            .url(CommonAppConfig.logServerHost + "/yyllog/api/log/appLog")
            .post(formBody)
            .build()
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                saveError(error)
            }

            override fun onResponse(call: Call, response: Response) {
                saveError(error)
            }
        })
    }
}
