/*
 * Shows a body image and, when a region on it is tapped, pops up a list of that region's child
 * regions fetched from the server. initViews wires this up only when the arguments carry a tab
 * position. A tap first uses the per-id lists in partsByBodyPartId; otherwise loadBodyParts shows
 * progress, requests the children, stores a non-empty reply and opens the popup at the tap point.
 * Choosing a popup row passes the region's id and name, plus the body view's sex value, to the
 * host activity when it implements BodyPartSelectListener. onDestroy recycles the view's bitmaps.
 */
package com.wellebex.iguide.fragment;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.iguide.R;
import com.wellebex.iguide.dialog.BodyPartPopupWindow;
import com.wellebex.iguide.netbiz.request.IguideRequestManager;
import com.wellebex.iguide.netbiz.response.BodyRegionsRes;
import com.wellebex.iguide.view.IguideBodyPartView;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.ui.medclientuikit.OnBodyPartClickListener;

import listener.BodyPartSelectListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BodyClickFragment extends WellebexBaseFragment {

    @InjectView
    private IguideBodyPartView bclickBodyPartView;

    /**
     * −1 means no position was supplied, and the popup setup is skipped.
     */
    private int tabPosition = -1;

    /**
     * Child lists keyed by parent region id. Only non-empty lists are stored, and they live as
     * long as the fragment.
     */
    private Map<Long, List<BodyRegionsRes>> partsByBodyPartId = new HashMap<Long, List<BodyRegionsRes>>();

    /**
     * Created in setupBodyPartPopup, so it exists only when readTabPosition succeeded.
     */
    private BodyPartPopupWindow popupWindow;

    private boolean readTabPosition() {
        Bundle args = this.getArguments();
        if (args == null) {
            return false;
        }

        // A stored value of −1 cannot be told apart from a missing key; both return false.
        tabPosition = args.getInt("iguideTabPosition", -1);
        if (tabPosition == -1) {
            return false;
        } else {
            return true;
        }
    }

    private void loadBodyParts(final long bodyPartId, final PointF point) {
        // The progress indicator is dismissed in both the success and the failure callback.
        activity.showProgress(activity);
        IguideRequestManager.requestChildBodyRegions(activity, bodyPartId, new IHttpRequestListener<BodyRegionsRes>() {

                @Override
                public void onSuccess(BodyRegionsRes respData, List<BodyRegionsRes> list,
                        String message) {
                    activity.dismissProgress();
                    if (!ListUtils.isEmpty(list)) {
                        // Only non-empty replies are stored, so a region with no children is
                        // requested again on the next tap.
                        partsByBodyPartId.put(bodyPartId, list);
                        popupWindow.setBodyParts(list);
                        popupWindow.showNearPoint(bclickBodyPartView, point);
                    } else {
                        ToastHelper.showToast(activity,
                                R.string.wellebex_iguide_no_parts_toast);
                    }
                }

                @Override
                public void onFail(String errorNo, String errorInfo) {
                    activity.dismissProgress();
                    ToastHelper.showToast(activity, errorInfo);
                }

            });
    }

    private void setupBodyPartPopup() {
        bclickBodyPartView.setBodyPartClickListener(new OnBodyPartClickListener() {

            @Override
            public void onBodyPartClick(long bodyPartId, String bodyPartName, PointF point) {
                // A missing or empty entry triggers a network request. A stored list reopens the
                // popup with no request.
                if (ListUtils.isEmpty(partsByBodyPartId.get(bodyPartId))) {
                    loadBodyParts(bodyPartId, point);
                } else {
                    popupWindow.setBodyParts(partsByBodyPartId.get(bodyPartId));
                    popupWindow.showNearPoint(bclickBodyPartView, point);
                }
            }
        });

        popupWindow = new BodyPartPopupWindow(activity);
        popupWindow.setItemClickListener(new DebouncedItemClickListener() {

            @Override
            public void onDebouncedItemClick(AdapterView<?> adapterView, View view, int position,
                    long id) {
                // The instanceof check already rejects null. Taps do nothing when the host
                // activity does not implement BodyPartSelectListener.
                Object object = adapterView.getItemAtPosition(position);
                if (activity instanceof BodyPartSelectListener && object != null
                        && (object instanceof BodyRegionsRes)) {
                    BodyRegionsRes parts = (BodyRegionsRes) object;
                    long bodyPartId = parts.getBodyPartId();
                    String bodyPartName = parts.getBodyPartName();
                    ((BodyPartSelectListener) activity).startSelfCheck(bodyPartId,
                            bodyPartName,bclickBodyPartView.getSex());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_bodyclick_v1;
    }

    @Override
    protected void initViews() {
        if (readTabPosition()) {
            setupBodyPartPopup();
        }
    }

    @Override
    public void onDestroy() {
        // Bitmaps are released before the base class tears the fragment down.
        bclickBodyPartView.recycleBitmaps();
        super.onDestroy();
    }
}
