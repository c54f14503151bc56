/*
 * Lets the user pick a postal address on a Baidu map and returns it as an `AddressInfo` result. At
 * startup the region catalog loads, then fine-location permission is asked; granting it builds the
 * map and takes one location fix. The fix, or an address passed in by the caller, is geocoded and
 * reverse-geocoded to fill a list of nearby POIs and a current-address header. Typing a keyword
 * runs a paged POI search, either inside a district boundary or across a city. Every choice is
 * matched against the catalog into province, city and area codes before the result is set. The
 * shared region triple, `mIsCurLocation` and `mAreaType` steer which search and which geocoding
 * path runs.
 */
package com.wellebex.user.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.district.DistrictSearch
import com.baidu.mapapi.search.district.DistrictSearchOption
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiBoundSearchOption
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.base.view.RefreshAndMoreListView
import com.wellebex.bridge.utils.PermissionUtils
import com.wellebex.core.adapter.PageLoader
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.systemset.enums.SearchAreaType
import com.wellebex.systemset.netbiz.response.address.AddressInfo
import com.wellebex.systemset.netbiz.response.address.ProviceCityAreaStreetEntity
import com.wellebex.systemset.netbiz.response.address.RecvProvinceRes
import com.wellebex.systemset.utils.CityCodeLoader
import com.wellebex.user.R
import com.wellebex.user.adapter.AddressAdapter
import com.wellebex.user.dialog.AreaPickerDialog

/**
 * One `onClick` serves four views and one `onItemClick` serves both lists. `onTouch` only hides
 * the keyboard, and `onPageUpdate` is how the pager asks for further search pages.
 */
class MapAddressActivity : WellebexBaseActivity(), View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, PageLoader.PageListener {
    /**
     * 百度地图
     */
    private var mMapView: MapView? = null
    /**
     * 百度地图
     */
    private var mBaiduMap: BaiduMap? = null
    /**
     * 定位SDK 类
     */
    private var mLocationClient: LocationClient? = null
    /**
     * 地址、地理转坐标、逆地址编码
     */
    private var geoCoder: GeoCoder? = null
    /**
     * 行政区域边界查询
     */
    private var districtSearch: DistrictSearch? = null
    /**
     * 兴趣点检索
     */
    private var poiSearch: PoiSearch? = null
    /**
     * 最后定位结果
     */
    private var mLastLocation: BDLocation? = null
    /**
     * Nearby POIs from the latest reverse-geocode result. It is created in `initViews`, which runs
     * before any map callback can use it.
     */
    private lateinit var mLocationListAdapter: AddressAdapter
    /**
     * Keyword search results. It stays null until the first search, and `initSearchList` uses that
     * null to build the search list only once.
     */
    private var mSearchAdapter: AddressAdapter? = null
    /**
     * 搜索关键字
     */
    private var mKeywords: String? = null
    /**
     * Keyword saved for the district callback. That listener is registered once, so it must read
     * the latest value from here rather than from its captured argument.
     */
    private var mDistrictKw: String? = null
    /**
     * Most recent reverse-geocode result from any source. A tap on the nearby list uses it to
     * supply that item's province, city and district.
     */
    private var mNearbyReverseResult: ReverseGeoCodeResult? = null
    /**
     * 是否用户手动触摸地图
     */
    private var mIsTouchMap = false
    /**
     * Page number sent to the POI search, counted from 1 and set by `searchArea`.
     */
    private var pageNum = 1
    /**
     * True during the initial locating phase. `enterListMode` clears it after the first
     * reverse-geocode result, and a failed forward geocode also clears it. While it is true,
     * `onLocationGet` tries the caller's address and the search list stays hidden.
     */
    private var mIsCurLocation = true
    /**
     * Whether the pending search replaces the current results (true) or appends a page to them
     * (false).
     */
    private var mResetPageList = true

    /**
     * 当前搜索区域类型
     */
    private var mAreaType: SearchAreaType = SearchAreaType.Area
    /**
     * Province catalog with nested cities and areas. It is null or empty until `loadArea` obtains
     * it.
     */
    private var mCities: List<RecvProvinceRes>? = null
    /**
     * Region triple: index 0 holds the province, 1 the city and 2 the area. It is filled by
     * catalog matching and by the picker dialog, and it decides the area label and the search
     * scope.
     */
    private val mRrovinceCityAreaStreetEntity = arrayOfNulls<ProviceCityAreaStreetEntity>(3)
    /**
     * Reverse-geocode result shown in the current-address header. It is updated only when the user
     * is not touching the map.
     */
    private var mLastReverseGeoCaseResult: ReverseGeoCodeResult? = null
    private var mInputAddress: AddressInfo? = null

    @InjectView
    private var curAddressLayout: View? = null
    @InjectView
    private var curAddrNameTV: TextView? = null
    @InjectView
    private var curAddressTV: TextView? = null
    @InjectView
    private var listView: ListView? = null
    @InjectView
    private var relocationBtn: TextView? = null
    @InjectView
    private var nearbyProgressBar: View? = null
    @InjectView
    private var areaSelectTV: TextView? = null
    @InjectView
    private var editText: EditText? = null
    @InjectView
    private var wellebexToolBar: Toolbar? = null
    @InjectView
    private var searchListView: RefreshAndMoreListView? = null
    @InjectView
    private var mapLayout: ViewGroup? = null
    /**
     * These views come from the empty-view layout inflated in `initSearchList`, so they are null
     * before the first search.
     */
    private var mSearchProgressBar: View? = null
    private var notFoundTV: TextView? = null
    private var notFoundHintTV: TextView? = null
    /**
     * Built in `initSearchList`. Its callbacks only fire after `searchArea`, which calls
     * `initSearchList` first.
     */
    private lateinit var mPageListDataModel: PageLoader<PoiInfo>
    /**
     * Zoom level applied when the map is created and when jumping to a geocoded point.
     */
    private val DEFAULT_SCALE = 18.0f

    /**
     * Shows the failure state. During the initial phase it also attaches a debounced retry that
     * shows loading and asks for permission again, which leads back into `initMap` and a new
     * location fix.
     */
    private fun setLocateMode() {
        showContent()
        if (mIsCurLocation) {
            selectStateView(failIndex).setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    showLoadingState()
                    requestLocationPermisson()
                }
            })
        }
    }

    /**
     * A grant always goes through `initMap`, which only builds the map once, so repeated grants
     * just relocate. A denial closes the screen, and the null-permission case is ignored.
     */
    private val permissionListener: PermissionUtils.PermissionResultListener = object : PermissionUtils.PermissionResultListener {
        override fun onPermissionIsNull(requestCode: Int) {
        }

        override fun onPermissionGranted(requestCode: Int, isGranted: Boolean) {
            initMap()
        }

        override fun onPermissionDenied(requestCode: Int, deniedPermissions: List<String>?) {
            finish()
        }
    }

    /**
     * 定位回调
     */
    private fun onLocationGet(bdLocation: BDLocation?) {
        // A null fix is ignored here; `startLocation` handles the null case before calling this
        // method.
        if (bdLocation == null) return
        reFreshAreaNameAndType(bdLocation)
        //构造定位数据
        val locData = MyLocationData.Builder()
                .accuracy(bdLocation.radius) //精度
                .direction(100f) //方向
                .latitude(bdLocation.latitude) //纬度
                .longitude(bdLocation.longitude).build() //经度
        //设置定位数据
        mBaiduMap?.setMyLocationData(locData)
        // If a caller address exists, its city is preferred over the located city. For example,
        // with input address "X Road 3", no input city and a located city "Y", the method geocodes
        // ("Y", "X Road 3"). The return skips reverse-geocoding the device position, and the
        // result arrives in `onGetGeoCodeResult`.
        val formatAddrss = mInputAddress?.address
        //尝试使用录入的地址
        val city: String? = mInputAddress?.cityName ?: bdLocation.city
        if (mIsCurLocation && !formatAddrss.isNullOrBlank() && !city.isNullOrBlank()) {
            mInputAddress?.apply {
                matchRegionCodeAndName(mRrovinceCityAreaStreetEntity, provinceName, cityName, areaName)
            }
            // 尝试地理编码，如果可以则需要逆地址编码
            val option = GeoCodeOption()
            option.city(city).address(formatAddrss)
            //拿到经纬度
            geoCoder?.geocode(option)
            return
        }
        // Falls back to the device's regions only when no province is known yet, so a region the
        // user picked or matched earlier is not overwritten.
        if (mRrovinceCityAreaStreetEntity[0] == null) {
            matchRegionCodeAndName(mRrovinceCityAreaStreetEntity, mLastLocation?.province, mLastLocation?.city, mLastLocation?.district)
        }
        // Reverse-geocodes the device position. The result fills the nearby list and the header in
        // `onGetReverseGeoCodeResult`.
        val option = ReverseGeoCodeOption()
        val latLog = LatLng(bdLocation.latitude, bdLocation.longitude)
        option.location(latLog)
        geoCoder?.reverseGeoCode(option)
    }

    /**
     * Handles both first pages and later pages. On error, no items are passed so the pager can
     * finish. On success, the adapter is cleared first for a reset and otherwise the new page is
     * appended. Pull-to-refresh is switched off after every response.
     */
    private fun onPoiReceive(poiResult: PoiResult?) {
        mSearchProgressBar?.visibility = View.GONE
        if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
            mPageListDataModel.applyPage(null, mSearchAdapter?.count ?: 0, mResetPageList)
            searchListView?.finishRefreshAndLoad(mPageListDataModel.isEmpty, mPageListDataModel.isFinished)
            searchListView?.setRefreshEnable(false)
        } else {
            val poiList = poiResult.allPoi
            mPageListDataModel.applyPage(poiList, 0, mResetPageList)
            searchListView?.finishRefreshAndLoad(mPageListDataModel.isEmpty, mPageListDataModel.isFinished)
            searchListView?.setRefreshEnable(false)
            if (mResetPageList) mSearchAdapter?.clear()
            if (!poiList.isNullOrEmpty()) mSearchAdapter?.addAll(poiList)
            mSearchAdapter?.setKeyword(mKeywords)
        }
        // 显示空布局
        setEmptyViewVisible(mPageListDataModel.isEmpty)
    }

    /**
     * The district search client and its listener are created lazily on the first call. A failed
     * lookup only finishes the loading state and shows the empty view if the results are empty. On
     * success, the first boundary polyline becomes the search bounds; without one, `searchPoi`
     * falls back to a city search.
     */
    private fun searchDistrict(kw: String?, district: String?) {
        if (districtSearch == null) {
            districtSearch = DistrictSearch.newInstance()
            districtSearch?.setOnDistrictSearchListener { districtResult ->
                if (districtResult == null || districtResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    mSearchProgressBar?.visibility = View.GONE
                    searchListView?.visibility = View.VISIBLE
                    searchListView?.finishRefreshAndLoad(mPageListDataModel.isEmpty, mPageListDataModel.isFinished)
                    searchListView?.setRefreshEnable(false)
                    setEmptyViewVisible(mSearchAdapter?.count == 0)
                    return@setOnDistrictSearchListener
                }
                var bounds: List<LatLng>? = null
                if (districtResult.polylines != null && districtResult.polylines.isNotEmpty()) bounds = districtResult.polylines[0]
                searchPoi(mDistrictKw, bounds)
            }
        }
        // Must be stored before the request is sent, so the already-registered callback searches
        // with this keyword.
        mDistrictKw = kw
        districtSearch?.searchDistrict(DistrictSearchOption().cityName(kw).districtName(district))
    }

    /**
     * The chosen or matched region wins, and the located one is used only when the triple has no
     * name at all. For example, with an empty triple and a located district "Z", the label shows
     * "Z" and the scope becomes Area.
     */
    private fun reFreshAreaNameAndType(curLocation: BDLocation) {
        val area = mRrovinceCityAreaStreetEntity[2]?.name
        val city = mRrovinceCityAreaStreetEntity[1]?.name
        val province = mRrovinceCityAreaStreetEntity[0]?.name
        val currentAreaName = area ?: city ?: province
        if (currentAreaName.isNullOrBlank()) {
            setAreaNameAndType(curLocation.district, curLocation.city, curLocation.province)
        } else {
            setAreaNameAndType(area, city, province)
        }
    }

    /**
     * The `mMapView` null check makes setup run once. Later calls, such as from the relocation
     * button, only restart location at the end.
     */
    private fun initMap() {
        if (mMapView == null) {
            val mapOptions = BaiduMapOptions()
            mapOptions.compassEnabled(true)
            mapOptions.scaleControlEnabled(true)
            mapOptions.zoomControlsEnabled(false)
            mMapView = MapView(this, mapOptions)
            // Inserted at index 0 so the map is drawn beneath the other children of `mapLayout`.
            mapLayout?.addView(mMapView, 0)
            mBaiduMap = mMapView?.map
            //开启室内图
            mBaiduMap?.isBuildingsEnabled = true
            //普通地图 ,mapView 中可以换各种地图
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
            //开启定位图层
            mBaiduMap?.isMyLocationEnabled = true
            //不开启交通图
            mBaiduMap?.isTrafficEnabled = false
            // FOLLOWING mode keeps the map centred on each location update; the `true` shows the
            // direction arrow.
            mBaiduMap?.setMyLocationConfiguration(MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null))
            //定义地图状态
            val mMapStatusUpdate = MapStatusUpdateFactory.zoomTo(DEFAULT_SCALE)
            mBaiduMap?.setMapStatus(mMapStatusUpdate)
            // One geocoder serves both directions. Forward results come from the caller's address,
            // and reverse results come from device fixes, map moves and geocoded points.
            geoCoder = GeoCoder.newInstance()
            geoCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {
                    val latLng = geoCodeResult?.location
                    // On success the map recentres on the point, which also triggers
                    // `onMapStatusChangeFinish`. The explicit reverse geocode then fills the
                    // nearby list and the header.
                    if (latLng != null && geoCodeResult?.error == SearchResult.ERRORNO.NO_ERROR) {
                        mBaiduMap?.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, DEFAULT_SCALE))
                        geoCoder?.reverseGeoCode(ReverseGeoCodeOption().location(latLng))
                    } else {
                        ToastHelper.showToast(this@MapAddressActivity, "没有搜索到您输入的地址")
                        // Clearing the flag makes the next `onLocationGet` skip the caller's
                        // address and reverse-geocode the device position. With no fix available,
                        // the failure state is shown instead.
                        mIsCurLocation = false
                        if (mLastLocation == null) {
                            setLocateMode()
                        } else {
                            onLocationGet(mLastLocation)
                        }
                    }
                }

                override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {
                    nearbyProgressBar?.visibility = View.GONE
                    mNearbyReverseResult = reverseGeoCodeResult
                    val poiInfoList = reverseGeoCodeResult?.poiList
                    mLocationListAdapter.clear()
                    if (!poiInfoList.isNullOrEmpty()) {
                        mLocationListAdapter.addAll(poiInfoList)
                    } else {
                        ToastHelper.showToast(this@MapAddressActivity, "获取周边信息失败")
                    }
                    // A drag sets `mIsTouchMap`, so the result of that drag updates only the
                    // nearby list and leaves the header on the earlier address. `enterListMode`
                    // then resets the flag for the next result.
                    if (!mIsTouchMap) {
                        mLastReverseGeoCaseResult = reverseGeoCodeResult
                        refreshAddressViews()
                    }
                    enterListMode()
                }
            })
            //用户触摸地图后不再刷新当前地址
            mBaiduMap?.setOnMapTouchListener {
                mIsTouchMap = true
            }
            //设置地图中心点位置变化监听，地图状态改变完成时
            mBaiduMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
                override fun onMapStatusChangeStart(mapStatus: MapStatus?) {}
                /**
                 * 地图状态改变时的监听通知时调用
                 * @param mapStatus 当前地图状态
                 */
                override fun onMapStatusChange(mapStatus: MapStatus?) {}

                /**
                 * 地图状态改变结束时调用
                 * @param status 当前地图状态
                 */
                override fun onMapStatusChangeFinish(status: MapStatus?) {
                    // Every finished movement, whether programmatic or a user drag, empties the
                    // nearby list and reverse-geocodes the new centre.
                    status?.target?.also {
                        mLocationListAdapter.clear()
                        nearbyProgressBar?.visibility = View.VISIBLE
                        geoCoder?.reverseGeoCode(ReverseGeoCodeOption().location(it))
                    }
                }

                override fun onMapStatusChangeStart(mapStatus: MapStatus?, reason: Int) {}
            })
            mBaiduMap?.clear()
        }
        // Runs on every call, including when the map already exists.
        startLocation()
    }

    /**
     * 地理编码匹配出省市区，
     *
     * @param provinceCityArea 将会被填充的地址数组
     * @param province         百度地图定位到的省份名称
     * @param city             百度地图定位到的城市名称
     * @param area             百度地图定位到的区域
     */
    private fun matchRegionCodeAndName(provinceCityArea: Array<ProviceCityAreaStreetEntity?>, province: String?, city: String?, area: String?) {
        // Names match when either one contains the other, so a province name with its suffix
        // matches the bare name. The method returns at the deepest level it can match. Levels it
        // does not reach keep whatever the array already held. It returns early when the province
        // or the catalog is null.
        if (province == null) return
        val provinces = mCities ?: return
        for (p in provinces) {
            if (p.provinceName.contains(province) || province.contains(p.provinceName)) {
                provinceCityArea[0] = ProviceCityAreaStreetEntity(p.provinceCode, p.provinceName)
                if (city.isNullOrBlank()) return // 只匹配到省
                val cities = p.cities ?: return
                for (c in cities) {
                    if (c.cityName.contains(city) || city.contains(c.cityName)) {
                        provinceCityArea[1] = ProviceCityAreaStreetEntity(c.cityCode, c.cityName)
                        if (area.isNullOrBlank()) return // 匹配到省市
                        val areas = c.areas ?: return
                        for (a in areas) {
                            if (a.areaName.contains(area) || area.contains(a.areaName)) {
                                provinceCityArea[2] = ProviceCityAreaStreetEntity(a.areaCode, a.areaName)
                                return // 匹配到省市区
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the first search only. Header and footer views are added to the inner `ListView`.
     * The page size of 10 matches `pageCapacity(10)` in `searchPoi`. A second inflation of the
     * footer layout becomes the empty view, and its progress bar and not-found texts are the ones
     * toggled elsewhere.
     */
    private fun initSearchList() {
        if (mSearchAdapter == null) {
            //headerView
            val beadAddressHeaderView = View.inflate(this, R.layout.hs_headerview_search_address, null)
            (searchListView?.loadMoreView as? ListView)?.addHeaderView(beadAddressHeaderView)
            //footerView
            val footerView = View.inflate(this, R.layout.hs_footerview_search_address, null)
            (searchListView?.loadMoreView as? ListView)?.addFooterView(footerView)
            mPageListDataModel = PageLoader(10)
            mPageListDataModel.setListener(this)
            mSearchAdapter = AddressAdapter(this)
            searchListView?.setPagedListDataModel(mPageListDataModel)
            searchListView?.setRefreshEnable(false)
            searchListView?.setAdapter(mSearchAdapter)
            searchListView?.setOnItemClickListener(this)
            val view = layoutInflater.inflate(R.layout.hs_footerview_search_address, null)
            mSearchProgressBar = view.findViewById(R.id.searchProgressBar)
            notFoundTV = view.findViewById<TextView>(R.id.notFoundTV)
            notFoundTV?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wellebex_emptyview_img, 0, 0)
            notFoundTV?.setPadding(0, resources.getDimensionPixelSize(R.dimen.wellebex_common_empty_image_top_space), 0, 0)
            notFoundTV?.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
            notFoundHintTV = view.findViewById<TextView>(R.id.notFoundHintTV)
            mSearchProgressBar?.visibility = View.GONE
            searchListView?.addEmptyView(view, null)
            setEmptyViewVisible(false)
        }
    }

    private fun initViews() {
        // 初始化列表采用 AddressAdapter
        mLocationListAdapter = AddressAdapter(this)
        listView?.adapter = mLocationListAdapter
        listView?.setOnItemClickListener(this)
        // 初始化文字框
        editText?.setText(mInputAddress?.address)
        editText?.setOnClickListener(this)
        relocationBtn?.setOnClickListener(this)
        curAddressLayout?.setOnClickListener(this)
        // 初始选择地区，通过逆地址编码得到
        areaSelectTV?.setOnClickListener(this)
        // 对输入信息监听，隐藏列表输入提示
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(text: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Each edit discards the old results and restarts from page 1 with a reset. A blank
            // box hides the search list so only the nearby list remains.
            override fun afterTextChanged(editable: Editable?) {
                mKeywords = editable?.toString()
                mSearchAdapter?.clear()
                // 如果搜索框没有文字，则只有待选列表，有文字则待选列表，收起，切为搜索出来的列表
                if (!mKeywords.isNullOrBlank()) {
                    searchArea(1, true)
                } else {
                    searchListView?.visibility = View.GONE
                }
            }
        })
        // 触摸搜索列表时收起键盘
        searchListView?.loadMoreView?.setOnTouchListener(this)
    }

    /**
     * 地址是否为不限
     */
    private fun isAreaEmpty(district: String): Boolean {
        // Empty text and two placeholder strings all count as "no district", which makes
        // `setAreaNameAndType` switch to city scope.
        return if (TextUtils.isEmpty(district) || district == "- -" || district == "不限") {
            true
        } else {
            false
        }
    }

    /**
     * POI外部搜索
     */
    private fun searchPoi(kw: String?, bounds: List<LatLng>?) {
        // A search needs both a typed keyword and a region name `kw`; without either, the list is
        // hidden.
        if (mKeywords.isNullOrBlank() || kw.isNullOrBlank()) {
            searchListView?.visibility = View.GONE
            return
        }
        // Results appear only after the initial locating phase has ended.
        searchListView?.visibility = if (!mIsCurLocation) View.VISIBLE else View.GONE
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance()
            poiSearch?.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
                override fun onGetPoiResult(poiResult: PoiResult?) {
                    onPoiReceive(poiResult)
                }

                override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {}
                override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult?) {}
                override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) {}
            })
        }
        val boundsBuild = LatLngBounds.Builder()
        // Without a boundary, `kw` is used as the city name. Otherwise the boundary points are
        // folded into the smallest enclosing lat/lng rectangle; for example, points between
        // latitudes 30.1 and 30.4 give a box spanning 30.1 to 30.4.
        if (bounds.isNullOrEmpty()) {
            poiSearch?.searchInCity(PoiCitySearchOption().city(kw).keyword(mKeywords).pageCapacity(10).pageNum(pageNum))
        } else {
            for (b in bounds) {
                boundsBuild.include(b)
            }
            val doorOption = PoiBoundSearchOption().bound(boundsBuild.build()).keyword(mKeywords).pageCapacity(10).pageNum(pageNum)
            poiSearch?.searchInBound(doorOption)
        }
    }

    /**
     * Uses the cached catalog when present, otherwise requests it. For a click, a progress dialog
     * is shown and the picker opens afterwards. At startup, the full-screen loading state is shown
     * and the flow continues to the permission request. The region triple is matched from the
     * caller's address before either path continues. A failed startup load offers a retry on the
     * failure view.
     */
    private fun loadArea(isClick: Boolean = false) {
        mCities = CityCodeLoader.loadCities(this)
        if (mCities.isNullOrEmpty()) {
            if (isClick) {
                showProgress(this)
            } else {
                showLoadingState()
            }
            CityCodeLoader.requestCities(this, object : CityCodeLoader.AddressDataCallback {
                override fun onLoaded(data: List<RecvProvinceRes>?) {
                    this@MapAddressActivity.mCities = data
                    if (isClick) {
                        dismissProgress()
                    } else {
                        showContent()
                    }
                    if (mCities.isNullOrEmpty()) {
                        if (!isClick) {
                            selectStateView(failIndex).setOnClickListener { loadArea(isClick) }
                        }
                    } else {
                        matchRegionCodeAndName(mRrovinceCityAreaStreetEntity, mInputAddress?.provinceName, mInputAddress?.cityName, mInputAddress?.areaName)
                        if (isClick) {
                            showAlreaPickDialog()
                        } else {
                            requestLocationPermisson()
                        }
                    }
                }
            })
        } else {
            matchRegionCodeAndName(mRrovinceCityAreaStreetEntity, mInputAddress?.provinceName, mInputAddress?.cityName, mInputAddress?.areaName)
            if (isClick) {
                showAlreaPickDialog()
            } else {
                requestLocationPermisson()
            }
        }
    }

    private fun requestLocationPermisson() {
        // Request code 0; the grant result returns through `onRequestPermissionsResult`.
        PermissionUtils.requestPermissions(this, 0, permissionListener, PermissionUtils.PermissionEnums.PERMISSION_ACCESS_FINE_LOCATION)
    }

    private fun initMainVariable() {
        // Without the extra, `mInputAddress` stays null and only the device location is used.
        val inputAddress = intent.getParcelableExtra<AddressInfo>(AddressInfo::class.java.name) ?: return
        mInputAddress = inputAddress
    }

    private fun openIME() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        // Hides the soft keyboard using the window's decor token.
        imm?.hideSoftInputFromWindow(this@MapAddressActivity.window.decorView.windowToken, 0)
    }

    override fun finish() {
        openIME()
        super.finish()
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden first. For the text box it is shown again after a 100 ms post on
        // the toolbar, so the hide does not cancel it.
        openIME()
        when (v) {
            editText -> {
                editText?.requestFocus()
                wellebexToolBar?.postDelayed({
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                    editText?.requestFocus()
                    imm?.showSoftInput(editText, 0)
                }, 100)
            }
            relocationBtn -> {
                // Relocating goes through the permission check, then `initMap`, which restarts
                // `startLocation`. The dialog shown here also affects how `startLocation` handles
                // failures.
                showProgress(this)
                requestLocationPermisson()
            }
            curAddressLayout -> {
                // Returns the header address without a POI, so the reverse-geocode result supplies
                // all the fields.
                finishSelectAddress(null, mLastReverseGeoCaseResult)
            }
            areaSelectTV -> {
                if (mCities.isNullOrEmpty()) {
                    loadArea(true)
                } else {
                    showAlreaPickDialog()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_map_address
    }

    override fun initEvents() {
        // Order matters: the intent is read before `initViews` prefills the text box, and
        // `loadArea` starts the catalog, permission, map and location chain.
        setupToolbarBack(wellebexToolBar)
        showStateWithDefaultHeight(R.id.wellebexWholeView, null, 0, true)
        initMainVariable()
        initViews()
        loadArea(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Routes the system result back into `permissionListener`.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionListener)
    }

    override fun onResume() {
        mMapView?.onResume()
        super.onResume()
    }

    fun doNothing() {}

    override fun onPageUpdate(start: Int, page: Int, reset: Boolean) {
        // The pager asks for a later page; the keyword falls back to the default chosen in
        // `searchArea`.
        searchArea(page, reset)
    }

    override fun onDestroy() {
        // Stops location and releases the map and every search client before the base teardown.
        mLocationClient?.stop()
        mBaiduMap?.isMyLocationEnabled = false
        mMapView?.onDestroy()
        mMapView = null
        geoCoder?.destroy()
        poiSearch?.destroy()
        districtSearch?.destroy()
        super.onDestroy()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
        val item = parent?.getItemAtPosition(index)
        // Header and footer rows do not hold a `PoiInfo` and are ignored.
        if (item !is PoiInfo) {
            return
        }
        // Nearby items take their regions from the latest reverse-geocode result, while search
        // results use the POI's own province, city and area.
        if (parent === listView) {
            finishSelectAddress(item, mNearbyReverseResult)
        } else {
            finishSelectAddress(item, null)
        }
    }

    /**
     * 选择地址，返回
     *
     * @param poiItem   兴趣点信息，可空
     * @param reOGCRlut 逆地理编码结果
     */
    private fun finishSelectAddress(poiItem: PoiInfo?, reOGCRlut: ReverseGeoCodeResult?) {
        // Regions come from the reverse-geocode result when one is given, otherwise from the POI.
        // A POI's name and address override the street and address text. For example, a POI named
        // "Mall" at "Some Road 5" gives the full address "Some Road 5Mall".
        val province: String?
        val city: String?
        val district: String?
        //省市区初始化
        var streetNumber: String? = null
        var formatAddress: String? = null
        if (reOGCRlut != null) {
            val addressComponent = reOGCRlut.addressDetail
            province = addressComponent?.province
            city = addressComponent?.city
            district = addressComponent?.district
            if (poiItem == null) {
                streetNumber = reOGCRlut.poiRegionsInfoList?.firstOrNull()?.regionName
                formatAddress = reOGCRlut.address
            }
        } else {
            if (poiItem == null) {
                province = null
                city = null
                district = null
            } else {
                province = poiItem.province
                city = poiItem.city
                district = poiItem.area
            }
        }
        //有选中的兴趣点时使用兴趣点的名称和地址
        if (poiItem != null) {
            streetNumber = poiItem.name
            formatAddress = poiItem.address
        }
        // Removes the region names from the address text, so an address starting with the
        // province, city and district names keeps only the street part.
        formatAddress = formatAddress?.replace(province ?: "", "")?.replace(city ?: "", "")?.replace(district ?: "", "")

        // A fresh array is used so that returning a selection does not change the shared region
        // triple.
        val addressInfo = arrayOfNulls<ProviceCityAreaStreetEntity>(3)
        matchRegionCodeAndName(addressInfo, province, city, district)
        val address = AddressInfo(
                addressInfo[0]?.code,
                addressInfo[0]?.name,
                addressInfo[1]?.code,
                addressInfo[1]?.name,
                addressInfo[2]?.code,
                addressInfo[2]?.name,
                streetNumber,
                (formatAddress ?: "") + (streetNumber ?: "")
        )
        val intent = Intent()
        intent.putExtra(AddressInfo::class.java.name, address)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onPause() {
        mMapView?.onPause()
        super.onPause()
    }

    private fun refreshAddressViews() {
        val geoInfos = mLastReverseGeoCaseResult?.poiList
        // The header shows the first nearby POI's name above the formatted address.
        curAddrNameTV?.text = geoInfos?.firstOrNull()?.name
        curAddressTV?.text = mLastReverseGeoCaseResult?.address
    }

    private fun enterListMode() {
        // Ends the initial phase: later locations are no longer pre-empted by the caller's
        // address, and the search list can become visible.
        mIsCurLocation = false
        mIsTouchMap = false
        showContent()
        selectStateView(contentIndex)
    }

    private fun setAreaNameAndType(district: String?, city: String?, province: String?) {
        // A real district selects Area scope, searched by district boundary. Otherwise the scope
        // is City and the label shows the city, or the province if there is no city.
        if (!isAreaEmpty(district ?: "")) {
            mAreaType = SearchAreaType.Area
            areaSelectTV?.text = district
        } else {
            mAreaType = SearchAreaType.City
            areaSelectTV?.text = city ?: province
        }
    }

    private fun setEmptyViewVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE, so the empty-view texts keep their space.
        val visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        notFoundTV?.visibility = visibility
        notFoundHintTV?.visibility = visibility
    }

    /**
     * 弹出省市区选择框
     */
    private fun showAlreaPickDialog() {
        // Null results are ignored. Each non-null level is copied into the shared triple, while
        // levels the picker returned as null keep their previous values. The label is set only
        // from the newly picked names.
        AreaPickerDialog(this, mRrovinceCityAreaStreetEntity, mCities, true) {
            if (it == null) {
                return@AreaPickerDialog
            }
            var province: String? = null
            var city: String? = null
            var area: String? = null
            for (i in it.indices) {
                it[i]?.also { r ->
                    mRrovinceCityAreaStreetEntity[i] = r
                    when (i) {
                        0 -> province = r.name
                        1 -> city = r.name
                        else -> area = r.name
                    }
                }
            }
            setAreaNameAndType(area, city, province)
            // Re-runs the search from the first page with a reset for the newly picked
            // region.
            searchArea(1, true)
        }.show()
    }

    /**
     * 触发定位
     */
    private fun startLocation() {
        // Captured before the client starts. A failure during a relocation that showed a dialog
        // then only dismisses the dialog and does not switch to the failure view.
        nearbyProgressBar?.visibility = View.VISIBLE
        val isShowingProgress = isProgressShowing
        if (mLocationClient == null) {
            //定位SDK 类
            mLocationClient = LocationClient(this)
            //配置定位参数，经纬度坐标系
            val option = LocationClientOption()
            //"bd09ll"， 表示百度经纬度坐标系
            option.setCoorType("bd09ll")
            //打开GPS
            option.isOpenGps = true
            // The scan span requests updates every 1000 ms, but the listener stops the client on
            // the first callback, so each `start()` yields a single fix.
            option.setScanSpan(1000)
            //返回详细地址
            option.setIsNeedAddress(true)
            option.setIsNeedLocationDescribe(true)
            option.setIsNeedLocationPoiList(true)
            mLocationClient?.locOption = option
            //注册定位回调
            mLocationClient?.registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(bdLocation: BDLocation?) {
                    // 只定位一次
                    mLocationClient?.stop()
                    dismissProgress()
                    mLastLocation = bdLocation
                    if (bdLocation == null) {
                        if (!isShowingProgress) {
                            setLocateMode()
                        }
                        return
                    }
                    val locType = bdLocation.locType
                    // Only GPS, network and offline fixes are accepted; any other location type is
                    // handled like a failure.
                    if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeOffLineLocation) {
                        onLocationGet(bdLocation)
                    } else if (!isShowingProgress) {
                        setLocateMode()
                    }
                }
            })
        }
        mLocationClient?.start()
    }

    /**
     * 根据地点配置扫描范围，内部搜索
     */
    private fun searchArea(formState: Int, clearList: Boolean, finalKw: String? = mRrovinceCityAreaStreetEntity[1]?.name ?: mLastLocation?.city) {
        initSearchList()
        mSearchProgressBar?.visibility = View.VISIBLE
        pageNum = formState
        mResetPageList = clearList
        setEmptyViewVisible(false)
        if (mAreaType == SearchAreaType.Area) {
            // 先查询区县边界，再在边界内检索
            val finalArea = mRrovinceCityAreaStreetEntity[2]?.name ?: mLastLocation?.district
            searchDistrict(finalKw, finalArea)
        } else {
            searchPoi(finalKw, null)
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        openIME()
        // Returning false lets the list still handle the touch, so scrolling keeps working.
        return false
    }
}
