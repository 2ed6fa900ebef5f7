// Stand-in for the Baidu map SDK's BitmapDescriptorFactory.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    /** The icon used when an overlay names none. */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(android.R.drawable.ic_menu_mylocation);
    }
}
