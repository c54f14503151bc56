/*
 * Callback that receives the new width and height after a size change.
 */
package canvas.draw;

public interface SizeListener {

    void onSizeChanged(int newWidth, int newHeight);
}
