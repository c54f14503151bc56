package cn.zenbedex.android.shell.inter;

/** Called once with the collector's result (the black box) when it is ready. */
public interface FMCallback {

    void onEvent(String blackBox);
}
