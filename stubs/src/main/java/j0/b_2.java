package j0;

/** Stand-in for the DTF SDK's uploader (not served): its progress callback. */
public class b_2 {

    public interface d_2 {
        boolean onUploadSuccess(int id, String fileName, String fileUrl);

        void onFinish(int finished, int total);

        boolean onUploadError(int id, String fileName, String fileUrl, String exceptionMessage);
    }
}
