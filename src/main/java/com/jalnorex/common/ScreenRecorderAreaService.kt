/*
 * Takes one screenshot of the device screen through a media projection, hands the bitmap to
 * CommonAppConfig and then stops itself. onStartCommand reads the screen size and density into
 * fields and builds an ImageReader of that size. If the start intent carries projection data, it
 * goes foreground and obtains the MediaProjection. scheduleCapture then posts two main-looper
 * tasks: a virtual display mirroring into the reader's surface after 10 ms, and a frame read after
 * 100 ms. captureScreenshot trims row padding and empty edge columns before saving, and onDestroy
 * releases the display, the projection and the reader in that order.
 */
package com.jalnorex.common

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.DensityUtils

class ScreenRecorderAreaService : Service() {
    private var mediaProjection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var windowManager: WindowManager? = null
    /**
     * Both screen sizes are filled by initDisplay and size both the ImageReader and the virtual
     * display, so every frame has these dimensions.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    private var imageReader: ImageReader? = null
    private var displayMetrics: DisplayMetrics? = null
    private var densityDpi = 0
    /**
     * Upper bound on the saved bitmap's width, set to the screen width on each start command.
     */
    private var cropWidth = 0
    /**
     * Bound to the main looper, so the display creation, the capture and any retry all run on the
     * main thread in the order they were posted.
     */
    private var handler = Handler(Looper.getMainLooper())

    private val tag = "ScreenRecorderService"

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        //桌面裁剪宽度,默认与屏幕宽度一致
        cropWidth = DensityUtils.getScreenWidth(this)
        try {
            initDisplay()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Falls back to -1 when the extra is missing; it is passed with data as the result code
        // and Intent to getMediaProjection.
        val code = intent.getIntExtra("code", -1)
        try {
            val data = intent.getParcelableExtra<Parcelable>("data")
            // Without data, no notification, projection or capture is started.
            if (data != null) {
                // Runs before getMediaProjection, so the service is already in the foreground when
                // the projection is requested.
                startForegroundNotification()
                mediaProjection =
                    (getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).getMediaProjection(code, data as Intent)
                scheduleCapture()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            stopService()
        }
        // If the process is killed, the service is not restarted with a null intent.
        return START_NOT_STICKY
    }

    private fun startForegroundNotification() {
        val channelId = "LiveForegroundService"
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Service"
            val chan = NotificationChannel(
                channelId, name,
                NotificationManager.IMPORTANCE_HIGH
            )
            chan.lightColor = Color.BLUE
            chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val manager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(chan)
        }
        val notification: Notification = NotificationCompat.Builder(this, channelId).setContentTitle("JalnoRex")
                .setContentText("Getting screen content")
                .setSmallIcon(R.mipmap.ic_launcher_angle).build()
        // 110 is the notification id that stopForeground later removes.
        startForeground(110, notification)
    }

    /**
     * Both delays count from the moment of posting, so the display exists about 90 ms before the
     * capture. The catches only cover the posting; the posted tasks catch their own errors.
     */
    fun scheduleCapture() {
        try {
            handler.postDelayed({ createVirtualDisplay() }, 10)
            handler.postDelayed({ startCapture() }, 100)
        } catch (exception: Exception) {
            exception.printStackTrace()
        } catch (error: Error) {
            error.printStackTrace()
        }
    }

    /**
     * Any failure, including a null projection or reader, is printed and leaves virtualDisplay
     * unset.
     */
    fun createVirtualDisplay() {
        try {
            virtualDisplay = mediaProjection!!.createVirtualDisplay(
                "screen-mirror", screenWidth, screenHeight, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader!!.surface, null, null
            )
            Log.d(tag, "virtual displayed")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startCapture() {

        try {
            // Errors, including the deliberate one for a missing frame, go to showCaptureError
            // along with their message.
            captureScreenshot()

        } catch (e: Exception) {
            e.printStackTrace()
            showCaptureError("startCapture()" + e.message)
        }
    }

    /**
     * The suppression covers passing a PixelFormat constant where ImageReader expects an
     * ImageFormat one.
     */
    @SuppressLint("WrongConstant")
    private fun initDisplay() {
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // 屏幕宽高（像素）
        screenWidth = DensityUtils.getScreenWidth(this)
        screenHeight = DensityUtils.getScreenHeight(this)
        displayMetrics = DisplayMetrics()
        windowManager!!.defaultDisplay.getMetrics(displayMetrics)
        densityDpi = displayMetrics!!.densityDpi

        imageReader = ImageReader.newInstance(
            screenWidth,
            screenHeight,
            PixelFormat.RGBA_8888,
            2
        )
    }

    fun stopService() {
        // Removes the notification; onDestroy then frees the display, projection and reader.
        stopForeground(true)
        stopSelf()
    }

    private fun showCaptureError(msg: String) {
        DebugLog.log("抱歉，截屏失败:$msg")
    }

    override fun onDestroy() {

        // The display is released before the projection stops and the reader closes, because it
        // renders into the reader's surface.
        releaseVirtualDisplay()
        stopMediaProjection()
        imageReader?.close()
        imageReader = null
        Log.d(tag, "application destroy")
    }

    private fun releaseVirtualDisplay() {
        // Returns early when there is no display, so the retry path and onDestroy never release it
        // twice.
        if (virtualDisplay == null) {
            return
        }
        virtualDisplay!!.release()
        virtualDisplay = null
        Log.d(tag, "virtual display stopped")
    }

    private fun stopMediaProjection() {
        if (mediaProjection != null) {
            mediaProjection!!.stop()
            mediaProjection = null
        }
        // Logged whether or not a projection existed.
        Log.d(tag, "mMediaProjection undefined")
    }

    private fun captureScreenshot() {

        // With no frame yet, the current virtual display is released and scheduleCapture is
        // posted again, which builds a new one. The throw makes startCapture log the failure.
        // This repeats until a frame arrives.
        val image = imageReader!!.acquireLatestImage()
        if (image == null) {
            DebugLog.log("image==null,restart")
            handler.post {
                releaseVirtualDisplay()
                scheduleCapture()
            }
            throw Exception("Image=null")
        }
        val width = image.width
        val height = image.height
        val planes = image.planes
        val buffer = planes[0].buffer
        val pixelStride = planes[0].pixelStride
        val rowStride = planes[0].rowStride
        // Padding is in bytes. Width 1080, pixelStride 4 and rowStride 4352 give rowPadding 32 and
        // overlapWidth 8, so the bitmap is 1088 wide and its rows line up with the buffer.
        val rowPadding = rowStride - pixelStride * width
        val overlapWidth = rowPadding / pixelStride
        val bitmap = Bitmap.createBitmap(
            width + overlapWidth,
            height,
            Bitmap.Config.ARGB_8888
        )
        bitmap.copyPixelsFromBuffer(buffer)
        // Closed right after copying so the reader's slot is freed.
        image.close()
        val tempBitmap: Bitmap
        if (width != cropWidth || rowPadding != 0) {
            var x = 0
            var right = bitmap.width
            val pixels = IntArray(bitmap.width)
            // Only the first row is scanned, so the trimmed columns come from that row alone.
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, 1)
            // 第一行从左数第一个非透明像素
            for (i in 0 until bitmap.width) {
                if (pixels[i] != 0) {
                    x = i
                    break
                }
            }
            // 第一行从右数第一个非透明像素
            for (i in bitmap.width - 1 downTo 0) {
                if (pixels[i] != 0) {
                    right = i
                    break
                }
            }
            // The crop width is right - x + 1. If that is larger than min(width, cropWidth), it
            // becomes that minimum minus x. For example, x=0, right=1087 and width 1080 give 1080.
            val maxWidth = minOf(width, cropWidth)
            tempBitmap = Bitmap.createBitmap(bitmap, x, 0, (if (right + 1 - x > maxWidth) maxWidth else right + 1) - x, height)
        } else {
            tempBitmap = bitmap
        }
        // After one saved image the service ends.
        CommonAppConfig.getInstance().saveScreenshot(tempBitmap)
        stopService()
    }
}
