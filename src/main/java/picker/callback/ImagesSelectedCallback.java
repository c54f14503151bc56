/*
 * Single-method callback that receives the selected images as a list of ImageFolder objects.
 */
package picker.callback;

import com.wellebex.garsario.imagepicker.data.ImageFolder;

import java.util.List;

public interface ImagesSelectedCallback {
	void onImagesSelected(List<ImageFolder> images);
}
