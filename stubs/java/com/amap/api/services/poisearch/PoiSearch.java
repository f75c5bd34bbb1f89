// Stand-in for the AMap SDK (com.amap.api), written from the project's calls; see com.amap.api.maps.MapView.
// POI search. AMap's web service is not rebuilt (the app's own POI lookups go through its server):
// this search runs over the POIs handed to setPois (none until then). It keeps those whose title or
// address holds the keyword and, with a bound, those within its radius (nearest first when asked),
// and delivers the query's page to the listener on the main thread with AMap's success code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final List<PoiItem> sPois = new ArrayList<>();

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1. */
        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    /** The POIs every search runs over. */
    public static void setPois(List<PoiItem> pois) {
        synchronized (sPois) {
            sPois.clear();
            sPois.addAll(pois);
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener listener = mListener;
        final PoiResult result = new PoiResult(mQuery, search());
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, CODE_SUCCESS));
    }

    private ArrayList<PoiItem> search() {
        List<PoiItem> found = new ArrayList<>();
        String keyword = mQuery.query == null ? "" : mQuery.query.trim();
        synchronized (sPois) {
            for (PoiItem poi : sPois) {
                boolean named = keyword.isEmpty() || contains(poi.getTitle(), keyword) || contains(poi.getSnippet(), keyword);
                boolean near = mBound == null || distance(mBound.center, poi.getLatLonPoint()) <= mBound.radiusInMeters;
                if (named && near) found.add(poi);
            }
        }
        if (mBound != null && mBound.distanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(distance(mBound.center, a.getLatLonPoint()), distance(mBound.center, b.getLatLonPoint()));
                }
            });
        }
        int from = Math.max(0, (mQuery.pageNum - 1) * mQuery.pageSize);
        int to = Math.min(found.size(), from + mQuery.pageSize);
        return from >= to ? new ArrayList<>() : new ArrayList<>(found.subList(from, to));
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }
}
