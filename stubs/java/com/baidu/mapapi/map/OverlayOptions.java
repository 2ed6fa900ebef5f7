// Stand-in for the Baidu map SDK's OverlayOptions: describes an overlay; BaiduMap.addOverlay makes
// the overlay from it.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
