/*
 * Turns the device flash on and off as a torch. From API 23 it uses CameraManager, and below that
 * it starts or stops a legacy Camera preview. init must run before either toggle because it sets
 * the context and manager. The torchOn flag turns repeated on or off calls into no-ops.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Build

@SuppressLint("StaticFieldLeak")
object TorchController {

    /**
     * Set after each toggle attempt, even when the camera call threw, so it tracks the requested
     * state rather than the hardware state.
     */
    private var torchOn = false

    private lateinit var manager: CameraManager

    private lateinit var mContext: Context

    // Camera used for the torch below API 23
    private lateinit var mCamera: Camera

    @JvmStatic
    fun turnOffTorch() {
        if (!torchOn) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Addresses the camera with the fixed id "0".
                manager.setTorchMode("0", false)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }

        } else {
            mCamera.stopPreview()
        }
        torchOn = false
    }

    @JvmStatic
    fun turnOnTorch() {
        if (torchOn) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                manager.setTorchMode("0", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            if (mContext.packageManager.systemAvailableFeatures.any { it.name == PackageManager.FEATURE_CAMERA_FLASH }) {
                mCamera.startPreview()
            }
        }
        torchOn = true
    }

    @JvmStatic
    fun init(context: Context) {
        mContext = context
        manager = mContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }
}
