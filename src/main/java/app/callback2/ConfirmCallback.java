package app.callback2;

/**
 * Answer of a confirm dialog: a dialog calls one of the two, the caller overrides the one it wants; each hands the
 * answer on to the other (once), so it reaches the one the caller overrides.
 */
public abstract class ConfirmCallback {
    private boolean handing;

    public void onResult(boolean confirmed) {
        handOn(confirmed, false);
    }

    public void onConfirm(boolean confirmed) {
        handOn(confirmed, true);
    }

    private void handOn(boolean confirmed, boolean toResult) {
        if (handing) {
            return;
        }
        handing = true;
        try {
            if (toResult) {
                onResult(confirmed);
            } else {
                onConfirm(confirmed);
            }
        } finally {
            handing = false;
        }
    }
}
