package listener;

/** Told when a body part is picked on the triage screen. */
public interface BodyPartSelectListener {
    void startSelfCheck(long bodyPartId, String bodyPartName, int sex);
}
