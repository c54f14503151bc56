package listener;

/** Told when a symptom is picked in the self check. */
public interface SicknessSelectListener {
    void startCheckResult(long sympId, String sympName, long issId);
}
