/*
 * Callback for card picking: selecting an item, submitting its details, or cancelling.
 */
package app.callbacks;

public interface SelectionCallback {
    void onItemSelected(Long cardId, Integer position);
    void onSubmit(Long cardId, String cardName, String idNo, int verifyStatus);
    void onCancel();
}
