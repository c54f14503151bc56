/*
 * Shows a dialog docked at the bottom of the screen with three linked wheels, for a province, a
 * city in that province and a region in that city. The rows come from the local AreaItemDB table
 * through queryAreas. onCreate binds the wheels from the layout and calls initWheels. initWheels
 * fills each lower wheel using item 0 of the wheel above as its parent and attaches the shared
 * listeners. When the province or city wheel changes, valueChangedListener queries again and
 * replaces the adapters of the wheels below it. Confirming dismisses the dialog and passes the
 * three current rows to the OnAreaSelectedListener, and any of them may be null.
 */
package com.wellebex.archive.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellebex.archive.R;
import com.wellebex.archive.adapter.AreaItemAdapter;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.db.sqlite.Selector;
import com.wellebex.core.util.PixValue;
import com.wellebex.systemset.netbiz.response.db.AreaItemDB;
import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelClickedListener;
import com.wellebex.ui.wheel.OnWheelScrollListener;
import com.wellebex.ui.wheel.OnWheelChangedListener;
import com.wellebex.ui.wheel.WheelVerticalView;
import com.wellebex.ui.wheel.adapters.WheelTextAdapter;
import com.wellebex.ui.wheel.adapters.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class AreaPickerDialog2 extends AlertDialog implements View.OnClickListener {

    /**
     * Receives the three picked rows on confirm. An argument is null when its wheel's adapter is
     * not an AreaItemAdapter or has no item at the current index.
     */
    public interface OnAreaSelectedListener{

        void onAreaSelectedThree(AreaItemDB province, AreaItemDB city, AreaItemDB region);
    }

    /**
     * Parent id for the top-level province query. A null value drops the parId filter, so
     * provinces are then matched by the level and type filters only.
     */
    private String parentId  = null;

    private WheelVerticalView provinceWheel;
    private WheelVerticalView cityWheel;
    private WheelVerticalView regionWheel;

    /**
     * Optional. While it is null, the confirm button only dismisses the dialog.
     */
    private OnAreaSelectedListener listener;

    /**
     * Stores the parent id only. The wheels are built later in onCreate, which reads parentId
     * through initWheels.
     */
    public AreaPickerDialog2(Context context,String parentId) {
        super(context, R.style.WellebexStyleAlertDialog);
        this.parentId=parentId;

    }

    /**
     * Tap handler shared by all three wheels. It plays the system click sound, then animates the
     * tapped wheel to the tapped index step.
     */
    OnWheelClickedListener scrollStartListener = new OnWheelClickedListener() {
        @Override
        public void onItemClicked(AbstractWheel wheel, int step) {
            wheel.playSoundEffect(SoundEffectConstants.CLICK);
            wheel.setCurrentItem(step, true);
        }
    };
    /**
     * Once a scroll settles, restyles the wheel's text views so the item at the current index
     * stands out. Nothing happens when the adapter is not a WheelTextAdapter or has no text at
     * that index.
     */
    OnWheelScrollListener scrollFinishedListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(AbstractWheel wheel) {
        }

        @Override
        public void onScrollingFinished(AbstractWheel wheel) {
            if (wheel.getViewAdapter() instanceof WheelTextAdapter) {
                WheelTextAdapter tmpViewAdapter = (WheelTextAdapter) wheel.getViewAdapter();
                if (tmpViewAdapter.getItemText(wheel.getCurrentItem())!=null) {
                    String currentSelectedText = tmpViewAdapter.getItemText(wheel.getCurrentItem()).toString();
                    highlightSelected(currentSelectedText, tmpViewAdapter);
                }
            }
        }
    };

    /**
     * Runs on every index change of any of the three wheels. It first restyles the moved wheel,
     * then passes the change downward according to the wheel's id.
     */
    OnWheelChangedListener valueChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
            if (wheel.getViewAdapter() instanceof WheelTextAdapter) {
                WheelTextAdapter tmpViewAdapter = (WheelTextAdapter) wheel.getViewAdapter();
                if (tmpViewAdapter.getItemText(wheel.getCurrentItem())!=null) {
                    String currentSelectedText = tmpViewAdapter.getItemText(wheel.getCurrentItem()).toString();
                    highlightSelected(currentSelectedText, tmpViewAdapter);
                }
            }

            // A new province replaces both lower lists. The cities are the type "3" rows under the
            // province, and the regions are the type "4" rows under the first of those cities. The
            // region query uses index 0 because the city wheel is moved back to its first item
            // below.
            if (wheel.getId() == R.id.transactWheelProvince && wheel.getViewAdapter() instanceof AreaItemAdapter) {

                AreaItemAdapter itemAdapter = null;
                AreaItemAdapter regionItemAdapter = null;
                AreaItemDB item = ((AreaItemAdapter) wheel.getViewAdapter()).getItemAt(wheel.getCurrentItem());
                if (item != null) {
                    itemAdapter = new AreaItemAdapter(getContext(), queryAreas(item.getAreaId(), null, "3"));
                    if (itemAdapter.getItemAt(0)!=null ) {
                        regionItemAdapter = new AreaItemAdapter(getContext(), queryAreas(itemAdapter.getItemAt(0).getAreaId(), null, "4"));
                    }else{
                        regionItemAdapter = new AreaItemAdapter(getContext(), null);
                    }
                }else {
                    // With no province row at the current index, both lower wheels get adapters
                    // built from null.
                    itemAdapter = new AreaItemAdapter(getContext(), null);
                    regionItemAdapter = new AreaItemAdapter(getContext(), null);
                }
                // Each lower wheel goes back to index 0 so its position fits the fresh list, whose
                // length may differ from the old one.
                cityWheel.setCurrentItem(0);
                cityWheel.setViewAdapter(itemAdapter);
                regionWheel.setCurrentItem(0);
                regionWheel.setViewAdapter(regionItemAdapter);

            }else if(wheel.getId() == R.id.transactWheelCity && wheel.getViewAdapter() instanceof AreaItemAdapter){
                // A new city replaces only the region list, with the type "4" rows under that
                // city. The province wheel is left as it is.
                AreaItemAdapter regionItemAdapter = null;
                AreaItemDB item = ((AreaItemAdapter) wheel.getViewAdapter()).getItemAt(wheel.getCurrentItem());
                if (item != null) {
                    regionItemAdapter = new AreaItemAdapter(getContext(), queryAreas(item.getAreaId(), null, "4"));
                }else{
                    regionItemAdapter = new AreaItemAdapter(getContext(), null);
                }
                regionWheel.setCurrentItem(0);
                regionWheel.setViewAdapter(regionItemAdapter);
            }
        }
    };

    /**
     * Builds a query on AreaItemDB with one equality filter for each argument that is not null,
     * and returns the matches as an array. For example, queryAreas(id, null, "3") selects rows
     * whose parId equals id and whose type is "3". An empty result gives an empty array. Any
     * exception from the database is swallowed, and null is returned instead.
     */
    private AreaItemDB[] queryAreas(String parId, String level, String type) {
        Selector selector = Selector.from(AreaItemDB.class);
        selector.select("*");
        if (parId != null) {
            selector.where("parId", "=", parId);
        }
        if (level != null) {
            selector.and("level", "=", level);
        }
        if (type != null) {
            selector.and("type", "=", type);
        }
        try {
            List<AreaItemDB> list = AppManager.getInstance().getDefaultDb().findAll(selector);
            return list.toArray(new AreaItemDB[list.size()]);
        } catch (Exception e) {
        }
        return null;
    }

    // Applies the selected style to the item showing the given text and the normal style to all others.
    private void highlightSelected(String currentSelectedText, WheelTextAdapter viewAdapter) {
        // Matching is by text, so every text view whose text equals the selected text gets the
        // selected style.
        ArrayList<TextView> itemsVect = viewAdapter.getTextViews();
        int length = itemsVect.size();
        for (int i = 0; i < length; i++) {
            TextView textView = itemsVect.get(i);
            if (currentSelectedText.equals(textView.getText().toString())) {

                // A size or color of 0 counts as unset and leaves the view's current value. Bold
                // is added only when isSelectedBold is true.
                if (viewAdapter.getSelectedTextSize() != 0) {
                    textView.setTextSize(viewAdapter.getSelectedTextSize());
                }
                if (viewAdapter.getSelectedTextColor() != 0) {
                    textView.setTextColor(viewAdapter.getSelectedTextColor());
                }
                if (viewAdapter.isSelectedBold()) {
                    textView.getPaint().setFakeBoldText(true);
                }
            } else {
                if (viewAdapter.getNormalTextSize() != 0) {
                    textView.setTextSize(viewAdapter.getNormalTextSize());
                }
                if (viewAdapter.getNormalTextColor() != 0) {
                    textView.setTextColor(viewAdapter.getNormalTextColor());
                }
                // Normal items always lose fake bold, which removes the bold an earlier highlight
                // may have set.
                textView.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * Fills the three wheels from the top down, each seeded from item 0 of the wheel above. Each
     * wheel shows three rows and gets the shared tap, scroll and change listeners. It needs the
     * wheel fields that onCreate assigns.
     */
    private void initWheels(){
        AreaItemAdapter provinceAdapter = new AreaItemAdapter(getContext(),queryAreas(parentId,"1","2"));
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCurrentItem(0);
        provinceWheel.setVisibleItems(3);
        provinceWheel.addClickingListener(scrollStartListener);
        provinceWheel.addScrollingListener(scrollFinishedListener);
        provinceWheel.addChangingListener(valueChangedListener);


        AreaItemAdapter cityAdapter=null;
        // With an empty province list, the city wheel gets an empty adapter, and the region step
        // below does the same.
        if (provinceAdapter.getItemAt(0) != null) {
            cityAdapter = new AreaItemAdapter(getContext(), queryAreas(provinceAdapter.getItemAt(0).getAreaId(), null, "3"));
            cityWheel.setViewAdapter(cityAdapter);
        } else {
            cityWheel.setViewAdapter(new AreaItemAdapter(getContext(), new AreaItemDB[0]));
        }
        cityWheel.setCurrentItem(0);
        cityWheel.setVisibleItems(3);
        cityWheel.addClickingListener(scrollStartListener);
        cityWheel.addScrollingListener(scrollFinishedListener);
        cityWheel.addChangingListener(valueChangedListener);

        // cityAdapter stays null only when the province list was empty. A province with no cities
        // also leaves the region wheel empty.
        if (cityAdapter!=null&&cityAdapter.getItemAt(0)!=null) {
            AreaItemAdapter regionAdapter = new AreaItemAdapter(getContext(),queryAreas(cityAdapter.getItemAt(0).getAreaId(),null,"4"));
            regionWheel.setViewAdapter(regionAdapter);
        } else {
            regionWheel.setViewAdapter(new AreaItemAdapter(getContext(), new AreaItemDB[0]));
        }
        regionWheel.setCurrentItem(0);
        regionWheel.setVisibleItems(3);
        regionWheel.addClickingListener(scrollStartListener);
        regionWheel.addScrollingListener(scrollFinishedListener);
        regionWheel.addChangingListener(valueChangedListener);
    }

    /**
     * Swaps the top-level parent id and rebuilds all three wheels. Call it only after the dialog
     * has been created, because the wheel fields stay null until onCreate runs.
     */
    public void reload(String parId){
        this.parentId = parId;
        initWheels();
    }

    public void setListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.transactDialogCancelBtn) {
            dismiss();
        } else if (v.getId() == R.id.transactDialogSureBtn) {
            dismiss();
            if (listener != null) {
                AreaItemDB provinceItem = null;
                AreaItemDB cityItem = null;
                AreaItemDB regionItem = null;
                if (provinceWheel.getViewAdapter() instanceof AreaItemAdapter) {
                    provinceItem = ((AreaItemAdapter)provinceWheel.getViewAdapter()).getItemAt(provinceWheel.getCurrentItem());
                    if (provinceItem != null) {
                        String provinceName = provinceItem.getName();
                    }
                }

                if (cityWheel.getViewAdapter() instanceof AreaItemAdapter) {
                    cityItem = ((AreaItemAdapter)cityWheel.getViewAdapter()).getItemAt(cityWheel.getCurrentItem());
                    if (cityItem != null) {
                        String cityName = cityItem.getName();
                    }
                }

                if (regionWheel.getViewAdapter() instanceof AreaItemAdapter) {
                    regionItem = ((AreaItemAdapter)regionWheel.getViewAdapter()).getItemAt(regionWheel.getCurrentItem());
                    if (regionItem != null) {
                        String regionName = regionItem.getName();
                    }
                }

                listener.onAreaSelectedThree(provinceItem, cityItem, regionItem);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls. initWheels comes last because it
        // uses all three wheel fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wellebex_dialog_transact_area_v1);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        // Docks the window at the bottom with a fully transparent background and the dialog
        // animation style. The layout params are then set to half of PixValue.m.heightPixels and
        // the full widthPixels.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialogWindow.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = PixValue.m.heightPixels / 2;
        lp.width = PixValue.m.widthPixels;
        findViewById(R.id.transactDialogCancelBtn).setOnClickListener(this);
        findViewById(R.id.transactDialogSureBtn).setOnClickListener(this);

        provinceWheel = findViewById(R.id.transactWheelProvince);
        cityWheel = findViewById(R.id.transactWheelCity);
        regionWheel = findViewById(R.id.transactWheelRegion);
        initWheels();
    }
}
