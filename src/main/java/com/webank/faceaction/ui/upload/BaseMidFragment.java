/*
 * Base for mid-mode fragments. It inflates a shared frame with a title bar and a content
 * container, then lets the subclass fill the container in initContent. Helpers look views up
 * inside that container, and findViewAndBindClick routes their clicks to onClick, which subclasses
 * override.
 */
package com.webank.faceaction.ui.upload;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.webank.faceaction.R;
import com.webank.faceaction.ui.component.TitleBar;

public abstract class BaseMidFragment extends Fragment implements View.OnClickListener {

    private LinearLayout contentLayout;
    private TitleBar titleBar;
    private LayoutInflater inflater;

    /**
     * Called from onCreateView after the inflater, container and title bar are set, so subclasses
     * may use findView, inflateAndAdd and the title setters here.
     */
    public abstract void initContent();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        final View baseView = inflater.inflate(R.layout.wbcfmid_base_fragment_layout, container, false);
        contentLayout = baseView.findViewById(R.id.wbcf_mid_contain);
        titleBar = findView(R.id.wbcf_mid_title_bar);
        initContent();
        return baseView;
    }


    @Override
    public void onClick(View v) {

    }
    public void setTitleClickListener(TitleBar.ClickListener listener) {
        // A null listener is ignored, and any earlier listener stays in place.
        if(listener != null) {
            titleBar.setClickListener(listener);
        }
    }
    public void setTitle(String title) {
        titleBar.setTitle(title);
    }


    public <T extends View> T findViewAndBindClick(final int id) {
        final View viewById = contentLayout.findViewById(id);
        viewById.setOnClickListener(this);
        // The cast is unchecked, so the caller's declared type must match the view.
        return (T) viewById;
    }
    public void setTitleOnly(String title) {
        titleBar.setTitleOnly(title);
    }


    public <T> T findView(final int id) {
        final View viewById = contentLayout.findViewById(id);
        return (T) viewById;
    }

    /**
     * Inflates the layout into the content area and returns the content container.
     */
    public View inflateAndAdd(int layoutId) {
        // The view is inflated without a parent, so layout params are set here to fill the
        // container. Each call appends another view and leaves earlier ones in place.
        final View test = inflater.inflate(layoutId,null);
        test.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        contentLayout.addView(test);
        return contentLayout;
    }
}
