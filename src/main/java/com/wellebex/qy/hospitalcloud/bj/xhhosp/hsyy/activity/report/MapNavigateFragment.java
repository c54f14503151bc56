/*
 * Fragment for one map-navigation page that three different host activities can embed, each
 * through its own instance factory and matching constructor. A factory stores the host in one of
 * three typed fields, and stores the type both in typeVal and in the argument bundle under "type".
 * Later, onAttach fills a host field from the attached context and rereads typeVal from those
 * arguments, so both survive re-creation through the no-argument constructor. View creation and
 * setup are native, and the static access$ methods expose the three host fields to other classes
 * in the package.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ali.fixHelper;

/*
* 地图导航
* */
public class MapNavigateFragment extends Fragment{


    private RelativeLayout report_menzhen;
    private RelativeLayout report_jizhen;
    private RelativeLayout report_guanhao;
    private RelativeLayout report_cheku;
    private RelativeLayout east_floorLayout;
    private RelativeLayout east_oilLayout;
    private RelativeLayout east_hotelLayout;
    private RelativeLayout east_floor2Layout;
    private RelativeLayout east_pookLayout;
    private RelativeLayout west_floor3Layout;
    private RelativeLayout west_oilLayout;
    private RelativeLayout west_hotelLayout;
    private RelativeLayout west_floor4Layout;
    private RelativeLayout west_pookLayout;
    private RelativeLayout west_menzhen;
    private RelativeLayout west_guanhao;
    private RelativeLayout west_cheku;
    private RelativeLayout bank_gongshang;
    private RelativeLayout bank_chinabank;
    private RelativeLayout bank_jiaotong;
    private RelativeLayout bank_jinashe;
    private RelativeLayout west_gongshang;
    private RelativeLayout west_chinabank;
    private RelativeLayout west_jiaotong;
    private RelativeLayout west_jinashe;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{20700, 20701, 20702, 20703, 20704});
    }

    /**
     * Static accessor for the MapNavigateActivity host; it is null unless the matching constructor
     * built this fragment or it is attached to that host.
     */
    static MapNavigateActivity access$0(MapNavigateFragment fragment) {
        return fragment.context;
    }

    /**
     * Same for MapHospitalGroundActivity; it is null when another host is in use.
     */
    static MapHospitalGroundActivity access$1(MapNavigateFragment fragment) {
        return fragment.context2;
    }

    /**
     * Same for MapHospitalNavigateActivity; it is null when another host is in use.
     */
    static MapHospitalNavigateActivity access$2(MapNavigateFragment fragment) {
        return fragment.context3;
    }

    /**
     * Factory for a MapNavigateActivity host: the constructor sets the host and type for immediate
     * use. The Bundle copy of type lets onAttach restore typeVal when the system re-creates the
     * fragment with the no-argument constructor.
     */
    public static Fragment instance(MapNavigateActivity context,int type) {
        MapNavigateFragment fragment = new MapNavigateFragment(context,type);
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same pattern for a MapHospitalGroundActivity host; only context2 is set by the constructor
     * here.
     */
    public static Fragment instance(MapHospitalGroundActivity context,int type) {
        MapNavigateFragment fragment = new MapNavigateFragment(context,type);
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same pattern for a MapHospitalNavigateActivity host, filling only context3.
     */
    public static Fragment instance(MapHospitalNavigateActivity context,int type) {
        MapNavigateFragment fragment = new MapNavigateFragment(context,type);
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }




    /**
     * Implemented natively, so any inflation and view lookup happens outside Java; the annotation
     * allows a null result.
     */
    @Nullable
    @Override
    public native View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) ;

    @Override
    public native void onViewCreated(View view, @Nullable Bundle savedInstanceState);


    /**
     * Exactly one of these three hosts is non-null, chosen by the constructor or on attach; the
     * other two stay null.
     */
    private MapNavigateActivity context;
    private MapHospitalGroundActivity context2;
    private MapHospitalNavigateActivity context3;
    private int typeVal;

    /**
     * Used by the framework when it re-creates the fragment; all three hosts stay null and typeVal
     * stays 0 until onAttach runs.
     */
    public MapNavigateFragment(){
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // The checks run in this order, and a context matching none of the three types leaves
        // every host field as it was, for example null after the no-argument constructor.
        if (ctx instanceof MapNavigateActivity) {
            context = (MapNavigateActivity) ctx;
        } else if (ctx instanceof MapHospitalGroundActivity) {
            context2 = (MapHospitalGroundActivity) ctx;
        } else if (ctx instanceof MapHospitalNavigateActivity) {
            context3 = (MapHospitalNavigateActivity) ctx;
        }
        if (getArguments() != null) {
            // The current typeVal is the default, so a bundle without "type" keeps the constructor
            // value; a factory call with type 3 is reread as 3.
            typeVal = getArguments().getInt("type", typeVal);
        }
    }

    /**
     * Each host constructor sets only its own host field plus typeVal; the instance factories also
     * write the argument bundle, which onAttach needs after re-creation.
     */
    public MapNavigateFragment(MapNavigateActivity context,int type){
        this.context = context;
        this.typeVal = type;
    }
    public MapNavigateFragment(MapHospitalGroundActivity context,int type){
        this.context2 = context;
        this.typeVal = type;
    }

    public MapNavigateFragment(MapHospitalNavigateActivity context,int type){
        this.context3 = context;
        this.typeVal = type;
    }

}
