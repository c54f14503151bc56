/*
 * Relays fragment lifecycle events to an implementer. onCreate and onViewAttach receive the
 * IDTFragment together with its Activity, while the rest mirror start, resume, pause, stop,
 * destroy and result events. onBackPressed and isViewActive report back as booleans.
 */
package app.face;

import android.app.Activity;
import android.content.Intent;

import com.dtf.face.api.IDTFragment;

public interface FaceFragmentListener {
    void onCreate(IDTFragment fragment, Activity activity);

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent ret);

    boolean onBackPressed();

    void onViewAttach(IDTFragment fragment, Activity activity);

    void onResume();

    void onStart();

    void onStop();

    void onPause();

    boolean isViewActive();
}
