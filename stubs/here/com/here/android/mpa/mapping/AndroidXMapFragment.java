/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.mapping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.here.android.mpa.common.ApplicationContext;
import com.here.android.mpa.common.OnEngineInitListener;

/** A fragment that shows the map view; the map exists once init has reported success. */
public class AndroidXMapFragment extends Fragment {
    private Map map;
    private MapGesture mapGesture;
    private MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(requireContext());
        if (map != null) {
            map.attachView(mapView);
            mapView.setMapGesture(mapGesture);
        }
        return mapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (map != null) map.attachView(null);
        mapView = null;
    }

    /** Creates the map and reports success to the listener right away. */
    public void init(ApplicationContext context, OnEngineInitListener listener) {
        if (map == null) {
            map = new Map();
            mapGesture = new MapGesture(map);
            if (mapView != null) {
                map.attachView(mapView);
                mapView.setMapGesture(mapGesture);
            }
        }
        listener.onEngineInitializationCompleted(OnEngineInitListener.Error.NONE);
    }

    /** Null until init. */
    public Map getMap() { return map; }

    /** Null until init. */
    public MapGesture getMapGesture() { return mapGesture; }
}
