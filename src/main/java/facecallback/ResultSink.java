package facecallback;

import com.wellebex.faceverify.entity.FaceCertEntity;

/** Extra hook of a listener that wants the entity on every outcome. */
public interface ResultSink {
    void onResult(FaceCertEntity certEntity);
}
