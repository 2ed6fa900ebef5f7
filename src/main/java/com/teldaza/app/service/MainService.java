package com.teldaza.app.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.teldaza.app.api.UserApi;
import com.teldaza.app.db.PropertyUtil;
import com.teldaza.app.interf.MainServiceBackLinstenner;
import com.teldaza.app.interf.RequestBasetListener;
import com.teldaza.app.model.MainModel;
import com.teldaza.app.util.L;

public class MainService extends Service implements MainServiceBackLinstenner, LocationListener {
    private MainModel mainModel;

    public MainService() {
    }

    /**
     * Returns null, so this service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The model must exist before loadData runs, and every onBack call goes through it.
        mainModel = new MainModel(this);
        loadData();
        // 定位：每次新位置都存到本地并上传
        try {
            ((LocationManager) getSystemService(LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 50, this);
        } catch (SecurityException e) {
            L.d("没有定位权限");
        }
    }

    @Override
    public void onDestroy() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        PropertyUtil.setLocation(lat, lng);
        PropertyUtil.setIndexLocation(lat, lng, "我的位置");
        UserApi.addSublocal(this, lat + "", lng + "", new RequestBasetListener() {
            @Override
            public void onSendError(int what, String msg) {
                L.d("上传位置失败");
            }

            @Override
            public void onSuccess(String response) {
                L.d("上传位置成功");
            }

            @Override
            public void onFailure(int type) {
                L.d("上传位置失败");
            }
        });
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    private void loadData() {
        mainModel.sendOrderInfotwo(this);
    }

    @Override
    public void onBack(int code) {
        // Each code starts one model request with this service as its listener. Codes other than 1
        // to 6 do nothing.
        switch (code) {
            case 1:
                mainModel.getUpdateSendDateOrder(this);
                break;

            case 2:
                mainModel.getBannerArrayList(this);
                break;

            case 3:
                mainModel.getInfoone(this);
                break;

            case 4:
                mainModel.getWeather(this);
                break;

            case 5:
                mainModel.getpsexp(this);
                break;
            case 6:
                mainModel.getUserWorklist(this);
                break;

        }



    }
}
