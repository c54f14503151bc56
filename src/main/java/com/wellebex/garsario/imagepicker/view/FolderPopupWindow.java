/*
 * Popup listing image folders in a vertical RecyclerView, sized to the full screen width and 60%
 * of its height. The constructor stores the context and folder list, then inflates the layout,
 * builds the adapter over that list and installs the view as content. Callers get the adapter
 * through getAdapter().
 */
package com.wellebex.garsario.imagepicker.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellebex.garsario.R;
import com.wellebex.garsario.imagepicker.adapter.ImageFoldersAdapter;
import com.wellebex.garsario.imagepicker.data.ImageFolder;
import com.wellebex.garsario.imagepicker.utils.MediaUtils2;

import java.util.List;

public class FolderPopupWindow extends PopupWindow {

    private static final int defaultMode = 0;

    private Context context;

    private RecyclerView recyclerView;

    private ImageFoldersAdapter adapter;

    private List<ImageFolder> folders;

    public FolderPopupWindow(Context context, List<ImageFolder> folders) {

        this.context = context;

        this.folders = folders;

        // initView reads context and folders, so both assignments must come first.
        initView();

    }

    private void setupContentView(View view) {

        setContentView(view);

        // Example: a 1080×2340 screen gives a 1080×1404 popup; the height cast truncates any
        // fraction.
        int[] sizes = MediaUtils2.getScreenSize(context);

        setWidth(sizes[0]);

        setHeight((int) (sizes[1] * 0.6));

        setBackgroundDrawable(new ColorDrawable());

        // Outside-touchable makes the popup receive ACTION_OUTSIDE events, which the interceptor
        // below handles; focusable lets it take key input.
        setOutsideTouchable(true);

        setFocusable(true);

        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the window dismisses it; returning false lets the popup still
                // handle every touch normally.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }

                return false;
            }
        });
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.window_image_folders, null);
        recyclerView = view.findViewById(R.id.rv_main_imageFolders);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ImageFoldersAdapter(context,folders,defaultMode);
        recyclerView.setAdapter(adapter);
        setupContentView(view);
    }

    public ImageFoldersAdapter getAdapter() {
        return adapter;
    }
}
