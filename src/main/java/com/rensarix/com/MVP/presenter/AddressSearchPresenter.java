/*
 * Runs AMap POI searches for the address picker: by keyword within the current city, or around a
 * coordinate. Call initSearchType first, since both searches pass searchType as the category
 * filter; results arrive asynchronously through the search listener and go to searchData or
 * showData on the view.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.view.AddressSearchView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.util.LogUtil;

public class AddressSearchPresenter extends BasePresenter<AddressSearchView>
{
	private AMapLocation location;

	private String searchType;

	public AddressSearchPresenter(AddressSearchView mView)
	{
		super(mView);
	}

	public void initSearchType(int type)
	{
		// Type 1 selects a single category code; any other value selects the joined list of codes
		// separated by |.
		if (type == 1)
			searchType = "120300";
		else
			searchType = "010000|020000|030000|040000|050000|060000|070000|080000|090000" + "|100000|110000|120000|130000|140000|150000|160000|170000";
	}

	/**
	 * 在当前城市内按关键字搜索地址
	 */
	public void search(String str, Context context)
	{
		String citycode = "";
		// City code comes from the user's chosen city first, then the saved location, and stays
		// empty if neither is set; e.g. with no city but a location, the location's code is used.
		if (User.THIS.getCity() != null)
			citycode = User.THIS.getCity().getCode();
		else if (location != null)
			citycode = location.getCityCode();
		LogUtil.e("城市名称" + citycode);
		PoiSearch.Query query = new PoiSearch.Query(str, searchType, citycode);
		query.setPageSize(30);// 设置每页最多返回多少条poiitem
		query.setPageNum(1);// 设置查第一页
		// Page 1 with up to 30 results and no distance sorting; only this first page ever reaches
		// the view.
		query.setDistanceSort(false);

		PoiSearch poiSearch = new PoiSearch(context, query);
		poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener()
		{
			@Override
			public void onPoiSearched(PoiResult poiResult, int i)
			{
				if (poiResult != null)
				{
					mView.searchData(poiResult.getPois());
					Log.e("AddressSearchPresenter", "一共搜索到几条数据" + poiResult.getPois().size());
					Log.e("AddressSearchPresenter", "i=" + i);
				}
			}

			@Override
			public void onPoiItemSearched(PoiItem poiItem, int i)
			{

			}
		});
		poiSearch.searchPOIAsyn();
	}

	/**
	 * 通过坐标搜索附近的POI
	 */
	public void searchByLatLng(Context context, double latitude, double longitude)
	{
		String citycode = "";
		if (location != null)
			citycode = location.getCityCode();
		// Empty keyword and city; the bound set below limits results to a circle of radius 1000
		// around the given point.
		PoiSearch.Query query = new PoiSearch.Query("", searchType, "");
		PoiSearch poiSearch = new PoiSearch(context, query);
		poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));
		poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener()
		{
			@Override
			public void onPoiSearched(PoiResult poiResult, int i)
			{
				if (poiResult != null)
					mView.showData(poiResult.getPois());
			}

			@Override
			public void onPoiItemSearched(PoiItem poiItem, int i)
			{

			}
		});
		poiSearch.searchPOIAsyn();
	}

	public void setLocation(AMapLocation location)
	{
		this.location = location;
	}
}
