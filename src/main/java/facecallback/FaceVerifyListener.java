package facecallback;

import com.wellebex.faceverify.entity.FaceCertEntity;

/** Result of one face verification, as the controllers report it. */
public interface FaceVerifyListener {
    void onSuccess(FaceCertEntity certEntity);

    void onSuccess();

    void onFail(FaceCertEntity certEntity);
}
