// Stand-in for the Baidu map SDK's BaiduMapNavigation: navigation is handed to an installed map app,
// and there is none here, so openBaiduMapNavi always throws and the caller's own catch runs.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

    public static void openBaiduMapNavi(NaviParaOption option, Context context)
            throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("no map app to navigate from " + option.startName
                + " " + option.startPoint + " to " + option.endName + " " + option.endPoint);
    }
}
