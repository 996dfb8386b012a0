// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which can't be had here: a gallery
// stand-in with only the members this app calls.
package cn.finalteam.rxgalleryfinal.rxbus.event;

/**
 * Event of a single picked image.
 */
public class ImageRadioResultEvent {

    private String path;

    public ImageRadioResultEvent(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
