// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which can't be had here: a gallery
// stand-in with only the members this app calls.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import java.io.File;

/**
 * Picks one image with crop. The stand-in has no gallery screen: on the main looper it takes the
 * newest image file in the device's Pictures folder, reports it as picked and hands it, as a
 * File, to the crop listener's cropAfter. With no image there it says so and calls nothing.
 */
public class RxGalleryFinalApi {

    private Activity activity;
    private IRadioImageCheckedListener cropListener;

    private RxGalleryFinalApi(Activity activity) {
        this.activity = activity;
    }

    public static RxGalleryFinalApi getInstance(Activity activity) {
        return new RxGalleryFinalApi(activity);
    }

    public RxGalleryFinalApi openGalleryRadioImgDefault(final RxBusResultDisposable<ImageRadioResultEvent> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                File image = newestImage();
                if (image == null) {
                    Toast.makeText(activity, "相册中没有图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                result.onNext(new ImageRadioResultEvent(image.getAbsolutePath()));
                if (cropListener != null) {
                    cropListener.cropAfter(image);
                }
            }
        });
        return this;
    }

    public void onCropImageResult(IRadioImageCheckedListener listener) {
        cropListener = listener;
    }

    private static File newestImage() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles();
        File newest = null;
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
                        && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest;
    }
}
