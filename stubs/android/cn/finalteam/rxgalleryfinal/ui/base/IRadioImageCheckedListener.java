// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which can't be had here: a gallery
// stand-in with only the members this app calls.
package cn.finalteam.rxgalleryfinal.ui.base;

/**
 * Result of picking one image with crop.
 */
public interface IRadioImageCheckedListener {

    /**
     * @param t the cropped image; its toString() is the file path
     */
    void cropAfter(Object t);

    /**
     * Whether the gallery closes after the crop (the stand-in has no gallery screen).
     */
    boolean isActivityFinish();
}
